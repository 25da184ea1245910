/*
 * Shows a list of text styles, each drawn over the current preview string, and sends taps and back
 * presses to other screens, sometimes after a full-screen interstitial ad. onCreate sets the
 * layout, fills the ad slot through mediamnative, wires the toolbar, then starts LoadAsynTask,
 * which reads the style array off the main thread and builds TextAdapter and the list's click
 * handling in onPostExecute. The static field text is shared with TextAdapter: search input writes
 * it and each row reads it when bound. Navigation goes through loadadmobad, which falls back to
 * loadAdexadmobads when an ad fails, and both end in CallIntent once an ad is dismissed, fails or
 * is skipped. Static counters in ADSConstant decide when an ad is tried and are reset after a
 * dismissal, while the static native loaders cache ads in Constant fields.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Textt;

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

public class TextActivity extends AppCompatActivity {

    /**
     * Static, so it is shared with TextAdapter and kept across instances of this screen; "Preview"
     * stands in whenever the search box is empty.
     */
    public static String text = "Preview";
    RelativeLayout addcontain ;
    FrameLayout nativelay ;


    TextAdapter adapter;
    Toolbar toolbarTextSearch;
    ImageView imgTextBack;
    /**
     * Set by an item click to the tapped row.
     */
    int pos;
    /**
     * Raw style entries from R.array.text_styles; TextAdapter splits each on "~~~".
     */
    String[] list;
    private LinearLayout banner_container;
    String[] split;
    /**
     * Holds a loaded interstitial only from its load until it is shown; both load callbacks clear
     * it on failure.
     */
    private InterstitialAd mInterstitialAd;

    private LinearLayout adContainerView;

    private RelativeLayout loader;
    private int ad_id;


    private FrameLayout native_detail;
    private LinearLayout banner_native;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.activity_text_smarters);
        native_detail = findViewById(R.id.native_detail);
        banner_native = findViewById(R.id.banner_native);
        addcontain = findViewById(R.id.addcontain);

        // Runs after native_detail, banner_native and addcontain are found, because it passes or
        // resizes them.
        mediamnative();

        findViewById();
        // Until this task's onPostExecute runs, list and adapter are null, which getItemCount and
        // the search listener both handle.
        new LoadAsynTask().execute();
    }

    private void findViewById() {
        toolbarTextSearch = findViewById(R.id.toolbarTextSearchId);

        // The toolbar must be installed as the action bar before getSupportActionBar, which
        // otherwise returns null here.
        setSupportActionBar(toolbarTextSearch);
        getSupportActionBar().setTitle("Preview");
        imgTextBack = findViewById(R.id.back);
        imgTextBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing the back icon through onBackPressed gives it the same counting and ad
                // logic as the system back key.
                onBackPressed();
            }
        });
    }


    /**
     * Fills the ad slot only when online with ad status "on": a small native ad when
     * getis_rectbanner is "false" and a small native id is set, else a medium banner. With ads off
     * or offline, the container is resized to fit its content. All string checks ignore case.
     */
    public void mediamnative() {
        if (Constant.isOnline(this)) {

                if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {


                    if (Constant.isOnline(this)) {
                        if (Constant.getis_rectbanner(this).equalsIgnoreCase("false")) {


                            if (!Constant.getsmallnative(this).equalsIgnoreCase("")) {

                                // The cached small native is cleared between the two calls, so the
                                // second call sees Constant.GoogleNativeSmall as null.
                                Constant.load_Small_NativeAds(this, native_detail, banner_native);

                                Constant.GoogleNativeSmall = null;

                                Constant.load_Small_NativeAds(this, native_detail, banner_native);
                            }


                        } else {
                            // Any getis_rectbanner value other than "false" (in any case) lands
                            // here.
                            Constant.MediumBanner(this, banner_native);

                        }

                    }

                } else {
                    // Ads off: the container gets full width and only the height of its content.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    addcontain.setLayoutParams(params);
                }
            }else {
                // Offline: same resizing as when ads are off.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                addcontain.setLayoutParams(params);
            }

        }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_view, menu);
        // The search action is used as the input for the preview string, not as a search over the
        // list.
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint("Enter Text");
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; the preview
                // already follows each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // adapter is assigned only in LoadAsynTask.onPostExecute; text typed before that
                // is kept for the rows it will build.
                if (adapter != null) {
                    adapter.filter(newText);
                } else {
                    text = newText.length() == 0 ? "Preview" : newText;
                }
                // Returning true marks every text change as handled here.
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);

    }



    /**
     * list is null until LoadAsynTask.doInBackground has run; the count is 0 until then.
     */
    public int getItemCount() {
        return list == null ? 0 : list.length;
    }

    /**
     * Shows a non-cancelable loading dialog, loads an interstitial with the getinter_OTHER id, and
     * shows it if the screen is at least STARTED. On dismissal, counters are reset and navigation
     * follows. On a load or show failure, the dialog is closed and loadAdexadmobads takes over.
     * When offline, with ads off, or with an empty id, it navigates at once. pos and text pass
     * unchanged to CallIntent.
     */
    public void loadadmobad(final Class<?> navactivity, int pos, String text) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {

                if (!Constant.getinter_OTHER(this).equals("")) {

                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.adload_dialog, null));
                    // Not cancelable, so the user cannot leave while loading; only onAdLoaded,
                    // onAdFailedToLoad and onAdFailedToShowFullScreenContent close it.
                    dialog.setCancelable(false);
                    dialog.show();

                    // The window exists only after show(); a transparent background leaves just
                    // the inflated layout visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(this, Constant.getinter_OTHER(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;

                            // Marks an interstitial as in place; it is set back to false when the
                            // ad is skipped or dismissed.
                            ADSConstant.isintertial_loaded = true;
                            dialog.dismiss();
                            // The ad is shown only while the activity is at least STARTED. Below
                            // that, the ad is skipped and this path navigates at once.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(TextActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                CallIntent(TextActivity.this, navactivity, pos, text);
                            }
                            // add dismiss call back
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {


                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    // Counter reset and navigation are posted to the UI thread
                                    // because they start an activity.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ADSConstant.isintertial_loaded = false;
                                            // Zeroing both counters restarts the thresholds used
                                            // by taps and back presses. Example with
                                            // getButton_click_no = 3 and start_admob below
                                            // getAD_SECOND: taps 1 and 2 navigate directly, and
                                            // tap 3 (btn_click 3 >= 3) tries an ad.
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            CallIntent(TextActivity.this, navactivity, pos, text);
                                        }
                                    });

                                }


                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    dialog.dismiss();

                                    // A show failure hands off to the second source, which itself
                                    // navigates on failure or after its ad is dismissed.
                                    loadAdexadmobads(navactivity, pos, text);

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
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            super.onAdFailedToLoad(loadAdError);
                            // A load failure clears the reference, closes the dialog, then tries
                            // the getAdex_inter_Other id.
                            mInterstitialAd = null;

                            dialog.dismiss();
                            loadAdexadmobads(navactivity, pos, text);

                        }
                    });
                } else {
                    // An empty interstitial id means no ad is tried for this navigation.
                    CallIntent(TextActivity.this, navactivity, pos, text);
                }

            } else {
                CallIntent(TextActivity.this, navactivity, pos, text);
            }
        } else {
            CallIntent(TextActivity.this, navactivity, pos, text);
        }
    }

    /**
     * Follows loadadmobad with the getAdex_inter_Other id but shows no loading dialog. Every load
     * or show failure navigates directly, so the fallback chain ends here.
     */
    public void loadAdexadmobads(final Class<?> navactivity, int pos, String text) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_Other(this).equals("")) {


                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(this, Constant.getAdex_inter_Other(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;

                            ADSConstant.isintertial_loaded = true;

                            // Same rule as the first source: show only when at least STARTED,
                            // otherwise navigate immediately.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(TextActivity.this);
                            } else {
                                ADSConstant.isintertial_loaded = false;
                                CallIntent(TextActivity.this, navactivity, pos, text);
                            }
                            // add dismiss call back
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {


                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ADSConstant.isintertial_loaded = false;
                                            ADSConstant.start_admob = 0;
                                            ADSConstant.btn_click = 0;
                                            CallIntent(TextActivity.this, navactivity, pos, text);
                                        }
                                    });

                                }


                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");

                                    // No further fallback: a show failure goes straight to the
                                    // target screen.
                                    CallIntent(TextActivity.this, navactivity, pos, text);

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
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;


                            // Load failure also navigates directly, so the user is never left on
                            // this screen by a failed ad.
                            CallIntent(TextActivity.this, navactivity, pos, text);

                        }
                    });
                } else {
                    CallIntent(TextActivity.this, navactivity, pos, text);
                }

            } else {
                CallIntent(TextActivity.this, navactivity, pos, text);
            }
        } else {
            CallIntent(TextActivity.this, navactivity, pos, text);
        }
    }

    /**
     * Counts the press, then, when getinter_Back is "true", tries an ad if either start_admob has
     * reached getAD_SECOND or btn_click has reached getButton_click_no. Otherwise it goes
     * directly. The default back behaviour is not called, so every press starts StylistActivity
     * with position 0 and empty text.
     */
    @Override
    public void onBackPressed() {

        // btn_click is static in ADSConstant and also raised by item taps, so both count toward
        // one threshold.
        ADSConstant.btn_click++;
        if (Constant.getinter_Back(this).equalsIgnoreCase("true")) {


            // start_admob is checked first; either condition on its own is enough to try an ad.
            if (ADSConstant.start_admob >= Constant.getAD_SECOND(this)) {

                loadadmobad(StylistActivity.class, 0, "");

            } else {
                if (ADSConstant.btn_click >= Constant.getButton_click_no(this)) {

                    loadadmobad(StylistActivity.class, 0, "");


                } else {


                    CallIntent(TextActivity.this, StylistActivity.class, 0, "");
                }
            }
        } else {
            CallIntent(TextActivity.this, StylistActivity.class, 0, "");


        }
    }

    /**
     * Extras read by the target screen: the tapped row, the preview text and the total number of
     * styles. size comes from list (0 before the style array is loaded).
     */
    public void CallIntent(Context main, Class<?> Start, int position, String text) {
        Intent intent = new Intent(main, Start);
        intent.putExtra("position", position);
        intent.putExtra("text", text);
        intent.putExtra("size", getItemCount());
        // Started from the given context; this screen is not finished here.
        main.startActivity(intent);
    }




    /**
     * Loads a big native ad only while none is cached. Success stores it in
     * Constant.GoogleNativeBig for later display, and failure clears the cache and tries the Adex
     * big native id once.
     */
    public static void loadBig_NativeAds(final Activity activity) {

        if (Constant.GoogleNativeBig == null) {

            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getbignative(activity));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                    Log.e("Lorena.....111", "admob Loading: ");
                    Constant.GoogleNativeBig = unifiedNativeAd;
                }
            });

            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeBig = null;
                    loadAdexBig_NativeAds(activity);
                    Log.e("Lorena.....", "admob onAdFailedToLoad: " + loadAdError);
                }
            });

            AdLoader adLoader = builder.build();
            // Loading is asynchronous; GoogleNativeBig stays null until onNativeAdLoaded runs.
            adLoader.loadAd(new AdRequest.Builder().build());


        }

    }

    /**
     * Second source for the big native: a failure only logs and leaves the cache null, with no
     * further retry from here.
     */
    public static void loadAdexBig_NativeAds(final Activity activity) {

        if (Constant.GoogleNativeBig == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getAdex_Big_Native(activity));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                    Log.e("Lorena.....", "adex Loading: ");
                    Constant.GoogleNativeBig = unifiedNativeAd;
                }
            });

            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeBig = null;

                    Log.e("Lorena.....", "adex onAdFailedToLoad: " + loadAdError);
                }
            });

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

