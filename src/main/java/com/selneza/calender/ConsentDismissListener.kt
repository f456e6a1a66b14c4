/*
 * Handles the dismissal of the consent form shown by SplashActivity. Any form error is only
 * logged, and nothing else happens unless the consent information allows ad requests. When it
 * does, the listener continues the splash flow, logs a success event if analytics exist, and
 * initializes the ads SDK with a listener. On a connected splash it starts the open-ad loader
 * once. It reads and writes state held on the activity (mobileAdsStarted, splashTime) and the
 * shared AdsIDClass.firstOfflineSplash flag.
 */
package com.selneza.calender

import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.selneza.calender.activity.SplashActivity
import com.selneza.calender.calads.loadadsClass.Spl_Open_Ads
import com.selneza.calender.calads.utils.AdsIDClass

class ConsentDismissListener(val activity: SplashActivity) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(e: FormError?) {
        if (e != null) {
            Log.w("TAG", "${e.errorCode}: ${e.message}")
        }

        val consent = activity.consentInformation
        if (consent.canRequestAds()) {
            // getAndSet returns the old value while setting true, so only the first dismissal sees
            // false and takes the plain initialize branch.
            val adsAlreadyStarted = activity.mobileAdsStarted.getAndSet(true)
            val splashTime = activity.splashTime
            if (adsAlreadyStarted) {
                activity.proceed(splashTime)
            } else {
                MobileAds.initialize(activity)
                activity.proceed(splashTime)
            }
            val firebaseAnalytics = MainApplication.firebaseAnalytics
            if (firebaseAnalytics != null) {
                AnalyticsLogger.logEvent(firebaseAnalytics, "Gdpr_successful")
            }
            MobileAds.initialize(activity, MobileAdsInitListener(activity))
            if (AdsIDClass.isConnected(activity) && !AdsIDClass.firstOfflineSplash) {
                // Setting the flag before constructing the loader keeps later dismissals from
                // building another one while it stays true.
                AdsIDClass.firstOfflineSplash = true
                val mainApplication = activity.application as MainApplication
                Spl_Open_Ads(mainApplication, activity)
            }
        }
    }
}
