package com.selneza.calender

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.selneza.calender.activity.SplashActivity

/**
 * Once the ads SDK is ready, the splash starts loading the language screen's native ad.
 */
class MobileAdsInitListener(val activity: SplashActivity) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        activity.loadLanguageNativeAd()
    }
}
