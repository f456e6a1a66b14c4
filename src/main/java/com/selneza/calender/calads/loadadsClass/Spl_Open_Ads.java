/*
 * Loads an app-open ad at launch and shows it over the splash, keeping load, show and failure
 * state in static fields that the two callback classes reach through Companion. The constructor
 * registers the instance for activity and process lifecycle events. Activity callbacks keep
 * currentActivity and the paused flag current, and a pause cancels any pending navigation
 * runnable. When the process comes to the foreground before the splash is handled, showIfAvailable
 * either starts a load or attaches a SplashAdContentCallback and shows the held ad.
 * SplashAdLoadCallback may show the ad once it arrives or schedule navigation after a failure, and
 * both callbacks leave the splash through initIntent.
 */
package com.selneza.calender.calads.loadadsClass;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.selneza.calender.ActivityNavigator;
import com.selneza.calender.MainApplication;

import com.selneza.calender.activity.CallPermissionActivity;
import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.calads.utils.AdsIDClass;

import java.util.Date;

public final class Spl_Open_Ads implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    private static final String TAG = "Splash_OpenAds";
    public static final Companion Companion = new Companion();
    /**
     * Held statically, so every instance sees the same ad; the content callback sets it back to
     * null on dismissal and on a failed show.
     */
    private static AppOpenAd appOpenAd = null;
    private static boolean isFailedToLoad = false;
    private static boolean isLoadingAd = false;
    private static boolean isShowingAd = false;


    /**
     * Replaced on every started, resumed and paused activity; it is the activity that ads are
     * shown on and that post-failure navigation leaves from.
     */
    Activity currentActivity;

    /**
     * Set by SplashAdLoadCallback after a failed load; onActivityPaused uses the same pair to
     * cancel the pending navigation.
     */
    private Handler mHandler;
    private Runnable runnable;
    private boolean isPaused;
    /**
     * Epoch milliseconds of this instance's last successful load, written by SplashAdLoadCallback;
     * while it is still 0 the freshness check fails.
     */
    long loadTime;


    /**
     * Opens CallPermissionActivity while the language step is not done and MainActivity
     * afterwards, then finishes the given activity so it does not stay behind the new screen.
     */
    final void initIntent(Activity activity) {
        boolean isLanguageDone = ActivityNavigator.getPreferences(activity).isLanguageDone();
        ActivityNavigator.openActivity(activity, !isLanguageDone ? CallPermissionActivity.class : MainActivity.class);
        activity.finish();
    }

    // True while an app-open ad is loading or on screen: it then leads the splash on by itself.
    public static boolean isAdOnItsWay() {
        return isLoadingAd || (isShowingAd && appOpenAd != null);
    }

    // Run by TaskDispatcher op 20 once a dismissed app-open ad has closed.
    public static void runDismissedCallback(Activity activity, Spl_Open_Ads ads) {
        SplashAdContentCallback.openNextScreenAfterDismiss(activity, ads);
    }


    /**
     * Static accessors through which the callback classes read and write the shared ad state.
     */
    public final static class Companion {
        private Companion() {
        }


        public final void setAppOpenAd(AppOpenAd ad) {
            Spl_Open_Ads.appOpenAd = ad;
        }

        public final AppOpenAd getAppOpenAd() {
            return Spl_Open_Ads.appOpenAd;
        }

        public final void setLoadingAd(boolean loading) {
            Spl_Open_Ads.isLoadingAd = loading;
        }


        public final boolean isLoadingAd() {
            return Spl_Open_Ads.isLoadingAd;
        }



        public final boolean isFailedToLoad() {
            return Spl_Open_Ads.isFailedToLoad;
        }

        public final void setFailedToLoad(boolean failedToLoad) {
            Spl_Open_Ads.isFailedToLoad = failedToLoad;
        }

        public final boolean isShowingAd() {
            return Spl_Open_Ads.isShowingAd;
        }

        public final void setShowingAd(boolean showing) {
            Spl_Open_Ads.isShowingAd = showing;
        }
    }

    /**
     * Registering with the application and with the process lifecycle is what lets onStart drive
     * the ad; the given activity only seeds currentActivity until a lifecycle event replaces it.
     */
    public Spl_Open_Ads(MainApplication mainApplication, Activity currentActivity) {
        Intrinsics.checkNotNullParameter(mainApplication, "mainApplication");
        Intrinsics.checkNotNullParameter(currentActivity, "currentActivity");
        this.currentActivity = currentActivity;
        mainApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    /**
     * isLoadingAd is set before the request, so a second call made before the result arrives
     * returns at the guard; SplashAdLoadCallback clears it on success and on failure.
     */
    private final void loadAd(Context context, String adsId) {
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        isLoadingAd = true;
        SplashAdLoadCallback loadCallback = new SplashAdLoadCallback(this);
        AppOpenAd.load(context, adsId, getAdRequest(),  loadCallback);
    }

    /**
     * Example: an ad loaded 3 hours ago gives 10,800,000 ms, below the 14,400,000 ms limit, so it
     * counts as fresh; one loaded 5 hours ago does not.
     */
    private final boolean wasLoadTimeLessThanNHoursAgo() {
        long dateDifference = new Date().getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return dateDifference < (numMilliSecondsPerHour * 4);
    }

    /**
     * A held ad older than four hours counts as unavailable, so the next showIfAvailable call
     * loads a replacement instead of showing it.
     */
    public final boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo();
    }

    /**
     * Used by onStart: it shows on whichever activity is current and passes a listener that does
     * nothing.
     */
    private final void showIfAvailable(String adUnitId) {
        this.showIfAvailable(currentActivity, adUnitId, new NoOpShowAdCompleteListener());
    }

    /**
     * Called by SplashAdLoadCallback with MarkSplashShownListener once a load succeeds.
     */
    public final void showIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        this.showIfAvailable(activity, AdsIDClass.INSTANCE.getSPLASH_OPEN_ADS(), onShowAdCompleteListener);
    }

    /**
     * When activity is null, the connectivity check and the load are skipped, and a held ad only
     * gets its content callback attached without being shown.
     */
    private final void showIfAvailable(Activity activity, String adUnitId, OnShowAdCompleteListener onShowAdCompleteListener) {
        if (activity != null &&  !AdsIDClass.INSTANCE.isConnected(activity)) {
            return;
        }

        // The content callback sets this flag on show and leaves it true after dismissal, so once
        // an ad has been shown, later calls stop here; only a failed show resets it.
        if (isShowingAd) {
            return;
        }
        // The load result arrives in SplashAdLoadCallback, which may call back into this method to
        // show the ad.
        if (!isAdAvailable() && activity != null) {
            this.loadAd(activity, adUnitId);
            return;
        }


        AppOpenAd appOpenAd = Spl_Open_Ads.appOpenAd;
        if (appOpenAd != null) {
            // The callback is attached before show so that dismissal and failure events carry this
            // activity and listener.
            appOpenAd.setFullScreenContentCallback(new SplashAdContentCallback(activity, this, onShowAdCompleteListener));
        }

        if (activity != null) {
            AppOpenAd adToShow = Spl_Open_Ads.appOpenAd;
            if (adToShow != null) {
                adToShow.show(activity);
            }
        }

    }


    /**
     * The handler, runnable and paused flag are exposed so SplashAdLoadCallback can schedule
     * post-failure navigation and check whether the app is paused.
     */
    public final Handler getMHandler() {
        return mHandler;
    }

    public final Runnable getRunnable() {
        return runnable;
    }

    public final boolean isPaused() {
        return isPaused;
    }

    public final void setMHandler(Handler handler) {
        this.mHandler = handler;
    }

    public final void setPaused(boolean paused) {
        this.isPaused = paused;
    }

    public final void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }


    private final AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }


    @Override
    public void onActivityCreated(Activity activity,  Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {

        Intrinsics.checkNotNullParameter(activity, "activity");
        // While this is true, a loaded ad is not shown and the post-failure navigation does
        // nothing.
        this.isPaused = true;
        this.currentActivity =activity;

        // Cancels a pending post-failure navigation so it cannot fire from a paused screen;
        // onActivityResumed does not post it again.
        if (this.mHandler != null && this.runnable != null) {
            Handler handler = this.mHandler;
            Intrinsics.checkNotNull(handler);
            Runnable runnable = this.runnable;
            Intrinsics.checkNotNull(runnable);
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
        this.isPaused = false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

    }


    @Override
    public void onResume(LifecycleOwner appLifecycleOwner) {
        Intrinsics.checkNotNullParameter(appLifecycleOwner, "owner");
    }

    /**
     * Runs each time the process moves to the foreground; after the splash is marked shown, later
     * foreground entries neither load nor show here.
     */
    @Override
    public void onStart(LifecycleOwner appLifecycleOwner) {
        Intrinsics.checkNotNullParameter(appLifecycleOwner, "owner");
        if (!AdsIDClass.INSTANCE.isSplashShowed()) {
            showIfAvailable(AdsIDClass.INSTANCE.getSPLASH_OPEN_ADS());
        }

    }

}
