/*
 * The launcher screen. onCreate requests the consent status; on success it shows the consent form
 * if one is required, and on failure it logs and schedules proceed. proceed posts openNextScreen
 * on the main handler after a delay; openNextScreen stops when the splash is finishing or an
 * app-open ad is on its way, shows the forced-update dialog when asked to, and otherwise opens
 * MainActivity or CallPermissionActivity and finishes. loadLanguageNativeAd preloads the language
 * screen's native ad, and onDestroy drops every pending post.
 */
package com.selneza.calender.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.airbnb.lottie.LottieAnimationView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.selneza.calender.NativeAdLoadedCallback
import com.selneza.calender.ActivityBackPressedCallback
import com.selneza.calender.ActivityNavigator
import com.selneza.calender.AnalyticsLogger
import com.selneza.calender.ConsentDismissListener
import com.selneza.calender.HostActivity
import com.selneza.calender.MainApplication
import com.selneza.calender.R
import com.selneza.calender.calads.firebaseId.RemoteConfigAdsClass
import com.selneza.calender.calads.loadadsClass.GoogleBigNativeLoadClass
import com.selneza.calender.calads.loadadsClass.Spl_Open_Ads
import com.selneza.calender.calads.utils.AdsIDClass
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The launcher screen: asks for consent, fetches the ad settings and lets the app-open ad lead on;
 * if no ad does within splashTime, it opens the next screen itself (or the forced-update dialog).
 */
class SplashActivity : HostActivity() {
    lateinit var consentInformation: ConsentInformation
    val mobileAdsStarted = AtomicBoolean(false)
    /**
     * Five seconds, the delay used when the consent request fails.
     */
    val splashTime = 5000L
    private var remoteConfigAdsClass: RemoteConfigAdsClass? = null
    /**
     * Bound to the main looper, so openNextScreen runs on the UI thread; onDestroy clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Static, so other classes can reach the animation; onDestroy clears it again.
        splashAnimation = findViewById(R.id.splashAnimation)
        isSplashShown = true
        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 8))

        remoteConfigAdsClass = RemoteConfigAdsClass(this)

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Sends the tag that the user is not under the age of consent.
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        consentInformation.requestConsentInfoUpdate(
            this, params,
            { UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, ConsentDismissListener(this)) },
            { error ->
                Log.w("TAG", "${error.errorCode}: ${error.message}")
                // Without this the splash would wait on a consent result that never comes.
                proceed(splashTime)
            })

        val analytics = MainApplication.firebaseAnalytics
        // Analytics may not be set up yet; the log is then skipped.
        if (analytics != null) {
            AnalyticsLogger.logEvent(analytics, "SplashAct_onCreate")
        }
    }

    /** Opens the next screen after [delay] ms unless the app-open ad has taken over. */
    fun proceed(delay: Long) {
        // Each call posts a new run; if two run, the second finds the splash finishing and
        // returns.
        handler.postDelayed({ openNextScreen() }, delay)
    }

    private fun openNextScreen() {
        // Guards against a run arriving after the splash has already left.
        if (isFinishing) return
        // A loading or showing app-open ad leaves the splash itself (Spl_Open_Ads.initIntent).
        if (Spl_Open_Ads.isAdOnItsWay()) return
        val updateDialog = remoteConfigAdsClass?.mUpdateDialog
        // A forced update blocks navigation and leaves the splash open; the isShowing check keeps
        // repeated runs from calling show again.
        if (AdsIDClass.appUpdateNow == "yes" && updateDialog != null) {
            if (!updateDialog.isShowing) updateDialog.show()
            return
        }
        // Set only on the path that leaves for the next screen.
        AdsIDClass.isSplashShowed = true
        val languageDone = ActivityNavigator.getPreferences(this).isLanguageDone()
        // Users who have finished the language step go to MainActivity; all others start at
        // CallPermissionActivity.
        ActivityNavigator.openActivity(
            this,
            if (languageDone) MainActivity::class.java else CallPermissionActivity::class.java
        )
        finish()
    }

    /** Preloads the language screen's native ad while the user goes through the onboarding. */
    fun loadLanguageNativeAd() {
        // Users past the language step never see that screen, so no ad is loaded for it.
        if (ActivityNavigator.getPreferences(this).isLanguageDone()) return
        // The ad is loaded only when native ads are on for the language screen and it is not set
        // to show only more-apps entries.
        if (AdsIDClass.showNativeInLanguage != "yes" || AdsIDClass.onlyShowLanguageMoreapp == "yes") return
        val loader = GoogleBigNativeLoadClass.INSTANCE
        // The flag is set before either load starts.
        loader.inSplashLanguageLoading = true
        // The big layout and the banner layout use different ad ids and callback codes.
        if (AdsIDClass.showBigNativeInLanguage == "yes") {
            loader.loadBigNativeAds(this, AdsIDClass.GL_BIG_NATIVE_LANGUAGE, NativeAdLoadedCallback(2))
        } else {
            loader.loadBigNativeAds(this, AdsIDClass.GL_NATIVE_BANNER_LANGUAGE, NativeAdLoadedCallback(3))
        }
    }

    override fun onDestroy() {
        // A null token removes every pending post, so no openNextScreen can start a screen after
        // the splash is destroyed.
        handler.removeCallbacksAndMessages(null)
        // Releases the static reference to this activity's view.
        splashAnimation = null
        super.onDestroy()
    }

    companion object {
        @JvmField
        var splashAnimation: LottieAnimationView? = null
        var isSplashShown = false
    }
}
