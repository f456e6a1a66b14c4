/*
 * Handles the result of an app-open load started by Spl_Open_Ads. On success it stores the ad and
 * load time in shared state. When the settings allow, the splash is still pending and the app is
 * not paused, it shows the ad at once with a listener that marks the splash handled. On failure it
 * records the failure and uses the manager's handler to schedule a navigation attempt 3.5 seconds
 * later, which an activity pause cancels.
 */
package com.selneza.calender.calads.loadadsClass;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.selneza.calender.calads.utils.AdsIDClass;

import java.util.Date;

public final class SplashAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    final Spl_Open_Ads openAds;


    public SplashAdLoadCallback(Spl_Open_Ads openAds) {
        this.openAds = openAds;
    }


    // Entry point for the delayed task posted after a failed load.
    private static void openNextScreenAfterFailure(Spl_Open_Ads ads) {
        // Navigates only when the online splash setting is not "yes", the splash is unhandled,
        // nothing is paused and no forced update is pending; it leaves from the latest current
        // activity.
        if (!Intrinsics.areEqual(AdsIDClass.INSTANCE.getOnlineSplashAppOpen(), "yes")
                && !AdsIDClass.INSTANCE.isSplashShowed() &&
                !ads.isPaused() && !Intrinsics.areEqual(AdsIDClass.INSTANCE.getAppUpdateNow(), "yes")) {
            AdsIDClass.INSTANCE.setSplashShowed(true);
            ads.initIntent(ads.currentActivity);
        }
    }

    @Override
    public void onAdLoaded( AppOpenAd appOpenAd) {
        Intrinsics.checkNotNullParameter(appOpenAd, "ad");
        Spl_Open_Ads.Companion.setAppOpenAd(appOpenAd);
        Spl_Open_Ads.Companion.setLoadingAd(false);
        Spl_Open_Ads.Companion.setFailedToLoad(false);
        // Starts the four-hour freshness window that isAdAvailable checks.
        this.openAds.loadTime = new Date().getTime();
        if (!Intrinsics.areEqual(AdsIDClass.INSTANCE.getOnlineSplashAppOpen(), "yes")) {
            // The ad is shown straight away only when the splash app-open setting is "yes", the
            // splash is still pending and no forced update is pending.
            if (Intrinsics.areEqual(AdsIDClass.INSTANCE.getSplashAppOpenShow(), "yes") && !AdsIDClass.INSTANCE.isSplashShowed() && !Intrinsics.areEqual(AdsIDClass.INSTANCE.getAppUpdateNow(), "yes")) {
                // The ad and loadTime were just set, so availability here mainly guards against a
                // paused app.
                if (this.openAds.isAdAvailable() && !this.openAds.isPaused()) {
                    this.openAds.showIfAvailable(this.openAds.currentActivity, new MarkSplashShownListener());
                }
            }
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "error");
        Spl_Open_Ads.Companion.setLoadingAd(false);
        Spl_Open_Ads.Companion.setFailedToLoad(true);
        loadAdError.getCode();
        this.openAds.setMHandler(new Handler(Looper.getMainLooper()));

        this.openAds.setRunnable(() -> openNextScreenAfterFailure(this.openAds));
        Handler mHandler = this.openAds.getMHandler();
        if (mHandler != null) {
            Runnable runnable = this.openAds.getRunnable();
            Intrinsics.checkNotNull(runnable);
            // Fires after 3500 ms unless onActivityPaused removes this same runnable from this
            // handler first.
            mHandler.postDelayed(runnable, 3500);
        }

    }
}
