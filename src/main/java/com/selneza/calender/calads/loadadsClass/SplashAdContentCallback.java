/*
 * Receives full-screen events for a shown app-open ad and moves the app past the splash. On show
 * it flags the ad as showing and pauses the splash animation. On dismissal it clears the ad, may
 * start the interstitial timer, and posts a short delayed task that marks the splash handled and
 * calls initIntent. On a failed show it clears state, runs the listener, and then navigates
 * directly unless the splash was already handled or the pause-resume flag is set.
 */
package com.selneza.calender.calads.loadadsClass;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.selneza.calender.TaskDispatcher;
import com.selneza.calender.activity.SplashActivity;
import com.selneza.calender.calads.utils.AdsIDClass;

public final class SplashAdContentCallback extends FullScreenContentCallback {
    /**
     * May be null, because showIfAvailable can pass a null activity; each navigation path checks
     * it first.
     */
    final Activity activity;
    final Spl_Open_Ads openAds;
    final OnShowAdCompleteListener listener;


    public SplashAdContentCallback(Activity activity, Spl_Open_Ads openAds, OnShowAdCompleteListener onShowAdCompleteListener) {
        this.activity = activity;
        this.openAds = openAds;
        this.listener = onShowAdCompleteListener;
    }


    /**
     * Entry point for the delayed task posted after the ad is dismissed.
     * Marks the splash handled even when activity is null, so no other path navigates again.
     */
    public static void openNextScreenAfterDismiss(Activity activity, Spl_Open_Ads ads) {
        AdsIDClass.INSTANCE.setSplashShowed(true);
        if (activity != null) {
            ads.initIntent(activity);
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdsIDClass.INSTANCE.setAppPauseResume(false);
        Spl_Open_Ads.Companion.setAppOpenAd(null);
        AdsIDClass.INSTANCE.setSplashOpenSuccess(true);
        // Keeping isShowingAd true stops showIfAvailable from loading or showing again, while
        // isAdOnItsWay still returns false because the ad was cleared above.
        Spl_Open_Ads.Companion.setShowingAd(true);
        // The timer starts only when the setting equals "yes"; null or any other value leaves it
        // off.
        boolean closeTimerOn = Intrinsics.areEqual(AdsIDClass.INSTANCE.getSplashCloseTimer(), "yes");
        if (closeTimerOn) {
            InterstitialGoogleAdsClass.INSTANCE.startTimerForInter();
        }

        // Navigation is deferred by 50 ms on the main looper instead of running inside this
        // callback; the posted task ends in openNextScreenAfterDismiss.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskDispatcher( 20, activity, openAds), 50L);
    }

    @Override
    public void onAdFailedToShowFullScreenContent( AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "error");
        Spl_Open_Ads.Companion.setAppOpenAd(null);
        Spl_Open_Ads.Companion.setShowingAd(false);
        adError.getCode();
        // Read before the listener runs: the load callback's listener marks the splash handled.
        boolean splashShowed = AdsIDClass.INSTANCE.isSplashShowed();
        OnShowAdCompleteListener onShowAdCompleteListener = this.listener;
        if (onShowAdCompleteListener != null) {
            onShowAdCompleteListener.onShowAdComplete();
        }
        boolean pausedAndResumed = AdsIDClass.INSTANCE.getAppPauseResume();
        // Example: with splashShowed read as false, MarkSplashShownListener sets the flag to true,
        // but this branch still navigates exactly once; had the flag been true beforehand, nothing
        // navigates here.
        if (!pausedAndResumed && !splashShowed) {
            AdsIDClass.INSTANCE.setSplashShowed(true);
            if (this.activity != null) {
                this.openAds.initIntent(this.activity);
            }
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // While this is true with an ad held, isAdOnItsWay reports true and showIfAvailable
        // returns early.
        Spl_Open_Ads.Companion.setShowingAd(true);
        AdsIDClass.INSTANCE.setSplashOpenSuccess(true);
        // The static animation reference can be null, so it is checked before pausing.
        LottieAnimationView view = SplashActivity.splashAnimation;
        if (view != null) {
            view.pauseAnimation();
        }
    }


}
