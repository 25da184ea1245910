/*
 * Shows a menu of tiles, each leading to a downloader or status screen. Some tile taps and back
 * presses first show a full-screen interstitial ad. Every tap increments the shared counter
 * ADSConstant.btn_click. An ad is attempted when ADSConstant.start_admob reaches
 * Constant.getAD_SECOND or btn_click reaches Constant.getButton_click_no. loadadmobad tries the
 * primary interstitial unit behind a loading dialog and falls back to loadAdexadmobads, which
 * hands off to the target on any failure. Only a dismissed ad resets both counters. The static
 * loaders fill Constant.GoogleNativeSmall and Constant.GoogleNativeBig, using the same
 * primary-then-fallback chain.
 */
package com.pelvavex.latestversionapp.VideoDownloader;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pelvavex.latestversionapp.Home.HomeActivity;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.Tik_Status.TiktikStatusActivity;
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.Constant;

/**
 * Holds the tile views, the ad container views and the interstitial that is currently loaded. All
 * ad gating state lives in the static ADSConstant and Constant fields, not here.
 */
public class DownloaderActivity extends AppCompatActivity {

	ImageView back;
	RelativeLayout tiktok, roposo, moj, trending,fb,twitter,insta;
	/**
	 * Set by whichever loader succeeds, and read right after to call show(). It is cleared once
	 * the ad is shown or when a load fails. Both loadadmobad and loadAdexadmobads write it.
	 */
	private InterstitialAd mInterstitialAd;
	/**
	 * Its layout params are replaced by bignative only when ads are off or the device is offline.
	 */
	RelativeLayout addcontain;
	private FrameLayout native_detail;
	private LinearLayout banner_native;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_downloader);
		trending = findViewById(R.id.trending);

		// Going offline only raises the dialog; the rest of onCreate still runs, so tiles are
		// wired either way. The dialog is not cancelable, so btn_no is the only way out of it.
		if (!isConnected()) {

			Dialog dialog = new Dialog(DownloaderActivity.this);
			dialog.setContentView(R.layout.internet_dialog);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			dialog.setCancelable(false);
			dialog.show();

			RelativeLayout btn_no = dialog.findViewById(R.id.btn_no);
			btn_no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// HomeActivity is handed to Constant.CallIntent before the dialog is
					// dismissed.
					Constant.CallIntent(DownloaderActivity.this, HomeActivity.class);
					dialog.dismiss();

				}
			});
		}

		fb = findViewById(R.id.fb);
		twitter = findViewById(R.id.twitter);
		tiktok = findViewById(R.id.tiktok);
		roposo= findViewById(R.id.roposo);
		moj = findViewById(R.id.moj);

		back = findViewById(R.id.back);
		addcontain = findViewById(R.id.addcontain);
		native_detail = findViewById(R.id.native_detail);
		banner_native = findViewById(R.id.banner_native);

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Routing the back icon through onBackPressed gives it the same ad gating as the
				// system back key.
				onBackPressed();
			}
		});
		fb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Incrementing before the check makes this tap count toward the threshold. With
				// getButton_click_no at 3 and start_admob below getAD_SECOND, taps 1 and 2 go
				// straight through and tap 3 calls loadadmobad. If that ad never loads, nothing
				// resets the counter, so tap 4 tries again.
				ADSConstant.btn_click++;
				// Either threshold alone is enough; start_admob is checked first and is only read
				// here.
				if(ADSConstant.start_admob >= Constant.getAD_SECOND(DownloaderActivity.this)){

					loadadmobad(FaceBookActivity.class);
				}else {
					if (ADSConstant.btn_click >= Constant.getButton_click_no(DownloaderActivity.this)) {
						loadadmobad(FaceBookActivity.class);
					} else {
						Constant.CallIntent(DownloaderActivity.this, FaceBookActivity.class);

					}
				}
			}
		});
		// Same gating as the fb tile; the target is TwitterActivity.
		twitter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ADSConstant.btn_click++;
				if(ADSConstant.start_admob >= Constant.getAD_SECOND(DownloaderActivity.this)){

					loadadmobad(TwitterActivity.class);
				}else {
					if (ADSConstant.btn_click >= Constant.getButton_click_no(DownloaderActivity.this)) {
						loadadmobad(TwitterActivity.class);
					} else {
						Constant.CallIntent(DownloaderActivity.this, TwitterActivity.class);

					}
				}
			}
		});
		// Same gating; the tiktok tile targets MitroActivity.
		tiktok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ADSConstant.btn_click++;
				if(ADSConstant.start_admob >= Constant.getAD_SECOND(DownloaderActivity.this)){

					loadadmobad(MitroActivity.class);
				}else {
					if (ADSConstant.btn_click >= Constant.getButton_click_no(DownloaderActivity.this)) {
						loadadmobad(MitroActivity.class);
					} else {
						Constant.CallIntent(DownloaderActivity.this, MitroActivity.class);

					}
				}
			}
		});
		// Same gating; the roposo tile targets RizzleActivity.
		roposo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ADSConstant.btn_click++;
				if(ADSConstant.start_admob >= Constant.getAD_SECOND(DownloaderActivity.this)){

					loadadmobad(RizzleActivity.class);
				}else {
					if (ADSConstant.btn_click >= Constant.getButton_click_no(DownloaderActivity.this)) {
						loadadmobad(RizzleActivity.class);
					} else {
						Constant.CallIntent(DownloaderActivity.this, RizzleActivity.class);

					}
				}
			}
		});
		// Same gating; the moj tile targets SharchatActivity.
		moj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ADSConstant.btn_click++;
				if(ADSConstant.start_admob >= Constant.getAD_SECOND(DownloaderActivity.this)){

					loadadmobad(SharchatActivity.class);
				}else {
					if (ADSConstant.btn_click >= Constant.getButton_click_no(DownloaderActivity.this)) {
						loadadmobad(SharchatActivity.class);
					} else {
						Constant.CallIntent(DownloaderActivity.this, SharchatActivity.class);

					}
				}
			}
		});

		// Same gating; the trending tile, looked up first in onCreate, targets
		// TiktikStatusActivity.
		trending.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ADSConstant.btn_click++;
				if(ADSConstant.start_admob >= Constant.getAD_SECOND(DownloaderActivity.this)){

					loadadmobad(TiktikStatusActivity.class);
				}else {
					if (ADSConstant.btn_click >= Constant.getButton_click_no(DownloaderActivity.this)) {
						loadadmobad(TiktikStatusActivity.class);
					} else {
						Constant.CallIntent(DownloaderActivity.this, TiktikStatusActivity.class);

					}
				}
			}
		});

		// Runs after all listeners are set, so the native ad request does not hold back tile
		// wiring.
		bignative();
	}

	/**
	 * Returns true only when an active network exists and reports itself both available and
	 * connected. Any exception is logged and the method yields false.
	 */
	public boolean isConnected() {
		boolean connected = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo nInfo = cm.getActiveNetworkInfo();
			connected = nInfo != null && nInfo.isAvailable() && nInfo.isConnected();
			return connected;
		} catch (Exception e) {
			Log.e("Connectivity Exception", e.getMessage());
		}
		return connected;
	}
	/**
	 * A small native ad is requested into native_detail and banner_native only when online, the ad
	 * status is "on" (any case) and the small native unit id is non-empty. When offline or the
	 * status is not "on", addcontain gets MATCH_PARENT by WRAP_CONTENT params. An empty unit id
	 * with ads on leaves addcontain untouched.
	 */
	public void bignative() {

		if (Constant.isOnline(this)) {
			if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {

				if (Constant.isOnline(this)) {


					if (!Constant.getsmallnative(this).equalsIgnoreCase("")) {

						Constant.load_Small_NativeAds(DownloaderActivity.this, native_detail, banner_native);

						Constant.GoogleNativeSmall = null;

						Constant.load_Small_NativeAds(DownloaderActivity.this, native_detail, banner_native);





					}
				}
			} else {
				// Ads are turned off: addcontain is given full width and content height.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
						(LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
				addcontain.setLayoutParams(params);
			}
		} else {
			// Offline: addcontain gets the same full-width, content-height params.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
					(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
			addcontain.setLayoutParams(params);
		}
	}

	/**
	 * Does nothing if a small native ad is already cached in Constant.GoogleNativeSmall. A
	 * successful load stores it there. A failed load clears it and tries loadAdexMedium_NativeAds
	 * with the other unit id.
	 */
	public static void loadMedium_NativeAds(final Activity activity) {
		if (Constant.GoogleNativeSmall == null) {
			AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getsmallnative(activity));
			builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
				@Override
				public void onNativeAdLoaded(final NativeAd nativeAd) {
					Log.e("AdLog.....", "admob Medium Loading: ");

					Constant.GoogleNativeSmall = nativeAd;

				}

			}).withAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					super.onAdFailedToLoad(loadAdError);
					Constant.GoogleNativeSmall = null;
					loadAdexMedium_NativeAds(activity);
					Log.e("AdLog.....", "admob Medium onAdFailedToLoad: " + loadAdError);
				}

			}).build().loadAd(new AdRequest.Builder().build());
		}
	}


	/**
	 * The end of the small native chain: a failure here clears the cache and makes no further
	 * request.
	 */
	public static void loadAdexMedium_NativeAds(final Activity activity) {
		if (Constant.GoogleNativeSmall == null) {
			AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getAdex_Small_Native(activity));

			builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
				@Override
				public void onNativeAdLoaded(final NativeAd nativeAd) {
					Log.e("AdLog.....", "adex Medium Loading: ");

					Constant.GoogleNativeSmall = nativeAd;


				}

			}).withAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					super.onAdFailedToLoad(loadAdError);
					Constant.GoogleNativeSmall = null;
					Log.e("AdLog.....", "adex Medium onAdFailedToLoad: " + loadAdError);
				}

			}).build().loadAd(new AdRequest.Builder().build());
		}
	}




	/**
	 * Same cache-then-fallback pattern as the small native loader, using Constant.GoogleNativeBig
	 * and the big native unit id.
	 */
	public static void loadBig_NativeAds(final Activity activity) {
		if (Constant.GoogleNativeBig == null) {
			AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getbignative(activity));
			builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
				@Override
				public void onNativeAdLoaded(final NativeAd nativeAd) {
					Log.e("AdLog.....", "admob Loading: ");

					Constant.GoogleNativeBig = nativeAd;


				}

			}).withAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					super.onAdFailedToLoad(loadAdError);
					Constant.GoogleNativeBig = null;
					// Fallback to the second big native unit. Its own failure stops the chain.
					loadAdexBig_NativeAds(activity);

					Log.e("AdLog.....", "admob onAdFailedToLoad: " + loadAdError);
				}

			}).build().loadAd(new AdRequest.Builder().build());
		}
	}


	/**
	 * The end of the big native chain: success caches the ad and failure just clears the cache.
	 */
	public static void loadAdexBig_NativeAds(final Activity activity) {
		if (Constant.GoogleNativeBig == null) {
			AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getAdex_Big_Native(activity));

			builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
				@Override
				public void onNativeAdLoaded(final NativeAd nativeAd) {
					Log.e("AdLog.....", "adex Loading: ");

					Constant.GoogleNativeBig = nativeAd;


				}

			}).withAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					super.onAdFailedToLoad(loadAdError);
					Constant.GoogleNativeBig = null;

					Log.e("AdLog.....", "adex onAdFailedToLoad: " + loadAdError);
				}

			}).build().loadAd(new AdRequest.Builder().build());
		}
	}
	/**
	 * Three guards apply: online, ad status "on" and a non-empty primary unit id. If any guard
	 * fails, navactivity goes straight to Constant.CallIntent. Otherwise a non-cancelable loading
	 * dialog blocks the screen until the load callback dismisses it.
	 */
	public void loadadmobad(final Class<?> navactivity) {

		if (Constant.isOnline(this)) {
			if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {

				if (!Constant.getinter_OTHER(this).equals("")) {

					final Dialog dialog = new Dialog(this);
					dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.adload_dialog, null));
					dialog.setCancelable(false);
					dialog.show();
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

					AdRequest adRequest = new AdRequest.Builder().build();
					InterstitialAd.load(this, Constant.getinter_OTHER(this), adRequest, new InterstitialAdLoadCallback() {
						@Override
						public void onAdLoaded(InterstitialAd interstitialAd) {
							// The mInterstitialAd reference will be null until
							// an ad is loaded.
							mInterstitialAd = interstitialAd;
							ADSConstant.isintertial_loaded = true;
							dialog.dismiss();

							// If the activity dropped below STARTED while loading, the ad is not
							// shown. The flag is cleared and the target is opened directly, but
							// btn_click and start_admob keep their values.
							if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
								mInterstitialAd.show(DownloaderActivity.this);
							} else {
								ADSConstant.isintertial_loaded = false;
								Constant.CallIntent(DownloaderActivity.this, navactivity);
							}
							// The callback is attached even on the path where the ad was not
							// shown; those events then never fire.
							mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

								public void onAdDismissedFullScreenContent() {
									// Called when fullscreen content is dismissed.
									Log.d("TAG", "The ad was dismissed.");

									// Resetting both counters to 0 means the next ad needs the
									// full click count or timer again. The work runs on the UI
									// thread before the target is opened.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											ADSConstant.isintertial_loaded = false;
											ADSConstant.start_admob = 0;
											ADSConstant.btn_click = 0;
											Constant.CallIntent(DownloaderActivity.this, navactivity);

										}
									});
								}

								@Override
								public void onAdFailedToShowFullScreenContent(AdError adError) {
									// Called when fullscreen content failed to show.
									Log.d("TAG", "The ad failed to show.");
									// The loading dialog was already dismissed in onAdLoaded. A
									// show failure retries with the fallback unit rather than
									// opening the target.
									dialog.dismiss();
									loadAdexadmobads(navactivity);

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
							// Handle the error
							super.onAdFailedToLoad(loadAdError);
							mInterstitialAd = null;
							// A load failure closes the loading dialog and moves to the fallback
							// unit, which will open the target in any case.
							dialog.dismiss();
							loadAdexadmobads(navactivity);
						}
					});


				} else {
					Constant.CallIntent(this, navactivity);

				}
			} else {
				Constant.CallIntent(this, navactivity);

			}
		} else {
			Constant.CallIntent(this, navactivity);

		}
	}

	/**
	 * Works like loadadmobad but with the fallback unit and no loading dialog. It ends the chain:
	 * a load or show failure hands navactivity to Constant.CallIntent instead of retrying. The
	 * guards are the same, so an empty fallback unit id also navigates directly.
	 */
	public void loadAdexadmobads(final Class<?> navactivity) {

		if (Constant.isOnline(this)) {
			if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {

				if (!Constant.getAdex_inter_Other(this).equals("")) {


					AdRequest adRequest = new AdRequest.Builder().build();
					InterstitialAd.load(this, Constant.getAdex_inter_Other(this), adRequest, new InterstitialAdLoadCallback() {
						@Override
						public void onAdLoaded(InterstitialAd interstitialAd) {
							// The mInterstitialAd reference will be null until
							// an ad is loaded.
							mInterstitialAd = interstitialAd;
							ADSConstant.isintertial_loaded = true;


							// Same lifecycle check as the primary path. If the activity is not
							// started, the target opens without the ad and the counters stay as
							// they are.
							if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
								mInterstitialAd.show(DownloaderActivity.this);
							} else {
								ADSConstant.isintertial_loaded = false;
								Constant.CallIntent(DownloaderActivity.this, navactivity);
							}
							mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

								public void onAdDismissedFullScreenContent() {
									// Called when fullscreen content is dismissed.
									Log.d("TAG", "The ad was dismissed.");

									runOnUiThread(new Runnable() {
										@Override
										public void run() {

											ADSConstant.isintertial_loaded = false;
											ADSConstant.start_admob = 0;
											ADSConstant.btn_click = 0;
											Constant.CallIntent(DownloaderActivity.this, navactivity);

										}
									});
								}

								@Override
								public void onAdFailedToShowFullScreenContent(AdError adError) {
									// Called when fullscreen content failed to show.
									Log.d("TAG", "The ad failed to show.");
									// Ends the chain here, with no further retry and no counter
									// reset.
									Constant.CallIntent(DownloaderActivity.this, navactivity);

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
							// Handle the error
							super.onAdFailedToLoad(loadAdError);
							mInterstitialAd = null;
							// Load failure navigates directly and leaves btn_click and start_admob
							// unchanged.
							Constant.CallIntent(DownloaderActivity.this, navactivity);
						}
					});
				} else {
					Constant.CallIntent(this, navactivity);

				}
			} else {
				Constant.CallIntent(this, navactivity);

			}
		} else {
			Constant.CallIntent(this, navactivity);

		}
	}
	@Override
	public void onBackPressed() {

		// Back presses add to the same counter as tile taps. The ad gating applies only when
		// getinter_Back is "true" in any case; otherwise HomeActivity opens directly.
		// super.onBackPressed is never called, so this method does not finish the activity.
		ADSConstant.btn_click++;
		if (Constant.getinter_Back(this).equalsIgnoreCase("true")) {
			if(ADSConstant.start_admob >= Constant.getAD_SECOND(this)){

				loadadmobad(HomeActivity.class);
			}else {
				if (ADSConstant.btn_click >= Constant.getButton_click_no(this)) {
					loadadmobad(HomeActivity.class);
				} else {
					Constant.CallIntent(this, HomeActivity.class);

				}
			}
		} else {
			Constant.CallIntent(this, HomeActivity.class);

		}
	}
}
