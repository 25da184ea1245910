/*
 * Shows the image entries of a shared status URI list in a three-column grid and opens a viewer
 * activity when one is tapped, sometimes after an interstitial ad. onCreateView copies each URI
 * from WhatsappActivty.statusObjectsList whose string lacks ".mp4" into the static
 * imageStatusList, hands that list to MoviesAdapter, and calls bignative to size the ad area and
 * start native ad loads. A tap either opens the viewer at once or, when counters in ADSConstant
 * reach thresholds from Constant, runs loadadmobad, which can fall back to loadAdexadmobads. The
 * ad paths open the viewer through CallIntent once the ad is dismissed, fails or is skipped.
 * Native ads live in the static Constant.GoogleNativeSmall, which loadBig_NativeAds and
 * loadAdexBig_NativeAds fill only while it is null.
 */
package com.pelvavex.latestversionapp.StatusDownloader.whatsapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.Constant;

import java.util.ArrayList;

public class ImageFragment extends Fragment {
    private RecyclerView recyclerView;
    private TextView nostatus;
    private MoviesAdapter mAdapter;
    RelativeLayout addcontain;
    private LinearLayout banner_native;
    private FrameLayout native_detail;
    /**
     * Static, so one list is shared by every instance of this fragment; onCreateView clears and
     * refills it, and the adapter stores a reference to this same list rather than a copy.
     */
    public static ArrayList<Uri> imageStatusList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_imgwhatsapp, viewGroup, false);
        Log.d("HARLOW", "onCreateView: ");
        Log.d("HARLOW", "size11: " + WhatsappActivty.statusObjectsList.size());
        addcontain = view.findViewById(R.id.addcontain);
        native_detail = view.findViewById(R.id.native_detail);
        banner_native = view.findViewById(R.id.banner_native);
        // bignative reads addcontain, native_detail and banner_native, so it must run after these
        // three lookups.
        bignative();
        this.recyclerView = view.findViewById(R.id.recycler_view);
        // Clearing first keeps entries from an earlier view creation from being listed twice.
        imageStatusList.clear();
        if (WhatsappActivty.statusObjectsList.size() > 0) {
            for (int i = 0; i < WhatsappActivty.statusObjectsList.size(); i++) {
                if (!WhatsappActivty.statusObjectsList.get(i).toString().contains(".mp4")) {
                    imageStatusList.add(WhatsappActivty.statusObjectsList.get(i));
                }
            }
        }
        this.nostatus = view.findViewById(R.id.nostatus);
        // With no images the grid gets no layout manager or adapter, and only the empty-state text
        // is shown.
        if (imageStatusList.size() > 0) {
            // Three columns, so 7 images fill rows of 3, 3 and 1.
            this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            this.mAdapter = new MoviesAdapter(imageStatusList);
            this.recyclerView.setAdapter(this.mAdapter);
            this.nostatus.setVisibility(View.GONE);
        } else {
            this.nostatus.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {
        /**
         * The empty list created here is replaced by the constructor argument.
         */
        private ArrayList<Uri> moviesList = new ArrayList<>();

        /**
         * Gives the anonymous listeners and ad callbacks below a handle on the outer fragment,
         * used to fetch its Activity at the moment navigation happens.
         */
        final ImageFragment getImageFragment() {
            return ImageFragment.this;
        }

        /**
         * Holds the interstitial between load and show; both load methods write it, and it is set
         * to null once the ad has shown or a load fails.
         */
        private InterstitialAd mInterstitialAd;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_play, thumbnail;
            public LinearLayout tv_download;

            public MyViewHolder(View view) {
                super(view);
                this.thumbnail = view.findViewById(R.id.pcw);
                this.iv_play = view.findViewById(R.id.iv_play);
                this.tv_download = view.findViewById(R.id.tv_download);
            }
        }

        public MoviesAdapter(ArrayList<Uri> arrayList) {
            this.moviesList = arrayList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.items_whatsapp_view, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
            // The download control is hidden for every cell of this grid.
            myViewHolder.tv_download.setVisibility(View.GONE);
            // Same ".mp4" substring test as onCreateView: the play overlay appears only for URIs
            // containing it.
            if (this.moviesList.get(i).toString().contains(".mp4")) {
                myViewHolder.iv_play.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.iv_play.setVisibility(View.GONE);
            }

            // Glide loads the URI into the thumbnail, bound to the hosting Activity's lifecycle.
            Glide.with(ImageFragment.this.getActivity()).load(this.moviesList.get(i)).into(myViewHolder.thumbnail);
            // i is captured as final, so a tap opens the position the cell had when it was bound.
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The interstitial path is taken when either counter in ADSConstant has
                    // reached its threshold from Constant; with start_admob 12 against a threshold
                    // of 30 the first test fails, but btn_click 3 against a threshold of 3 still
                    // sends the tap to loadadmobad. Otherwise the viewer opens with no ad.
                    if (ADSConstant.start_admob >= Constant.getAD_SECOND(ImageFragment.this.getActivity())) {
                       loadadmobad(WhatsappViewActivity.class, i);
                    } else if (ADSConstant.btn_click >= Constant.getButton_click_no(ImageFragment.this.getActivity())) {
                        loadadmobad (WhatsappViewActivity.class, i);
                    } else {
                        CallIntent(getImageFragment().getActivity(), WhatsappViewActivity.class, i);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.moviesList.size();
        }

        /**
         * Starts the target with the URI string of moviesList at pos under the extra
         * "ImageDataFile"; pos is read at call time, so after a delayed ad callback the list must
         * still hold that index.
         */
        public void CallIntent(Context main, Class<?> start, int pos) {
            Intent intent = new Intent(main, start);
            intent.putExtra("ImageDataFile", this.moviesList.get(pos).toString());
            main.startActivity(intent);
        }

        /**
         * Primary interstitial flow. It opens the viewer directly unless the device is online,
         * AD_STATUS equals "on" ignoring case and the inter_OTHER unit id is non-empty; when all
         * three hold it loads that unit behind a loading dialog.
         */
        public void loadadmobad(final Class<?> navActivity, final int pos) {
            if (Constant.isOnline(ImageFragment.this.getActivity())) {
                if (Constant.getAD_STATUS(ImageFragment.this.getActivity()).equalsIgnoreCase("on")) {
                    if (!Constant.getinter_OTHER(ImageFragment.this.getActivity()).equals("")) {
                        View dialogView = LayoutInflater.from(ImageFragment.this.getActivity()).inflate(R.layout.adload_dialog, null);
                        final Dialog dialog = new Dialog(ImageFragment.this.getActivity());
                        dialog.setContentView(dialogView);
                        // Not cancelable, so the dialog stays up until one of the load callbacks
                        // below dismisses it.
                        dialog.setCancelable(false);
                        dialog.show();
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        AdRequest adRequest = new AdRequest.Builder().build();
                        InterstitialAd.load(ImageFragment.this.getActivity(), Constant.getinter_OTHER(ImageFragment.this.getActivity()), adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                                // Shared flag: true while a loaded interstitial is pending or on
                                // screen, reset when it is dismissed or not shown.
                                ADSConstant.isintertial_loaded = true;
                                dialog.dismiss();
                                // The ad is shown only while the fragment is at least STARTED.
                                // If it is not shown here, the viewer opens at once; otherwise
                                // navigation waits for the dismiss callback.
                                if (ImageFragment.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                    mInterstitialAd.show(ImageFragment.this.getActivity());
                                } else {
                                    ADSConstant.isintertial_loaded = false;
                                    CallIntent(getImageFragment().getActivity(), navActivity, pos);
                                }
                                // Attached after show is called; it handles dismissal, a show
                                // failure and the shown event.
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d("TAG", "The ad was dismissed.");
                                        // Counters and navigation run on the UI thread; zeroing
                                        // start_admob and btn_click means the thresholds checked
                                        // in onBindViewHolder must be reached again before the
                                        // next ad.
                                        ImageFragment.this.getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ADSConstant.isintertial_loaded = false;
                                                ADSConstant.start_admob = 0;
                                                ADSConstant.btn_click = 0;
                                                 CallIntent(getImageFragment().getActivity(), navActivity, pos);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        Log.d("TAG", "The ad failed to show.");
                                        dialog.dismiss();
                                       // A show failure here does not navigate; it retries once
                                       // with the second ad unit through loadAdexadmobads.
                                       loadAdexadmobads(navActivity, pos);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Drops the reference once the ad has shown, so a new load
                                        // is needed for the next ad.
                                        mInterstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                // A load failure also falls back to the second unit, after closing
                                // the loading dialog.
                                mInterstitialAd = null;
                                dialog.dismiss();
                               loadAdexadmobads(navActivity, pos);
                            }
                        });
                    } else {
                        CallIntent(getImageFragment().getActivity(), navActivity, pos);
                    }
                } else {
                    CallIntent(getImageFragment().getActivity(), navActivity, pos);
                }
            } else {
                CallIntent(getImageFragment().getActivity(), navActivity, pos);
            }
        }

        /**
         * Fallback flow for the getAdex_inter_Other unit, with the same online, AD_STATUS and
         * non-empty id gates as loadadmobad but no loading dialog. Every failure here, whether a
         * gate, a load or a show, opens the viewer directly, so one tap triggers at most two
         * interstitial loads.
         */
        public void loadAdexadmobads(final Class<?> navActivity, final int pos) {
            if (Constant.isOnline(ImageFragment.this.getActivity())) {
                if (Constant.getAD_STATUS(ImageFragment.this.getActivity()).equalsIgnoreCase("on")) {
                    if (!Constant.getAdex_inter_Other(ImageFragment.this.getActivity()).equals("")) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        InterstitialAd.load(ImageFragment.this.getActivity(),
                                Constant.getAdex_inter_Other(ImageFragment.this.getActivity()), adRequest,
                                new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                                ADSConstant.isintertial_loaded = true;
                                // The same STARTED rule applies: if the ad is not shown, the
                                // dismiss callback never fires, so the viewer opens at once.
                                if (ImageFragment.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                    mInterstitialAd.show(ImageFragment.this.getActivity());
                                } else {
                                    ADSConstant.isintertial_loaded = false;
                                    CallIntent(getImageFragment().getActivity(), navActivity, pos);
                                }
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d("TAG", "The ad was dismissed.");
                                        ImageFragment.this.getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ADSConstant.isintertial_loaded = false;
                                                ADSConstant.start_admob = 0;
                                                ADSConstant.btn_click = 0;
                                                CallIntent(getImageFragment().getActivity(), navActivity, pos);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        Log.d("TAG", "The ad failed to show.");
                                        // Unlike the primary flow, a show failure here navigates
                                        // instead of retrying.
                                        CallIntent(getImageFragment().getActivity(), navActivity, pos);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        mInterstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                mInterstitialAd = null;
                                CallIntent(getImageFragment().getActivity(), navActivity, pos);
                            }
                        });
                    } else {
                        CallIntent(getImageFragment().getActivity(), navActivity, pos);
                    }
                } else {
                    CallIntent(getImageFragment().getActivity(), navActivity, pos);
                }
            } else {
                CallIntent(getImageFragment().getActivity(), navActivity, pos);
            }
        }
    }

    /**
     * Sizes the ad container and starts native ad loads. When offline, or when ads are not "on",
     * the container is set to full width and wrap-content height.
     */
    public void bignative() {
        if (!Constant.isOnline(getActivity())) {
            addcontain.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (Constant.getAD_STATUS(getActivity()).equalsIgnoreCase("on")) {
            // Native loads start only when the small native id from Constant is non-empty; if it
            // is empty while ads are on, addcontain keeps the layout params it was inflated with.
            if (Constant.isOnline(getActivity()) && !Constant.getsmallnative(getActivity()).equalsIgnoreCase("")) {
                // is_twist equal to "true" in any case switches the container to full width and
                // wrap-content height; otherwise its layout params stay as inflated.
                if (Constant.getis_twist(getActivity()).equalsIgnoreCase("true")) {
                    addcontain.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                Constant.load_Medium_NativeAds(getActivity(), native_detail, banner_native);
                // Clearing the shared slot first makes loadBig_NativeAds pass its null check and
                // request a fresh ad, replacing any one kept from before.
                Constant.GoogleNativeSmall = null;
                loadBig_NativeAds(getActivity());
            }
        } else {
            addcontain.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Requests a native ad for the getbignative unit only when Constant.GoogleNativeSmall is null,
     * stores the result there, and on failure clears it and tries the second unit. The load is
     * asynchronous, so the slot is filled later, not when this method returns.
     */
    public static void loadBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            new AdLoader.Builder(activity, Constant.getbignative(activity)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd nativeAd) {
                    Log.e("Brenna.....", "admob Loading: ");
                    Constant.GoogleNativeSmall = nativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeSmall = null;
                    // The second unit is tried only after a failed primary load;
                    // loadAdexBig_NativeAds itself has no further fallback.
                    loadAdexBig_NativeAds(activity);
                    Log.e("Brenna.....", "admob onAdFailedToLoad: " + loadAdError);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Second-unit native load using getAdex_Big_Native; guarded by the same null check, so it does
     * nothing if the slot was filled in the meantime.
     */
    public static void loadAdexBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            new AdLoader.Builder(activity, Constant.getAdex_Big_Native(activity)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd nativeAd) {
                    Log.e("Brenna.....", "adex Loading: ");
                    Constant.GoogleNativeSmall = nativeAd;
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // On failure the slot is left null, so the next loadBig_NativeAds call
                    // requests again.
                    Constant.GoogleNativeSmall = null;
                    Log.e("Brenna.....", "adex onAdFailedToLoad: " + loadAdError);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }
}
