/*
 * Shows a vertical list of name styles read from a string-array resource, with each row wrapping
 * the current preview text, and lets the user type that text into a toolbar search field. Tapping
 * a row opens NameDetailActivity, and the back action opens StylistActivity. Both pass through an
 * interstitial ad gate driven by the shared counters in ADSConstant and the settings read from
 * Constant. loadadmobad tries one interstitial unit and, on a load or show failure, hands over to
 * loadAdexadmobads, which tries a second unit and then navigates whatever the outcome. The preview
 * text lives in the static field text, shared with NameAdapter, and CallIntent forwards it
 * together with the position and the style count.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Namee;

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

public class NameActivity extends AppCompatActivity {

    Toolbar toolbarNameSearch;
    ImageView imgBackName;
    NameAdapter adapter;
    /**
     * Unused placeholder array alongside list; nothing in this class reads or writes it.
     */
    String split[];
    /**
     * Style strings from R.array.name_style; null until AsynTaskBase's background step assigns it,
     * which getItemCount guards against.
     */
    String[] list;
    /**
     * Preview text that NameAdapter reads on every bind; "Preview" stands in when the query is
     * empty. Being static, it outlives this activity instance and is still set when the activity
     * is opened again.
     */
    public static String text = "Preview";
    /**
     * Position of the last tapped row, written by the item click listener.
     */
    int pos;
    private FrameLayout native_detail;
    private LinearLayout banner_native;
    FrameLayout nativelay;
    private LinearLayout adContainerView;
    private int ad_id;
    /**
     * Holds the interstitial between load and show; set back to null once it has been shown or
     * when a load fails.
     */
    private InterstitialAd mInterstitialAd;
    private RelativeLayout loader;
    RelativeLayout addcontain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_smarters);
        native_detail = findViewById(R.id.native_detail);
        banner_native = findViewById(R.id.banner_native);
        addcontain=findViewById(R.id.addcontain);
        // The ad containers must be bound first, because mediamnative reads native_detail,
        // banner_native and addcontain.
        mediamnative();
        findViewById();

        // Loads the style array off the main thread; the list and its tap handling appear only
        // after onPostExecute runs.
        new AsynTaskBase().execute();

    }

    /**
     * Decides what fills the ad area. With a network connection and AD_STATUS "on", it loads a
     * small native ad when is_rectbanner is "false" and a small-native id is configured, and a
     * medium banner when is_rectbanner is anything else. Offline or with ads off, addcontain gets
     * match-parent width and wrap-content height instead.
     */
    public void mediamnative() {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(this)) {
                    if (Constant.getis_rectbanner(this).equalsIgnoreCase("false")) {
                        if (!Constant.getsmallnative(this).equalsIgnoreCase("")) {

                            Constant.load_Small_NativeAds(this, native_detail, banner_native);
                            Constant.GoogleNativeSmall = null;
                            Constant.load_Small_NativeAds(this, native_detail, banner_native);

                        }

                    } else {
                        Constant.MediumBanner(this, banner_native);
                    }
                }
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                addcontain.setLayoutParams(params);
            }
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            addcontain.setLayoutParams(params);
        }


    }
      /**
       * Navigation gate towards navactivity with row index pos. When online, with ads on and an
       * "other" interstitial id set, it shows a non-cancelable loading dialog, loads that
       * interstitial and shows it, and CallIntent then runs from the dismiss callback. Load or
       * show failures continue in loadAdexadmobads with the same target. Every other branch calls
       * CallIntent at once.
       */
      public void loadadmobad(final Class<?> navactivity, int pos) {
          if (Constant.isOnline(this)) {
              if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                  if (!Constant.getinter_OTHER(this).equals("")) {


                      // Non-cancelable, so the user cannot back out while the request is in
                      // flight; each load callback dismisses it.
                      final Dialog dialog = new Dialog(this);
                      View view = LayoutInflater.from(this).inflate(R.layout.adload_dialog, null);
                      dialog.setContentView(view);
                      dialog.setCancelable(false);
                      dialog.show();
                      // A transparent window background leaves only the adload_dialog layout
                      // visible.
                      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                      AdRequest adRequest = new AdRequest.Builder().build();

                      InterstitialAd.load(this, Constant.getinter_OTHER(this), adRequest,
                              new InterstitialAdLoadCallback() {
                                  @Override
                                  public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                      mInterstitialAd = interstitialAd;
                                      // Marks in the shared ADSConstant that an interstitial is
                                      // loaded; it is cleared again on dismissal, or right away
                                      // when the ad is not shown.
                                      ADSConstant.isintertial_loaded = true;
                                      dialog.dismiss();
                                      // The ad is shown only while the activity is at least
                                      // STARTED. In that case navigation waits for the dismiss or
                                      // show-failure callback; otherwise it happens at once.
                                      if(getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                          mInterstitialAd.show(NameActivity.this);

                                      } else {
                                          ADSConstant.isintertial_loaded = false;
                                          CallIntent(NameActivity.this, navactivity, pos);
                                      }
                                      // In the branch where the activity is below STARTED, the ad
                                      // is never shown, so these callbacks do not fire for it.
                                      mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                          @Override
                                          public void onAdDismissedFullScreenContent() {
                                              // Called when fullscreen content is dismissed.
                                              Log.d("TAG", "The ad was dismissed.");
                                              // Resets the shared state and navigates on the main
                                              // thread.
                                              runOnUiThread(new Runnable() {
                                                  @Override
                                                  public void run() {

                                                      // Zeroing start_admob and btn_click means the next
                                                      // ad needs those counters to reach getAD_SECOND or
                                                      // getButton_click_no again. For example, with a
                                                      // click threshold of 3, it takes three more taps or
                                                      // back presses.
                                                      ADSConstant.isintertial_loaded = false;
                                                      ADSConstant.start_admob = 0;
                                                      ADSConstant.btn_click = 0;

                                                      CallIntent(NameActivity.this, navactivity, pos);
                                                  }
                                              });
                                          }

                                          @Override
                                          public void onAdFailedToShowFullScreenContent(AdError adError) {
                                              // Called when fullscreen content failed to show.
                                              Log.d("TAG", "The ad failed to show.");
                                              dialog.dismiss();
                                              // A show failure falls back to the second ad unit,
                                              // which navigates on its own failures, so the user
                                              // still reaches navactivity.
                                              loadAdexadmobads(navactivity, pos);
                                          }


                                          @Override
                                          public void onAdShowedFullScreenContent() {
                                              // Clear the reference so the ad is not shown a second time.
                                              mInterstitialAd = null;
                                              Log.d("TAG", "The ad was shown.");

                                          }
                                      });
                                  }

                                  @Override
                                  public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                      super.onAdFailedToLoad(loadAdError);
                                      mInterstitialAd = null;
                                      dialog.dismiss();

                                      // A load failure takes the same fallback path as a show
                                      // failure.
                                      loadAdexadmobads(navactivity, pos);

                                  }
                              });


                  } else {

                      // No interstitial id is configured, so navigate without an ad.
                      CallIntent(this, navactivity, pos);

                  }
              } else {

                  // Ads are switched off.
                  CallIntent(this, navactivity, pos);

              }
          } else {
              // Offline: navigate directly.
              CallIntent(this, navactivity, pos);

          }
      }

    /**
     * Second-tier interstitial using the Adex "other" id. The flow matches loadadmobad, but with
     * no loading dialog, and every failure navigates directly instead of falling back further.
     * Each path therefore ends in CallIntent, either at once or when the shown ad is dismissed.
     */
    public void loadAdexadmobads(final Class<?> navactivity, int pos) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getAdex_inter_Other(this).equals("")) {


                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(this, Constant.getAdex_inter_Other(this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    mInterstitialAd = interstitialAd;
                                    ADSConstant.isintertial_loaded = true;

                                    if(getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(NameActivity.this);

                                    } else {
                                        ADSConstant.isintertial_loaded = false;
                                        CallIntent(NameActivity.this, navactivity, pos);
                                    }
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

                                                    CallIntent(NameActivity.this, navactivity, pos);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            // Terminal fallback: with no further ad unit, navigate
                                            // straight away.
                                            CallIntent(NameActivity.this, navactivity, pos);

                                        }


                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Clear the reference so the ad is not shown a second time.
                                            mInterstitialAd = null;
                                            Log.d("TAG", "The ad was shown.");

                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    mInterstitialAd = null;
                                    // The load failed on the last unit, so navigation proceeds
                                    // without an ad.
                                    CallIntent(NameActivity.this, navactivity, pos);

                                }
                            });


                } else {

                    CallIntent(this, navactivity, pos);

                }
            } else {

                CallIntent(this, navactivity, pos);

            }
        } else {
            CallIntent(this, navactivity, pos);

        }
    }

    /**
     * A private no-argument overload, separate from Activity.findViewById(int). It installs the
     * toolbar as the action bar and sends taps on the back image through onBackPressed, so they
     * pass the same ad gate as the system back key.
     */
    private void findViewById() {
        toolbarNameSearch = findViewById(R.id.toolbarNameSearchId);
        setSupportActionBar(toolbarNameSearch);
        // Non-null here because setSupportActionBar was just called with the toolbar.
        getSupportActionBar().setTitle("Preview");

        imgBackName = findViewById(R.id.back);

        imgBackName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * Inflates the search menu and turns its action view into the preview-text input.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_view, menu);
        SearchView mSearchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        mSearchView.setQueryHint("Enter Name");
        mSearchView.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Returning false leaves submit to the SearchView default; the text is instead
                    // applied on every keystroke below.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // adapter is only set after AsynTaskBase posts its result; until then the
                    // text is kept for the rows it will build.
                    if (adapter != null) {
                        adapter.filter(s);
                    } else {
                        // Same rule as NameAdapter.filter: an empty query falls back to "Preview".
                        text = s.length() == 0 ? "Preview" : s;
                    }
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
     * Does not call super, so the activity is not finished here. Back always opens StylistActivity
     * at position 0. It goes through the interstitial only when inter_Back is "true" and either
     * start_admob has reached getAD_SECOND or btn_click has reached getButton_click_no.
     */
    @Override
    public void onBackPressed() {

        // Incremented before the checks, so the press that reaches the threshold is the one that
        // triggers the ad. With a threshold of 3 and btn_click at 2, this press makes it 3 and
        // loads the ad.
        ADSConstant.btn_click++;

        if (Constant.getinter_Back(this).equalsIgnoreCase("true")) {
            if (ADSConstant.start_admob >= Constant.getAD_SECOND(this)) {
                loadadmobad(StylistActivity.class, 0);
            } else if (ADSConstant.btn_click >= Constant.getButton_click_no(this)) {
                loadadmobad(StylistActivity.class,0);

            } else {
                CallIntent(this,StylistActivity.class,0);
            }
        }else {
            CallIntent(this,StylistActivity.class,0);
        }

    }

    /**
     * The extras are position, the current preview text, and size, which is the number of styles
     * (0 before list is loaded).
     */
    public void CallIntent(Context main, Class<?> start, int pos) {
        Intent i = new Intent(main, start);
        i.putExtra("position", pos);
        i.putExtra("text", text);
        i.putExtra("size", getItemCount());
        // startActivity leaves this activity running underneath, so it remains in the back stack.
        main.startActivity(i);
    }




    /**
     * Reads the style array in doInBackground and builds the list in onPostExecute on the main
     * thread. AsyncTask orders the background write to list before the main-thread read.
     */
    private class AsynTaskBase extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... voids) {
            list = getResources().getStringArray(R.array.name_style);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The adapter exists only from here on, so until now onQueryTextChange stored the text
            // directly; the rows built here read whatever text holds.
            adapter = new NameAdapter(NameActivity.this, list);
            RecyclerView nameRecyclerlist = findViewById(R.id.nameRecyclerId);

            nameRecyclerlist.setLayoutManager(new LinearLayoutManager(NameActivity.this, LinearLayoutManager.VERTICAL, false));
            nameRecyclerlist.setAdapter(adapter);


            // Row taps run the same ad gate as onBackPressed, but towards NameDetailActivity with
            // the tapped position, and without the inter_Back check.
            ItemClickSupport.addTo(nameRecyclerlist)
                    .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int position, View view) {
                            pos = position;
                            // Shares the btn_click counter with onBackPressed and is incremented
                            // before the threshold check, so back presses and taps add up towards
                            // the same limit.
                            ADSConstant.btn_click++;

                            if (ADSConstant.start_admob >= Constant.getAD_SECOND(NameActivity.this)) {
                                loadadmobad(NameDetailActivity.class, position);
                            } else if (ADSConstant.btn_click >= Constant.getButton_click_no(NameActivity.this)) {
                                loadadmobad(NameDetailActivity.class,position);

                            } else {
                                CallIntent(NameActivity.this,NameDetailActivity.class,position);
                            }

                        }
                    });
        }
    }

    /**
     * Length of the loaded style array, which is also the adapter's row count; 0 while
     * AsynTaskBase has not filled it yet.
     */
    public int getItemCount() {
        return list == null ? 0 : list.length;
    }
 /**
  * Preloads a big native ad into the static Constant.GoogleNativeBig slot; nothing is rendered
  * here. A load failure moves on to loadAdexBig_NativeAds with the Adex id.
  */
 public static void loadBig_NativeAds(final Activity activity) {
        // Skips the request while an ad is already cached, so repeated calls do not reload it.
        if (Constant.GoogleNativeBig == null) {

            AdLoader adLoader = new AdLoader.Builder(activity, Constant.getbignative(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                            Log.e("NativeAd.....111", "admob Loading: ");
                            Constant.GoogleNativeBig = unifiedNativeAd;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeBig = null;
                            // Falls back to the second unit, whose own failure leaves the slot
                            // null with no further retry.
                            loadAdexBig_NativeAds(activity);
                            Log.e("NativeAd.....", "admob onAdFailedToLoad: " + loadAdError);

                        }
                    })
                    .build();
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);

        }
    }
    /**
     * Second-tier loader for the big slot, using the Adex id. It ends the chain, so a failure
     * leaves GoogleNativeBig null.
     */
    public static void loadAdexBig_NativeAds(final Activity activity) {

        if (Constant.GoogleNativeBig == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, Constant.getAdex_Big_Native(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                            Log.e("NativeAd.....", "adex Loading: ");

                            Constant.GoogleNativeBig = unifiedNativeAd;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeBig = null;
                            Log.e("NativeAd.....", "adex onAdFailedToLoad: " + loadAdError);
                        }
                    })
                    .build();
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
        }
    }
    /**
     * Same pattern for the static GoogleNativeSmall slot, using the small-native id, with
     * loadAdexMedium_NativeAds as the fallback.
     */
    public static void loadMedium_NativeAds(final Activity activity) {
        if (Constant.GoogleNativeSmall == null) {

            AdLoader adLoader = new AdLoader.Builder(activity, Constant.getsmallnative(activity)).forNativeAd
                    (new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                            Log.e("NativeAd.....", "admob Medium Loading: ");

                            Constant.GoogleNativeSmall = unifiedNativeAd;
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeSmall = null;
                            loadAdexMedium_NativeAds(activity);
                            Log.e("NativeAd.....", "admob Medium onAdFailedToLoad: " + loadAdError);
                        }
                    })
                    .build();
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
        }
    }

    /**
     * Last loader in the chain for GoogleNativeSmall: it checks the slot is still empty and does
     * not retry after a failure.
     */
    public static void loadAdexMedium_NativeAds(final Activity activity) {


        if (Constant.GoogleNativeSmall == null) {
            AdLoader adLoader = new AdLoader.Builder(activity, Constant.getAdex_Small_Native(activity))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                            Log.e("NativeAd.....", "adex Medium Loading: ");
                            Constant.GoogleNativeSmall = unifiedNativeAd;

                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Constant.GoogleNativeSmall = null;
                            Log.e("NativeAd.....", "adex Medium onAdFailedToLoad: " + loadAdError);
                        }
                    })
                    .build();
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
        }
    }
}
