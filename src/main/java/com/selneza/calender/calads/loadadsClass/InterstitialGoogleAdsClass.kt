/*
 * Keeps one interstitial ad in process-wide state and decides, on each request, whether to show
 * it. showGoogleInterstitial counts every request and starts a load when no ad is held. It shows
 * the ad only when no pause is running, the show cap is not reached and enough requests have built
 * up. Dismissing the ad starts the pause and preloads the next one, while a failed show only
 * reloads.
 */
package com.selneza.calender.calads.loadadsClass

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.selneza.calender.AnalyticsLogger
import com.selneza.calender.MainApplication
import com.selneza.calender.activity.LanguageActivity
import com.selneza.calender.calads.utils.AdsIDClass

/**
 * The one interstitial of the process. It is shown at most GInterMaximumInterShow times, on every
 * GInterGapBetweenTwoInter-th request, and never while the GInterCountDownTimer pause that follows
 * a full-screen ad is running.
 */
object InterstitialGoogleAdsClass {
    private var interstitialAd: InterstitialAd? = null
    private var isLoading = false
    private var showCount = 0
    private var requestCount = 0
    private var isTimerRunning = false

    fun googleLoadInterstitial(activity: Activity) {
        // Only one load runs at a time, and none starts while an ad is held or the device is
        // offline.
        if (interstitialAd != null || isLoading || !AdsIDClass.isConnected(activity)) return
        isLoading = true
        InterstitialAd.load(
            activity, AdsIDClass.GL_INTERSTITIAL_ID, LanguageActivity.buildAdRequest(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    isLoading = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                    isLoading = false
                }
            })
    }

    fun showGoogleInterstitial(activity: Activity, tag: String) {
        // Every request counts, including ones that find no ad or are blocked. For example, with a
        // gap of 3, requests one and two return early, and the third shows the ad and resets the
        // count to 0.
        requestCount++
        val ad = interstitialAd
        if (ad == null) {
            googleLoadInterstitial(activity)
            return
        }
        if (isTimerRunning || showCount >= AdsIDClass.GInterMaximumInterShow ||
            requestCount < AdsIDClass.GInterGapBetweenTwoInter
        ) return
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // The ad is dropped so googleLoadInterstitial can load a new one, since that
                // method returns early while an ad is held.
                interstitialAd = null
                startTimerForInter()
                googleLoadInterstitial(activity)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                interstitialAd = null
                googleLoadInterstitial(activity)
            }
        })
        // The counters change before show, so a request that arrives during the ad is measured
        // from this show.
        requestCount = 0
        showCount++
        val analytics = MainApplication.firebaseAnalytics
        if (analytics != null) {
            AnalyticsLogger.logEvent(analytics, tag)
        }
        ad.show(activity)
    }

    /** Starts the pause after a full-screen ad during which no interstitial is shown. */
    fun startTimerForInter() {
        isTimerRunning = true
        Handler(Looper.getMainLooper()).postDelayed({ isTimerRunning = false }, AdsIDClass.GInterCountDownTimer)
    }
}
