/*
 * Turns the text typed into the input field into a mirrored, reversed, or reversed-then-mirrored
 * copy, shows it in an output view, and lets the user copy, share or delete that output. Tapping a
 * mode button updates three shared flags and then rebuilds the output. The both flag wins over
 * mirror, and mirror wins over reverse. The activity also places a native ad or a banner in its ad
 * container when the device is online and ads are on. On back press it may show an interstitial
 * before opening StylistActivity, trying a primary unit, then a second unit, and otherwise
 * navigating at once. The companion object preloads native ads into static slots on Constant in
 * the same primary-then-second order.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Mirror

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.pelvavex.latestversionapp.ChatStyle.activity.StylistActivity
import com.pelvavex.latestversionapp.ChatStyle.extrass.copyText
import com.pelvavex.latestversionapp.ChatStyle.extrass.shareText
import com.pelvavex.latestversionapp.ChatStyle.extrass.StoredData
import com.pelvavex.latestversionapp.ChatStyle.extrass.ResourceHelper
import com.pelvavex.latestversionapp.R
import com.pelvavex.latestversionapp.ads.ADSConstant
import com.pelvavex.latestversionapp.ads.Constant

/**
 * The activity is its own click listener, so the single onClick below handles all six buttons
 * registered in setOnClickListener.
 */