//medium

    public static void loadMedium_NativeAds(final Activity activity) {

        // Mirrors the big loader but fills Constant.GoogleNativeSmall from the small native id.
        // Note that mediamnative clears this same field before its second small-native call.
        if (Constant.GoogleNativeSmall == null) {

            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getsmallnative(activity));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                    Log.e("Lorena.....", "admob Medium Loading: ");
                    Constant.GoogleNativeSmall = unifiedNativeAd;
                }
            });

            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeSmall = null;
                    // Falls back once to the Adex small native id.
                    loadAdexMedium_NativeAds(activity);
                    Log.e("Lorena.....", "admob Medium onAdFailedToLoad: " + loadAdError);
                }
            });

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }

    }

    /**
     * Last source for the small native; a failure leaves GoogleNativeSmall null and only logs.
     */
    public static void loadAdexMedium_NativeAds(final Activity activity) {

        if (Constant.GoogleNativeSmall == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getAdex_Small_Native(activity));
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                    Log.e("Lorena.....", "adex Medium Loading: ");
                    Constant.GoogleNativeSmall = unifiedNativeAd;
                }
            });

            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Constant.GoogleNativeSmall = null;

                    Log.e("Lorena.....", "adex Medium onAdFailedToLoad: " + loadAdError);
                }
            });

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Resources are read in doInBackground; the adapter, layout manager and click handler are set
     * in onPostExecute on the UI thread, after list is filled.
     */
    private class LoadAsynTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            list = getResources().getStringArray(R.array.text_styles);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // From here on, the search listener sends input to adapter.filter instead of writing
            // text directly.
            adapter = new TextAdapter(TextActivity.this, list);
            RecyclerView recyclerView = findViewById(R.id.textRecyclerId);
            recyclerView.setLayoutManager(new LinearLayoutManager(TextActivity.this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);

            // Row clicks are handled through ItemClickSupport attached to the RecyclerView, not
            // inside TextAdapter.
            ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    // Splits the tapped entry on "~~", which is not the "~~~" separator
                    // TextAdapter uses when drawing rows.
                    split = list[position].split("~~");
                    pos = position;
                    // This rewrites the shared static text, so "Hello World" reaches the detail
                    // screen as "HelloWorld" and rows show it without spaces on their next bind.
                    text = text.replace(" ", "");

                    // Same shared counter and thresholds as onBackPressed, but with no
                    // getinter_Back check.
                    ADSConstant.btn_click++;
                    if (ADSConstant.start_admob >= Constant.getAD_SECOND(TextActivity.this)) {

                        // Time threshold reached: try an ad before opening the detail screen for
                        // this row.
                        loadadmobad(TextDetailActivity.class, position, text);

                    } else {
                        if (ADSConstant.btn_click >= Constant.getButton_click_no(TextActivity.this)) {

                            loadadmobad(TextDetailActivity.class, position, text);


                        } else {


                            // Neither threshold reached: open the detail screen directly with the
                            // tapped position and the spaceless text.
                            CallIntent(TextActivity.this, TextDetailActivity.class, position, text);
                        }
                    }


                }
            });
        }


    }


}
