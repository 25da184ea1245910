/*
 * Shows a scrollable list of number styles read from a string array resource, and opens a detail
 * screen for the tapped row, passing its position, the shared static text and the list size as
 * Intent extras. Both a row tap and back go through a counter gate: ADSConstant.btn_click and
 * ADSConstant.start_admob are compared with thresholds read from Constant, and when either reaches
 * its threshold loadadmobad tries an interstitial before CallIntent starts the target screen. A
 * failed primary interstitial hands off to loadAdexadmobads, which tries a second unit and
 * otherwise navigates directly. onCreate also fills the native or banner ad slot through
 * mediamnative. The static loaders fill Constant.GoogleNativeBig and Constant.GoogleNativeSmall,
 * each falling back once from its primary unit to an Adex unit.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Numberr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pelvavex.latestversionapp.ChatStyle.ItemClickSupport;
import com.pelvavex.latestversionapp.ChatStyle.activity.StylistActivity;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.Constant;

public class NumberActivity extends AppCompatActivity {

    ImageView imgBackNumber;
    Toolbar toolbarNumberSearch;
    /**
     * Style strings from R.array.number_style. They stay null until AsynTaskBase.doInBackground
     * assigns them, so the adapter and the "size" extra both depend on that task having run.
     */
    String[] list;
    /**
     * Static, so the value is shared by every instance of this activity and read by the row click
     * listener. It starts as "12345", and onQueryTextChange puts that value back when the query is
     * emptied before the adapter exists.
     */
    public static String text = "12345";


    String[] split;
    private LinearLayout adContainerView;
    /**
     * Holds the interstitial being shown. Each onAdLoaded sets it, and it is cleared once the ad
     * has shown or has failed to load.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Ad container whose layout params are replaced with match_parent by wrap_content when ads are
     * off or the device is offline.
     */
    RelativeLayout addcontain;

    /**
     * Used as the "size" extra. It is 0 until AsynTaskBase has filled list.
     */
    public int getItemCount() {
        return list == null ? 0 : list.length;
    }

    /**
     * Null until AsynTaskBase.onPostExecute builds it, which is why onQueryTextChange checks for
     * null before filtering.
     */
    NumberAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_number__smarters);

        // The ad views are bound before mediamnative runs, because it passes native_detail and
        // banner_native to Constant and may change the params of addcontain.
        native_detail = findViewById(R.id.native_detail);
        banner_native = findViewById(R.id.banner_native);
        addcontain = findViewById(R.id.addcontain);
        mediamnative();

        // Calls the private no-argument overload below, which installs the toolbar before
        // onCreateOptionsMenu fills it.
        findViewById();

        // Reads the string array off the main thread. The list, adapter and row click handler
        // exist only after onPostExecute has run.
        new AsynTaskBase().execute();
    }

    /**
     * Splits the work so that the resource read runs in doInBackground and all view setup runs in
     * onPostExecute, which AsyncTask calls on the main thread after the background step finishes.
     */
    private class AsynTaskBase extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... voids) {

            // Assigned on a background thread, and read in onPostExecute, which runs after this
            // method returns.
            list = getResources().getStringArray(R.array.number_style);


            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            adapter = new NumberAdapter(NumberActivity.this, list);


            RecyclerView numberRecyclerList = findViewById(R.id.numberRecyclerId);
            numberRecyclerList.setLayoutManager(new LinearLayoutManager(NumberActivity.this, LinearLayoutManager.VERTICAL, false));
            numberRecyclerList.setAdapter(adapter);

            // ItemClickSupport attaches the row tap listener to the RecyclerView rather than to
            // each row view.
            ItemClickSupport.addTo(numberRecyclerList).setOnItemClickListener(
                    new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                            // Stores the tapped row in the field pos, while the navigation calls
                            // below take position directly.
                            pos = position;
                            // Spaces are removed from the shared text before it is sent as the
                            // "text" extra, so "12 34" becomes "1234".
                            text = text.replace(" ", "");
                            // Each tap counts toward the click threshold, even when it opens the
                            // screen without an ad.
                            ADSConstant.btn_click++;

                            // Two triggers reach loadadmobad: start_admob at or above
                            // Constant.getAD_SECOND, or else btn_click at or above
                            // Constant.getButton_click_no. For example, with a click threshold of
                            // 3 and start_admob below its own threshold, the third counted click
                            // (taps and back presses alike) goes through loadadmobad, while the
                            // first two open NumberDetailActivity directly.
                            if (ADSConstant.start_admob >= Constant.getAD_SECOND(NumberActivity.this)) {
                                loadadmobad(NumberDetailActivity.class, position, text);
                            } else if (ADSConstant.btn_click >= Constant.getButton_click_no(NumberActivity.this)) {
                                loadadmobad(NumberDetailActivity.class, position, text);
                            } else {
                                CallIntent(NumberActivity.this, NumberDetailActivity.class, position, text);
                            }
                        }
                    }
            );
        }
    }


    /**
     * A no-argument overload, separate from Activity.findViewById(int), which it calls.
     * setSupportActionBar must come before getSupportActionBar, which otherwise has no bar to
     * return for the title call.
     */
    private void findViewById() {

        toolbarNumberSearch = findViewById(R.id.toolbarNumberSearchId);
        setSupportActionBar(toolbarNumberSearch);
        getSupportActionBar().setTitle("Preview");
        imgBackNumber = findViewById(R.id.back);
        imgBackNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through the overridden onBackPressed, so it follows the same
                // ad gate as the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates R.menu.search_view and sets up its action view as a SearchView for numbers.
        getMenuInflater().inflate(R.menu.search_view, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint("Enter Number");
        // TYPE_CLASS_NUMBER asks the input method for a numeric keyboard.
        searchView.setInputType(InputType.TYPE_CLASS_NUMBER);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            // Re-filters the list on every keystroke. Returning true marks the change as handled,
            // while submit returns false and keeps the default behaviour. Before AsynTaskBase has
            // built the adapter, the text is kept for the rows it will build.
            @Override
            public boolean onQueryTextChange(String s) {
                if (adapter != null) {
                    adapter.filter(s);
                } else {
                    // An empty query restores the default: typing "9" and then clearing it leaves
                    // text as "12345", not "".
                    text = s.length() == 0 ? "12345" : s;
                }
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Everything is delegated, so menu items get only the default handling.
        return super.onOptionsItemSelected(item);
    }

    FrameLayout nativelay;
    private LinearLayout banner_container;
    private LinearLayout banner_native;
    /**
     * Both native_detail and banner_native go to Constant.load_Small_NativeAds. Only banner_native
     * goes to Constant.MediumBanner.
     */
    private FrameLayout native_detail;
    private int ad_id;


    /**
     * Picks the ad for the slot. A small native is used when Constant.getis_rectbanner is "false"
     * and a small native unit id is set, and a medium banner is used otherwise. With ads off or
     * offline, addcontain instead gets new layout params.
     */
    public void mediamnative() {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {

                if (Constant.isOnline(this)) {
                    if (Constant.getis_rectbanner(this).equalsIgnoreCase("false")) {
                        if (!Constant.getsmallnative(NumberActivity.this).equalsIgnoreCase("")) {
                            Constant.load_Small_NativeAds(NumberActivity.this, native_detail, banner_native);
                            Constant.GoogleNativeSmall = null;
                            Constant.load_Small_NativeAds(NumberActivity.this, native_detail, banner_native);
                        }
                    } else {
                        Constant.MediumBanner(NumberActivity.this, banner_native);
                    }
                }
            } else {
                // Full width with content height replaces the params that addcontain had from the
                // layout.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                addcontain.setLayoutParams(params);
            }

        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            addcontain.setLayoutParams(params);
        }

    }


    /**
     * super.onBackPressed is never called and nothing here finishes the activity. Instead it
     * starts StylistActivity with position 0 and empty text, either directly or through
     * loadadmobad.
     */
    @Override
    public void onBackPressed() {
        // Counted before the checks, so this press itself can reach the click threshold.
        ADSConstant.btn_click++;
        // The ad gate applies only when Constant.getinter_Back returns "true", in any letter case.
        // Any other value navigates at once.
        if (Constant.getinter_Back(NumberActivity.this).equalsIgnoreCase("true")) {
            if (ADSConstant.start_admob >= Constant.getAD_SECOND(NumberActivity.this)) {
                loadadmobad(StylistActivity.class, 0, "");
            } else if (ADSConstant.btn_click >= Constant.getButton_click_no(NumberActivity.this)) {
                loadadmobad(StylistActivity.class, 0, "");
            } else {
                CallIntent(NumberActivity.this, StylistActivity.class, 0, "");
            }
        } else {
            CallIntent(NumberActivity.this, StylistActivity.class, 0, "");
        }
    }

    /**
     * Builds an explicit Intent for start with three extras: "position", "text" and "size". "size"
     * is taken from getItemCount at the moment of the call, so it is 0 if the list has not loaded
     * yet.
     */
    public void CallIntent(Context main, Class<?> start, int pos, String text) {
        Intent it = new Intent(main, start);
        it.putExtra("position", pos);
        it.putExtra("text", text);
        it.putExtra("size", getItemCount());
        main.startActivity(it);
    }


    /**
     * Caches one big native ad in the static Constant.GoogleNativeBig, and skips the request while
     * one is already cached. A load failure clears the cache and tries the Adex unit once through
     * loadAdexBig_NativeAds.
     */
    public static void loadBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, Constant.getbignative(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            Log.e("AdDebug.....111", "admob Loading: ");
                            Constant.GoogleNativeBig = nativeAd;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeBig = null;
                            loadAdexBig_NativeAds(activity);
                            Log.e("AdDebug.....", "admob onAdFailedToLoad: " + loadAdError);

                        }
                    })
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Second step of the big native chain. A failure here only clears the cache and logs, with no
     * further retry.
     */
    public static void loadAdexBig_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeBig == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, Constant.getAdex_Big_Native(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            Log.e("AdDebug.....", "adex Loading: ");
                            Constant.GoogleNativeBig = nativeAd;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeBig = null;
                            Log.e("AdDebug.....", "adex onAdFailedToLoad: " + loadAdError);

                        }
                    })
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same pattern as loadBig_NativeAds, but for Constant.GoogleNativeSmall, starting from the
     * small native unit.
     */
    public static void loadMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, Constant.getsmallnative(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            Log.e("AdDebug.....", "admob Medium Loading: ");
                            Constant.GoogleNativeSmall = nativeAd;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeSmall = null;
                            // Falls back to the Adex small unit. Its null check on
                            // GoogleNativeSmall passes because the line above has just cleared the
                            // field.
                            loadAdexMedium_NativeAds(activity);
                            Log.e("AdDebug.....", "admob Medium onAdFailedToLoad: " + loadAdError);
                        }
                    })
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Last step of the small native chain. A failure ends it.
     */
    public static void loadAdexMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {

            AdLoader adLoader = new AdLoader.Builder(activity, Constant.getAdex_Small_Native(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            Log.e("AdDebug.....", "adex Medium Loading: ");
                            Constant.GoogleNativeSmall = nativeAd;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeSmall = null;
                            Log.e("AdDebug.....", "adex Medium onAdFailedToLoad: " + loadAdError);
                        }
                    })
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Set by each row tap. loadadmobad and CallIntent take their own pos parameter, which hides
     * this field inside them.
     */
    int pos;

    /**
     * Tries the primary interstitial unit and falls back to the Adex unit on any load or show
     * failure. In every case, the user ends up at mainclass. When ads are disabled,
     * offline or unconfigured, navigation is immediate.
     */
    public void loadadmobad(final Class<?> mainclass, int pos, String text) {

        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_OTHER(this).equals("")) {
                    // A non-cancelable loading dialog covers the screen while the ad loads. The
                    // load, load-failure and show-failure paths each dismiss it.
                    Dialog dialog = new Dialog(this);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View view = inflater.inflate(R.layout.adload_dialog, null);
                    dialog.setContentView(view);

                    dialog.setCancelable(false);
                    dialog.show();
                    // The transparent window background leaves only the inflated adload_dialog
                    // view visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest request = new AdRequest.Builder().build();
                    // mainclass, pos and text are captured by the callbacks, so the later
                    // navigation uses the values from this call.
                    InterstitialAd.load(this, Constant.getinter_OTHER(this), request, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            ADSConstant.isintertial_loaded = true;
                            dialog.dismiss();


                            // An interstitial is shown only while the activity is at least
                            // STARTED. Otherwise the ad stays unshown, and this callback
                            // navigates at once.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(NumberActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                CallIntent(NumberActivity.this, mainclass, pos, text);
                            }
                            // Attached right after show is called. Dismissal resets
                            // isintertial_loaded and both counters, then navigates.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Setting start_admob and btn_click to 0 restarts both
                                            // thresholds, so the next clicks navigate without an
                                            // ad until a threshold is reached again.
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            CallIntent(NumberActivity.this, mainclass, pos, text);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {

                                    Log.d("TAG", "The ad failed to show.");
                                    dialog.dismiss();
                                    // A show failure moves on to the Adex chain, where every path
                                    // ends in CallIntent, directly or after its own ad is
                                    // dismissed.
                                    loadAdexadmobads(mainclass, pos, text);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;
                            dialog.dismiss();
                            // Load failure falls back to the Adex unit. The dialog is dismissed
                            // first because loadAdexadmobads shows no dialog of its own.
                            loadAdexadmobads(mainclass, pos, text);

                        }
                    });
                } else {
                    CallIntent(NumberActivity.this, mainclass, pos, text);
                }
            } else {
                CallIntent(NumberActivity.this, mainclass, pos, text);
            }
        } else {
            CallIntent(NumberActivity.this, mainclass, pos, text);
        }
    }

    /**
     * Fallback interstitial using the Adex unit id, with no loading dialog. Unlike loadadmobad,
     * each failure here navigates straight to mainclass instead of retrying, so the chain ends
     * here.
     */
    public void loadAdexadmobads(final Class<?> mainclass, int pos, String text) {
        if (Constant.isOnline(NumberActivity.this)) {
            if (Constant.getAD_STATUS(NumberActivity.this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_Other(NumberActivity.this).equals("")) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(NumberActivity.this, Constant.getAdex_inter_Other(NumberActivity.this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    mInterstitialAd = interstitialAd;
                                    ADSConstant.isintertial_loaded = true;

                                    // Same STARTED check as in loadadmobad. When the activity is
                                    // below STARTED, the ad is left unshown and navigation happens
                                    // at once.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(NumberActivity.this);
                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        CallIntent(NumberActivity.this, mainclass, pos, text);
                                    }
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Log.d("TAG", "The ad was dismissed.");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // Counters are reset only after an ad is dismissed.
                                                    // A failed ad leaves btn_click at its count, so the
                                                    // next click tries for an ad again.
                                                    ADSConstant.isintertial_loaded = false;
                                                    ADSConstant.start_admob = 0;
                                                    ADSConstant.btn_click = 0;
                                                    CallIntent(NumberActivity.this, mainclass, pos, text);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                                            Log.d("TAG", "The ad failed to show.");
                                            // A show failure navigates directly instead of trying
                                            // another unit.
                                            CallIntent(NumberActivity.this, mainclass, pos, text);
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Called when ad is shown.
                                            mInterstitialAd = null;
                                            Log.d("TAG", "The ad was shown.");
                                        }
                                    });

                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    mInterstitialAd = null;
                                    CallIntent(NumberActivity.this, mainclass, pos, text);

                                }
                            });
                } else {
                    // With no Adex interstitial id configured, navigation goes ahead without an
                    // ad.
                    CallIntent(NumberActivity.this, mainclass, pos, text);
                }
            } else {
                CallIntent(NumberActivity.this, mainclass, pos, text);
            }
        } else {
            CallIntent(NumberActivity.this, mainclass, pos, text);
        }
    }



}