class MirrorTextActivity_ChatTranslator : AppCompatActivity(), View.OnClickListener {
    private lateinit var utils: ResourceHelper
    /**
     * The three mode flags are read by setUI and generateRequiredText in the order both, mirror,
     * reverse. When all three are true the output is reversed and then mirrored.
     */
    private var mirrorSelect: Boolean = false
    private var reverseSelect: Boolean = false
    private var bothSelect: Boolean = false
    private lateinit var nativelay: FrameLayout
    lateinit var rlv_tool: RelativeLayout
    lateinit var iv_back: ImageView
    /**
     * Holds the interstitial between load and show. Each load path sets it when an ad arrives and
     * clears it once the ad is shown or fails to load.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private lateinit var native_detail: FrameLayout
    private lateinit var banner_native: LinearLayout
    lateinit var addcontain: RelativeLayout
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mirror_text)
        // Runs before addTextChangeListener, so clearing the input here happens before the watcher
        // is attached.
        doInitializer()
        setOnClickListener()
        addTextChangeListener()

        nativelay = findViewById(R.id.nativelay)

        rlv_tool = findViewById(R.id.rlv_tool)

        iv_back = findViewById(R.id.iv_back)
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })

        native_detail = findViewById(R.id.native_detail)
        banner_native = findViewById(R.id.banner_native)
        addcontain = findViewById(R.id.addcontain)
        // Called only after native_detail, banner_native and addcontain are bound. mediamnative
        // reads these lateinit fields and would throw if any were still unset.
        mediamnative()


    }

    /**
     * Picks the ad layout from settings read through Constant. If the device is online, ads are
     * "on", the rect-banner flag is "false" and a small native id is set, it fills the native
     * views. A rect-banner flag other than "false" shows a medium banner instead. When the device
     * is offline or ads are off, the container only has its height set to wrap content. An empty
     * small native id leaves the container untouched.
     */
    fun mediamnative() {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equals("on", ignoreCase = true)) {
                if (Constant.isOnline(this)) {
                    if (Constant.getis_rectbanner(this).equals("false", ignoreCase = true)) {
                        if (!Constant.getsmallnative(this).equals("", ignoreCase = true)) {
                            // With the twist flag "true", the container is also switched to
                            // wrap-content height before the native ad is placed.
                            if (Constant.getis_twist(this).equals("true", ignoreCase = true)) {
                                val params =
                                    LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                addcontain.setLayoutParams(params)
                            }
                            Constant.load_Medium_NativeAds(this, native_detail, banner_native)
                            // Clearing the cached small native after it has been placed makes the
                            // null check in loadMedium_NativeAds pass, so a fresh load starts on
                            // the next line.
                            Constant.GoogleNativeSmall = null
                            loadMedium_NativeAds(this)
                        }
                    } else {
                        Constant.MediumBanner(this, banner_native)
                    }
                }
            } else {
                // Ads are off, so the container is set to wrap content with match-parent width.
                val params =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                addcontain.setLayoutParams(params)
            }
        } else {
            val params =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            addcontain.setLayoutParams(params)
        }
    }

    /**
     * Counts every back press, then decides whether an interstitial comes before StylistActivity.
     * If the back-interstitial flag is "true", an ad is attempted once start_admob reaches the
     * ad-second setting or btn_click reaches the click setting. For example, with a click setting
     * of 3 and the time not yet reached, the first two presses navigate directly and the third
     * attempts an ad.
     */
    override fun onBackPressed() {
        ADSConstant.btn_click = ADSConstant.btn_click + 1

        if (Constant.getinter_Back(this).equals("true", ignoreCase = true)) {
            if (ADSConstant.start_admob >= Constant.getAD_SECOND(this)) {
                loadadmobad(StylistActivity::class.java)
            } else {
                if (ADSConstant.btn_click >= Constant.getButton_click_no(this)) {
                    loadadmobad(StylistActivity::class.java)
                } else {
                    Constant.CallIntent(this, StylistActivity::class.java)
                }
            }
        } else {
            Constant.CallIntent(this, StylistActivity::class.java)
        }


    }

    /**
     * First interstitial attempt, using the "other" unit id. Every gate that fails (offline, ads
     * not "on", empty id) navigates to navactivity at once. Otherwise the ad loads behind a dialog
     * and, if it fails to load or show, falls through to loadAdexadmobads.
     */
    fun loadadmobad(navactivity: Class<*>) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equals("on", ignoreCase = true)) {
                if (!Constant.getinter_OTHER(this).equals("")) {
                    // The non-cancelable dialog blocks input while the load is in flight. Each
                    // load outcome dismisses it, so the user is never left behind it.
                    val dialog = Dialog(this)
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.adload_dialog, null))
                    dialog.setCancelable(false)
                    dialog.show()
                    dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val adRequest = AdRequest.Builder().build()
                    InterstitialAd.load(this,
                        Constant.getinter_OTHER(this),
                        adRequest,
                        object : InterstitialAdLoadCallback() {
                            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                mInterstitialAd = interstitialAd
                                ADSConstant.isintertial_loaded = true
                                dialog.dismiss()
                                // The ad is shown only while the activity is at least STARTED.
                                // Otherwise it is skipped and the target opens at once.
                                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                    // The show call returns before the ad closes, so navigation is
                                    // left to the dismiss callback below rather than done here.
                                    mInterstitialAd!!.show(this@MirrorTextActivity_ChatTranslator)
                                } else {
                                    ADSConstant.isintertial_loaded = false
                                    Constant.CallIntent(this@MirrorTextActivity_ChatTranslator, navactivity)
                                }
                                mInterstitialAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                                    // After a shown ad, navigation happens only once it is closed.
                                    // The shared counters are reset here so the next ad needs a
                                    // full time or click cycle again.
                                    override fun onAdDismissedFullScreenContent() {
                                        Log.d("TAG", "The ad was dismissed.")
                                        runOnUiThread(object : Runnable {
                                            public override fun run() {
                                                ADSConstant.isintertial_loaded = false
                                                ADSConstant.start_admob = 0
                                                ADSConstant.btn_click = 0
                                                Constant.CallIntent(this@MirrorTextActivity_ChatTranslator, navactivity)
                                            }
                                        })
                                    }

                                    // When a loaded ad cannot be shown, the second unit gets a try
                                    // rather than navigating straight away.
                                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                        Log.d("TAG", "The ad failed to show.")
                                        dialog.dismiss()
                                        loadAdexadmobads(navactivity)
                                    }

                                    override fun onAdShowedFullScreenContent() {
                                        // Clearing the field once the ad is on screen keeps this
                                        // shown ad from being shown again.
                                        mInterstitialAd = null
                                        Log.d("TAG", "The ad was shown.")
                                    }
                                })
                            }

                            // On a load failure the dialog is closed and the second unit is tried.
                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                super.onAdFailedToLoad(loadAdError)
                                mInterstitialAd = null
                                dialog.dismiss()
                                loadAdexadmobads(navactivity)
                            }
                        })
                } else {
                    Constant.CallIntent(this, navactivity)
                }
            } else {
                Constant.CallIntent(this, navactivity)
            }
        } else {
            Constant.CallIntent(this, navactivity)
        }
    }

    /**
     * Second and last interstitial attempt, using the second unit id. Unlike loadadmobad it shows
     * no dialog. Every failure here, in the gates, the load or the show, navigates to navactivity
     * directly, so the chain stops after two attempts.
     */
    fun loadAdexadmobads(navactivity: Class<*>) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equals("on", ignoreCase = true)) {
                if (!Constant.getAdex_inter_Other(this).equals("")) {
                    val adRequest = AdRequest.Builder().build()
                    InterstitialAd.load(this,
                        Constant.getAdex_inter_Other(this),
                        adRequest,
                        object : InterstitialAdLoadCallback() {
                            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                mInterstitialAd = interstitialAd
                                ADSConstant.isintertial_loaded = true
                                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                    mInterstitialAd!!.show(this@MirrorTextActivity_ChatTranslator)
                                } else {
                                    ADSConstant.isintertial_loaded = false
                                    Constant.CallIntent(this@MirrorTextActivity_ChatTranslator, navactivity)
                                }
                                mInterstitialAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                                    override fun onAdDismissedFullScreenContent() {
                                        Log.d("TAG", "The ad was dismissed.")
                                        runOnUiThread(object : Runnable {
                                            public override fun run() {
                                                ADSConstant.isintertial_loaded = false
                                                // Resetting start_admob and btn_click makes the next
                                                // ad wait for a new time or click threshold.
                                                ADSConstant.start_admob = 0
                                                ADSConstant.btn_click = 0
                                                Constant.CallIntent(this@MirrorTextActivity_ChatTranslator, navactivity)
                                            }
                                        })
                                    }

                                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                        Log.d("TAG", "The ad failed to show.")
                                        // When the fallback ad cannot be shown, the user is sent
                                        // on to the target without another attempt.
                                        Constant.CallIntent(this@MirrorTextActivity_ChatTranslator, navactivity)
                                    }

                                    override fun onAdShowedFullScreenContent() {
                                        mInterstitialAd = null
                                        Log.d("TAG", "The ad was shown.")
                                    }
                                })
                            }

                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                super.onAdFailedToLoad(loadAdError)
                                mInterstitialAd = null
                                // A failed fallback load ends the chain by navigating to the
                                // target.
                                Constant.CallIntent(this@MirrorTextActivity_ChatTranslator, navactivity)
                            }
                        })
                } else {
                    Constant.CallIntent(this, navactivity)
                }
            } else {
                Constant.CallIntent(this, navactivity)
            }
        } else {
            Constant.CallIntent(this, navactivity)
        }
    }

    /**
     * Builds the helper used for string lookups and toasts, clears the input and sets its hint,
     * and prepares the output view.
     */
    private fun doInitializer() {
        utils = ResourceHelper(this)
        findViewById<EditText>(R.id.main_edit_text).setText("")
        findViewById<EditText>(R.id.main_edit_text).setHint(utils.getStringFromResource(R.string.text_here))
        // With ScrollingMovementMethod set, long output scrolls inside the TextView's bounds.
        findViewById<TextView>(R.id.repeated_text_view).movementMethod = ScrollingMovementMethod()
        findViewById<TextView>(R.id.repeated_text_view).textSize = 20f
    }

    private fun setOnClickListener() {
        findViewById<RelativeLayout>(R.id.iv_mirror).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.iv_reverse).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.iv_both).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.iv_copy).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.iv_share).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.iv_delete).setOnClickListener(this)
    }

    private fun addTextChangeListener() {
        // The watcher is handed this activity as it is built.
        findViewById<EditText>(R.id.main_edit_text).addTextChangedListener(MirrorTextWatcher(this))
    }

    /**
     * Writes the output for the current mode. Both is checked first, so the flags' order of
     * priority lives here and in setUI, and the two must stay in step.
     */
    fun generateRequiredText() {
        if (bothSelect) {
            generateBothText()
        } else if (mirrorSelect) {
            generateMirrorText()
        } else if (reverseSelect) {
            generateReverseText()
        } else {
            generateSimpleText()
        }
    }

    private fun generateMirrorText() {
        writeText(convertTextInMirror(findViewById<EditText>(R.id.main_edit_text).text.toString()))
    }

    private fun generateReverseText() {
        writeText(convertTextInReverse(findViewById<EditText>(R.id.main_edit_text).text.toString()))
    }

    /**
     * Reverses first and then mirrors each character. For example, "ab" becomes the mirror form of
     * 'b' followed by the mirror form of 'a'.
     */
    private fun generateBothText() {
        writeText(convertTextInMirror(convertTextInReverse(findViewById<EditText>(R.id.main_edit_text).text.toString())))
    }

    private fun generateSimpleText() {
        writeText(findViewById<EditText>(R.id.main_edit_text).text.toString())
    }

    /**
     * Builds the result from the last index down to 0, so "abc" gives "cba". An empty string skips
     * the loop and returns "".
     */
    private fun convertTextInReverse(str: String): String {
        var reversedText = ""

        for (i in str.length - 1 downTo 0) {
            reversedText = reversedText + str[i]
        }
        return reversedText
    }

    // Replaces each known letter or digit with its mirrored counterpart; other characters are kept as-is
    private fun convertTextInMirror(str: String): String {
        var mirroredText = ""

        // The lookup uses the first index of the character in the simple list and takes the entry
        // at that same index in the mirror list. A character at index 3 in the simple list becomes
        // the mirror list's entry 3, so both lists must keep the same order.
        for (element in str) {
            mirroredText = if (StoredData.simple_small_capital_letters_and_digits.contains(element)) {
                mirroredText + StoredData.mirror_small_capital_letters_and_digits[StoredData.simple_small_capital_letters_and_digits.indexOf(element)]
            } else {
                "$mirroredText$element"
            }
        }
        return mirroredText
    }

    /**
     * Makes the output view visible and replaces its text, the path every generate method takes.
     */
    private fun writeText(text: String) {
        findViewById<TextView>(R.id.repeated_text_view).visibility = View.VISIBLE
        findViewById<TextView>(R.id.repeated_text_view).text = text
    }

    /**
     * Empties the output and leaves it visible, while the input text is left as it is.
     */
    fun deleteText() {
        findViewById<TextView>(R.id.repeated_text_view).text = ""
        findViewById<TextView>(R.id.repeated_text_view).visibility = View.VISIBLE
        findViewById<TextView>(R.id.repeated_text_view).text
        findViewById<TextView>(R.id.repeated_text_view).visibility = View.VISIBLE

    }

    /**
     * Matches the clicked view by identity against each button found by id. A null view is
     * ignored.
     */
    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        if (view === findViewById<View>(R.id.iv_mirror)) {
            mirrorFunction()
        } else if (view === findViewById<View>(R.id.iv_reverse)) {
            reverseFunction()
        } else if (view === findViewById<View>(R.id.iv_both)) {
            bothFunction()
        } else if (view === findViewById<View>(R.id.iv_share)) {
            shareText()
        } else if (view === findViewById<View>(R.id.iv_copy)) {
            copyText()
        } else if (view === findViewById<View>(R.id.iv_delete)) {
            // Delete empties the output first and then clears the input field.
            deleteText()
            findViewById<EditText>(R.id.main_edit_text).setText("")
        }
    }

    /**
     * Toggles mirror and clears the other two flags. Tapping it twice in a row returns to plain
     * text.
     */
    private fun mirrorFunction() {
        mirrorSelect = !mirrorSelect
        reverseSelect = false
        bothSelect = false
        setUI()
    }

    private fun reverseFunction() {
        reverseSelect = !reverseSelect
        bothSelect = false
        mirrorSelect = false
        setUI()
    }

    /**
     * Sets all three flags true rather than toggling. After this, tapping mirror turns
     * mirrorSelect from true to false and clears the rest, so the output falls back to plain text.
     * Tapping reverse does the same through reverseSelect.
     */
    private fun bothFunction() {
        bothSelect = true
        mirrorSelect = true
        reverseSelect = true
        setUI()
    }

    /**
     * Picks the mode hook with the same priority as generateRequiredText, then rebuilds the output
     * so it reflects the new flags at once.
     */
    private fun setUI() {
        if (bothSelect) {
            setBothTextUI()
        } else if (mirrorSelect) {
            setMirrorTextUI()
        } else if (reverseSelect) {
            setReverseTextUI()
        } else {
            setSimpleTextUI()
        }
        generateRequiredText()
    }

    private fun setBothTextUI() {}
    private fun setMirrorTextUI() {}
    private fun setReverseTextUI() {}
    private fun setSimpleTextUI() {}
    /**
     * The two-argument call goes to the imported shareText function, not to this member. When it
     * returns false, a "no text to share" toast is shown.
     */
    private fun shareText() {
        if (!shareText(findViewById<TextView>(R.id.repeated_text_view).text.toString(), this)) {
            utils.showToastFromResource(R.string.no_text_to_share)
        }
    }

    private fun copyText() {
        // The imported copyText returns whether anything was copied. Each result gets its own
        // toast.
        if (copyText(findViewById<TextView>(R.id.repeated_text_view).text.toString(), this)) {
            utils.showToastFromResource(R.string.text_copied)
        } else {
            utils.showToastFromResource(R.string.no_text_to_copy)
        }
    }

    /**
     * Loaders that fill the static native-ad slots on Constant. Each one returns at once while its
     * slot already holds an ad.
     */
    companion object {
        @JvmStatic
        fun loadBig_NativeAds(activity: Activity) {
            // The null guard keeps a second request from starting while a big native ad is already
            // stored.
            if (Constant.GoogleNativeBig == null) {
                AdLoader.Builder(activity, Constant.getbignative(activity)).forNativeAd(object : NativeAd.OnNativeAdLoadedListener {
                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        Log.e("Zorvel.....111", "admob Loading: ")
                        Constant.GoogleNativeBig = nativeAd
                    }
                }).withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        Constant.GoogleNativeBig = null
                        // When the primary big unit fails, the second big unit is tried once. Its
                        // own failure only leaves the slot null.
                        loadAdexBig_NativeAds(activity)
                        Log.e("Zorvel.....", "admob onAdFailedToLoad: $loadAdError")
                    }
                }).build().loadAd(AdRequest.Builder().build())
            }
        }

        @JvmStatic
        fun loadAdexBig_NativeAds(activity: Activity) {
            // The same null check means a success on the primary path between calls makes this
            // fallback do nothing.
            if (Constant.GoogleNativeBig == null) {
                AdLoader.Builder(activity, Constant.getAdex_Big_Native(activity)).forNativeAd(object : NativeAd.OnNativeAdLoadedListener {
                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        Log.e("Zorvel.....", "adex Loading: ")
                        Constant.GoogleNativeBig = nativeAd
                    }
                }).withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        Constant.GoogleNativeBig = null
                        Log.e("Zorvel.....", "adex onAdFailedToLoad: $loadAdError")
                    }
                }).build().loadAd(AdRequest.Builder().build())
            }
        }

        @JvmStatic
        fun loadMedium_NativeAds(activity: Activity) {
            // Fills Constant.GoogleNativeSmall, which mediamnative clears just before calling
            // here.
            if (Constant.GoogleNativeSmall == null) {
                AdLoader.Builder(activity, Constant.getsmallnative(activity))
                    .forNativeAd(object : NativeAd.OnNativeAdLoadedListener {
                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                            Log.e("Zorvel.....", "admob Medium Loading: ")
                            Constant.GoogleNativeSmall = nativeAd
                        }
                    }).withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            Constant.GoogleNativeSmall = null
                            // A failure on the primary medium unit hands over to the second medium
                            // unit. That loader stops after its own failure.
                            loadAdexMedium_NativeAds(activity)
                            Log.e("Zorvel.....", "admob Medium onAdFailedToLoad: $loadAdError")
                        }
                    }).build().loadAd(AdRequest.Builder().build())
            }
        }

        @JvmStatic
        fun loadAdexMedium_NativeAds(activity: Activity) {
            if (Constant.GoogleNativeSmall == null) {
                AdLoader.Builder(activity, Constant.getAdex_Small_Native(activity))
                    .forNativeAd(object : NativeAd.OnNativeAdLoadedListener {
                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                            Log.e("Zorvel.....", "adex Medium Loading: ")
                            Constant.GoogleNativeSmall = nativeAd
                        }
                    }).withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            Constant.GoogleNativeSmall = null
                            Log.e("Zorvel.....", "adex Medium onAdFailedToLoad: $loadAdError")
                        }
                    }).build().loadAd(AdRequest.Builder().build())
            }
        }
    }
}
