/*
 * Shows the video entries from WhatsappActivty.statusObjectsList in a three-column grid and sets
 * up native ads above it. onCreateView calls bignative, refills the static videoStatusList with
 * the entries whose URI text contains ".mp4", and then either binds that list to a MoviesAdapter
 * or shows the nostatus text. Tapping a cell opens WhatsappvideoView with the URI string as the
 * "ImageDataFile" extra, either directly or after an interstitial once an ADSConstant counter
 * reaches its Constant threshold. Interstitials try the getinter_OTHER unit and then
 * getAdex_inter_Other. Native ads try getbignative and then getAdex_Big_Native, caching the result
 * in the shared Constant.GoogleNativeSmall.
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

public class VideoFragment extends Fragment {

    /**
     * Empty-state label: set VISIBLE when no video entry is found and GONE when the grid is
     * filled.
     */
    TextView nostatus;
    /**
     * Ad container whose layout params bignative replaces with full width and wrap-content height
     * when ads are off, the device is offline, or is_twist is "true".
     */
    RelativeLayout addcontain;
    private RecyclerView recyclerView;
    private MoviesAdapter mAdapter;
    private FrameLayout native_detail;
    private LinearLayout banner_native;
    /**
     * Static, so one list is shared by every instance of this fragment. The adapter keeps a
     * reference to this same object rather than a copy, so the clear in onCreateView also empties
     * what an existing adapter reads.
     */
    public static ArrayList<Uri> videoStatusList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_imgwhatsapp, container, false);

        Log.d("StatusLog", "size112: " + WhatsappActivty.statusObjectsList.size());
        addcontain = view.findViewById(R.id.addcontain);
        native_detail = view.findViewById(R.id.native_detail);
        banner_native = view.findViewById(R.id.banner_native);
        // Must run after the three findViewById calls above, because bignative reads addcontain,
        // native_detail and banner_native and would otherwise receive nulls.
        bignative();

        // The list is static and survives view recreation, so it is emptied first; without this,
        // each new onCreateView would append the same videos again.
        videoStatusList.clear();

        // Keep only the video statuses
        if (WhatsappActivty.statusObjectsList.size() > 0) {
            for (int i = 0; i < WhatsappActivty.statusObjectsList.size(); i++) {
                // A plain substring test on the whole URI string. For example, ".../a.mp4" is kept
                // and ".../b.jpg" is skipped, but ".MP4" in upper case does not match, and ".mp4"
                // anywhere in the path does.
                if (WhatsappActivty.statusObjectsList.get(i).toString().contains(".mp4")) {
                    videoStatusList.add(WhatsappActivty.statusObjectsList.get(i));
                }
            }
        }

        recyclerView = view.findViewById(R.id.recycler_view);
        nostatus = view.findViewById(R.id.nostatus);

        // With no matches, no layout manager or adapter is attached, so the RecyclerView stays
        // empty and only the nostatus label is shown.
        if (videoStatusList.size() > 0) {
            // Span count 3 gives three thumbnails per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            mAdapter = new MoviesAdapter(videoStatusList);
            recyclerView.setAdapter(mAdapter);
            nostatus.setVisibility(View.GONE);
        } else
            nostatus.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * Binds one thumbnail cell per URI and routes taps either straight to the viewer or through
     * one of the two interstitial loaders.
     */
    public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {
        private ArrayList<Uri> moviesList;
        /**
         * Holds the interstitial between a successful load and its show. It is set to null once
         * the ad is shown or a load fails.
         */
        private InterstitialAd mInterstitialAd;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail, iv_play;
            public LinearLayout tv_download;

            public MyViewHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.pcw);
                iv_play = view.findViewById(R.id.iv_play);
                tv_download = view.findViewById(R.id.tv_download);
            }
        }


        /**
         * The field ends up pointing at the caller's list itself, so later changes to
         * videoStatusList show up here.
         */
        public MoviesAdapter(ArrayList<Uri> moviesList) {
            this.moviesList = new ArrayList<>();
            this.moviesList = moviesList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())

                    .inflate(R.layout.items_whatsapp_view, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The download control is hidden in every cell of this grid.
            holder.tv_download.setVisibility(View.GONE);
            // Every item here has already passed the ".mp4" filter in onCreateView, so for that
            // list the play overlay is always shown. The else branch only matters for a list
            // containing other entries.
            if (moviesList.get(position).toString().contains(".mp4")) {
                holder.iv_play.setVisibility(View.VISIBLE);
            } else {
                holder.iv_play.setVisibility(View.GONE);
            }
            // Glide is bound to the hosting activity and loads the thumbnail straight from the
            // status URI.
            Glide.with(getActivity()).load(moviesList.get(position)).into(holder.thumbnail);

            // position is captured as final when the cell is bound, and it is used as the index
            // into moviesList when the viewer is opened.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Either counter reaching its threshold sends the tap through the ad path. For
                    // example, with start_admob 5 and getAD_SECOND returning 5 the interstitial is
                    // tried. When both counters are below their thresholds, the viewer opens at
                    // once.
                    if (ADSConstant.start_admob >= Constant.getAD_SECOND(getActivity())) {
                        loadadmobad(WhatsappvideoView.class, position);
                    } else if (ADSConstant.btn_click >= Constant.getButton_click_no(getActivity())) {
                        loadadmobad(WhatsappvideoView.class, position);
                    } else {
                        CallIntent(getActivity(), WhatsappvideoView.class, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return moviesList.size();
        }

        /**
         * Passes the URI in string form under the key "ImageDataFile" and starts the activity from
         * the given context.
         */
        public void CallIntent(Context main, Class<?> start, int pos) {
            Intent intent = new Intent(main, start);
            intent.putExtra("ImageDataFile", moviesList.get(pos).toString());
            main.startActivity(intent);
        }

        /**
         * Tries the first interstitial unit. If the device is offline, AD_STATUS is not "on" (case
         * ignored), or the unit id is empty, it skips the ad and opens the viewer directly. A
         * failure to load or show hands off to loadAdexadmobads.
         */
        public void loadadmobad(final Class<?> navactivity, final int pos) {
            if (Constant.isOnline(getActivity())) {
                if (Constant.getAD_STATUS(getActivity()).equalsIgnoreCase("on")) {
                    if (!Constant.getinter_OTHER(getActivity()).equals("")) {

                        // A non-cancelable loading dialog blocks further taps while the first unit
                        // loads. It is dismissed on either load result.
                        final Dialog dialog = new Dialog(getActivity());
                        View dview = LayoutInflater.from(getActivity()).inflate(R.layout.adload_dialog, null);
                        dialog.setContentView(dview);
                        dialog.setCancelable(false);
                        dialog.show();
                        // The transparent background is applied after show(), once the dialog
                        // window exists.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                        AdRequest adRequest = new AdRequest.Builder().build();
                        InterstitialAd.load(getActivity(), Constant.getinter_OTHER(getActivity()), adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                                ADSConstant.isintertial_loaded = true;
                                dialog.dismiss();
                                // The ad is shown only while the fragment is at least STARTED.
                                // Otherwise the loaded flag is cleared and the viewer opens
                                // immediately instead.
                                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                    mInterstitialAd.show(getActivity());
                                } else {
                                    ADSConstant.isintertial_loaded = false;
                                    CallIntent(getActivity(), navactivity, pos);
                                }
                                // The dismissal callback resets the counters and opens the viewer;
                                // it is how navigation continues after an ad that was shown
                                // successfully.
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("TAG", "The ad was dismissed.");
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Zeroing both counters puts them back below their
                                                // thresholds, so the following taps open the viewer
                                                // directly.
                                                ADSConstant.isintertial_loaded = false;
                                                ADSConstant.start_admob = 0;
                                                ADSConstant.btn_click = 0;
                                                CallIntent(getActivity(), navactivity, pos);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("TAG", "The ad failed to show.");
                                        dialog.dismiss();
                                        // When the first unit cannot be shown, the request moves
                                        // to the second unit, which loads without a dialog.
                                        loadAdexadmobads(navactivity, pos);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        mInterstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                // The reference is cleared and the dialog closed before falling
                                // back, so a failed load never leaves the dialog on screen.
                                mInterstitialAd = null;
                                dialog.dismiss();
                                loadAdexadmobads(navactivity, pos);
                            }
                        });
                    } else {
                        CallIntent(getActivity(), navactivity, pos);
                    }
                } else {
                    CallIntent(getActivity(), navactivity, pos);
                }
            } else {
                CallIntent(getActivity(), navactivity, pos);
            }
        }

        /**
         * Same gating as loadadmobad, but for the getAdex_inter_Other unit and with no loading
         * dialog. Each failure here opens the viewer directly, so there is no further fallback.
         */
        public void loadAdexadmobads(final Class<?> navactivity, final int pos) {
            if (Constant.isOnline(getActivity())) {
                if (Constant.getAD_STATUS(getActivity()).equalsIgnoreCase("on")) {
                    if (!Constant.getAdex_inter_Other(getActivity()).equals("")) {

                        AdRequest adRequest = new AdRequest.Builder().build();
                        InterstitialAd.load(getActivity(), Constant.getAdex_inter_Other(getActivity()), adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                                ADSConstant.isintertial_loaded = true;
                                // Uses the same STARTED check as the first loader, so the ad is
                                // shown only while the fragment is at least STARTED.
                                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                    mInterstitialAd.show(getActivity());
                                } else {
                                    ADSConstant.isintertial_loaded = false;
                                    CallIntent(getActivity(), navactivity, pos);
                                }
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("TAG", "The ad was dismissed.");
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Same reset as in the first loader: the flag is
                                                // cleared and both tap counters return to 0 before
                                                // the viewer opens.
                                                ADSConstant.isintertial_loaded = false;
                                                ADSConstant.start_admob = 0;
                                                ADSConstant.btn_click = 0;
                                                CallIntent(getActivity(), navactivity, pos);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("TAG", "The ad failed to show.");
                                        // A show failure on the second unit ends the chain and
                                        // goes straight to the viewer.
                                        CallIntent(getActivity(), navactivity, pos);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        mInterstitialAd = null;
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                mInterstitialAd = null;
                                // When the second unit fails to load, the viewer opens without any
                                // ad.
                                CallIntent(getActivity(), navactivity, pos);
                            }
                        });
                    } else {
                        CallIntent(getActivity(), navactivity, pos);
                    }
                } else {
                    CallIntent(getActivity(), navactivity, pos);
                }
            } else {
                CallIntent(getActivity(), navactivity, pos);
            }
        }
    }

    /**
     * When online, with ads on and a non-empty big-native id, it loads the medium native into
     * native_detail and banner_native, then preloads a big native. When ads are off or the device
     * is offline, it only resizes addcontain. With ads on and an empty id, it leaves the layout
     * unchanged.
     */
    public void bignative() {
        if (Constant.isOnline(getActivity())) {
            if (Constant.getAD_STATUS(getActivity()).equalsIgnoreCase("on")) {
                if (Constant.isOnline(getActivity()) && !Constant.getbignative(getActivity()).equalsIgnoreCase("")) {
                    // The container is resized only when is_twist compares equal to "true",
                    // ignoring case.
                    if (Constant.getis_twist(getActivity()).equalsIgnoreCase("true")) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        addcontain.setLayoutParams(params);
                    }

                    Constant.load_Medium_NativeAds(getActivity(), native_detail, banner_native);
                    // The cached native ad is cleared first so that the null check in
                    // loadBig_NativeAds passes and a fresh ad is requested.
                    Constant.GoogleNativeSmall = null;
                    loadBig_NativeAds(getActivity());
                }
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                addcontain.setLayoutParams(params);
            }
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addcontain.setLayoutParams(params);
        }
    }

    /**
     * Requests a native ad only when none is cached. The loaded ad is stored in
     * Constant.GoogleNativeSmall and is not displayed here. A load failure falls back to
     * loadAdexBig_NativeAds.
     */
    public static void loadBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            com.google.android.gms.ads.AdLoader adLoader = new AdLoader.Builder(activity, Constant.getbignative(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                            Log.e("NativeAds.....", "admob Loading: ");
                            Constant.GoogleNativeSmall = unifiedNativeAd;
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeSmall = null;
                            // The cache is reset to null just before this call, so the fallback's
                            // own null check lets it request the second unit.
                            loadAdexBig_NativeAds(activity);
                            Log.e("NativeAds.....", "admob onAdFailedToLoad: " + loadAdError);
                        }

                    }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void loadAdexBig_NativeAds(final Activity activity) {
        // The second unit's null check skips the request if an ad is already cached. A failure
        // here leaves the cache null with no further retry.
        if (Constant.GoogleNativeSmall == null) {
            com.google.android.gms.ads.AdLoader adLoader = new AdLoader.Builder(activity, Constant.getAdex_Big_Native(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                            Log.e("NativeAds.....", "adex Loading: ");
                            Constant.GoogleNativeSmall = unifiedNativeAd;
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeSmall = null;
                            Log.e("NativeAds.....", "adex onAdFailedToLoad: " + loadAdError);
                        }

                    }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }
}
