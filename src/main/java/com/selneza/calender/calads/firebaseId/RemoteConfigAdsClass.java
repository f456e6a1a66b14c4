/*
 * Loads Firebase Remote Config when an instance is constructed, copies each non-empty remote value
 * into the AdsIDClass singleton, then requests a more-apps list over Retrofit into AdsIDClass's
 * more-ads list. The constructor applies a zero fetch interval and calls fetchAndActivate. Its
 * completion listener, onConfigFetchComplete, stores the values, stops the config timer, starts
 * the more-apps request and may create an UpdateAppDialog. Two one-second timers on a main-looper
 * Handler count how long each load takes for analytics events, and each logs a timeout event and
 * stops at a count of 120. Both timers share adsLoadRunnable, adsLoadHandler and
 * isRunningDataLoad, so one must be stopped before the other starts.
 */
package com.selneza.calender.calads.firebaseId;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.SetConfigSettingsTask;
import com.selneza.calender.AnalyticsLogger;
import com.selneza.calender.MainApplication;
import com.selneza.calender.calads.UpdateAppDialog;
import com.selneza.calender.calads.api.moredata.MoreAdsApiClient;
import com.selneza.calender.calads.api.moredata.MoreDetailApi;
import com.selneza.calender.calads.loadadsClass.Spl_Open_Ads;
import com.selneza.calender.calads.model.moredata.MoreAdsModel;
import com.selneza.calender.calads.utils.AdsIDClass;

import java.util.ArrayList;
import java.util.Collection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Work starts in the constructor with no separate start call, so creating an instance begins the
 * fetch, the config timer and analytics logging at once.
 */
public final class RemoteConfigAdsClass {
    /**
     * Checked with isFinishing before an update dialog is created, and passed to that dialog's
     * constructor.
     */
    private final Activity mAct;
    /**
     * The runnable currently posted on adsLoadHandler. Each start method replaces it, and both
     * stop methods remove whichever runnable it holds at that moment.
     */
    private Runnable adsLoadRunnable;
    /**
     * Bound to the main looper, so every tick runs on the UI thread and reposts itself every 1000
     * ms.
     */
    private Handler adsLoadHandler;
    /**
     * Ticks counted by the config timer, read when logging config success, failure or timeout.
     */
    private int mSeconds;
    /**
     * Ticks counted by the more-apps timer, read by the timed events in the Retrofit callbacks.
     */
    private int mSecondsMoreData;
    /**
     * Shared by both timers: a tick raises its counter only while this is true, and both stop
     * methods clear it.
     */
    private boolean isRunningDataLoad;
    /**
     * Created at most once by onConfigFetchComplete and otherwise only changed through the
     * accessors at the end.
     */
    private UpdateAppDialog mUpdateDialog;
    private FirebaseRemoteConfig mConfig;
    /**
     * Only read and written through its accessors in this class.
     */
    private Spl_Open_Ads splashOpenAds;

    public RemoteConfigAdsClass(Activity activity) {
        // Rejects a null activity with an exception before any field is set or any work starts.
        Intrinsics.checkNotNullParameter(activity, "mAct");
        // No-op placeholder so the field is non-null until startLoadTimer replaces it a few lines
        // below.
        this.adsLoadRunnable = () -> {
        };
        this.mAct = activity;
        this.adsLoadHandler = new Handler(Looper.getMainLooper());

        // Every log call in this class is skipped when MainApplication.analytics is null, except
        // the timeout logs in the two tick methods.
        if (MainApplication.analytics != null) {
            AnalyticsLogger.logEvent(MainApplication.analytics, "config_loadstart");
        }

        // startLoadTimer does not set this flag itself, so it must be true first or the config
        // ticks would never count.
        this.isRunningDataLoad = true;
        startLoadTimer();

        // The Remote Config instance for the "firebase" namespace of the default FirebaseApp;
        // mConfig is not reassigned after this.
        this.mConfig = ((RemoteConfigComponent) FirebaseApp.getInstance().get(RemoteConfigComponent.class)).get("firebase");

        FirebaseRemoteConfigSettings configSettingsBuilder = new FirebaseRemoteConfigSettings();

        // Fetch on every request: no minimum interval between fetches.
        long minimumFetchInterval = 0L;
        // With the value fixed at 0, this check passes. It would only throw if the interval were
        // changed to a negative number.
        if (minimumFetchInterval < 0L) {
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. "
                    + minimumFetchInterval + " is an invalid argument");
        }
        configSettingsBuilder.minimumFetchIntervalInSeconds = minimumFetchInterval;
        // The settings object actually applied, built from the one configured above.
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings(configSettingsBuilder);

        if (mConfig != null) {
            // Tasks.call runs the settings task asynchronously on mConfig.executor, and its result
            // is not awaited before the fetch below.
            SetConfigSettingsTask applySettingsTask = new SetConfigSettingsTask(2, mConfig, remoteConfigSettings);
            Tasks.call(mConfig.executor, applySettingsTask);
        }

        if (mConfig != null) {
            // fetchAndActivate downloads and activates values in one task. addOnCompleteListener
            // without an executor calls the listener on the main thread, the same thread the timer
            // ticks use.
            Task<Boolean> task = mConfig.fetchAndActivate();
            if (task != null) {
                task.addOnCompleteListener(it -> {
                    onConfigFetchComplete(this, it);
                });
            }
        }
    }

    /**
     * Resets the count and posts the first tick immediately. Counting depends on isRunningDataLoad
     * already being true.
     */
    private void startLoadTimer() {
        this.mSeconds = 0;

        this.adsLoadRunnable = () -> loadTimerTick(this);
        this.adsLoadHandler.post(this.adsLoadRunnable);
    }

    /**
     * Replaces adsLoadRunnable, so a config-timer tick still posted could no longer be removed
     * through the field. This is why onConfigFetchComplete stops that timer before calling here.
     */
    private void startMoreAdsTimer() {
        this.mSecondsMoreData = 0;
        this.isRunningDataLoad = true;

        this.adsLoadRunnable = () -> moreAdsTimerTick(this);
        this.adsLoadHandler.post(this.adsLoadRunnable);
    }

    /**
     * Clearing the flag and removing callbacks together halt both the counting and the reposting
     * loop. It acts on the current adsLoadRunnable, whichever timer installed it.
     */
    private void stopLoadTimer() {
        if (this.adsLoadHandler != null && this.adsLoadRunnable != null) {
            isRunningDataLoad = false;
            this.adsLoadHandler.removeCallbacks(this.adsLoadRunnable);
        }
    }

    /**
     * Same steps as stopLoadTimer, used for the more-apps timer.
     */
    private void stopMoreAdsTime() {
        if (this.adsLoadHandler != null && this.adsLoadRunnable != null) {
            isRunningDataLoad = false;
            this.adsLoadHandler.removeCallbacks(this.adsLoadRunnable);
        }
    }

    /**
     * Starts the more-apps timer, then sends an asynchronous request built from the URL and
     * account name currently in AdsIDClass. It is called only after the fetched values are copied,
     * so a non-empty moreAppAdsUrl or moreAdsAccountName from this fetch is what the request uses.
     */
    private void loadMoreAdsData() {
        startMoreAdsTimer();

        if (MainApplication.analytics != null) {
            AnalyticsLogger.logEvent(MainApplication.analytics, "more_App_Request");
        }

        try {
            MoreAdsApiClient client = MoreAdsApiClient.INSTANCE;
            AdsIDClass adsIds = AdsIDClass.INSTANCE;
            MoreDetailApi detailApi = client.getMoreAppInterface(adsIds.getMoreAdsUrl());
            // The list is replaced with an empty one before the request, so a failed or empty
            // response leaves it empty instead of holding entries from an earlier call.
            adsIds.setMoreAdsArrayList(new ArrayList<>());

            // enqueue returns at once, and exactly one of onResponse or onFailure runs later.
            detailApi.getMoreAppList(adsIds.getMoreAdsAccountName()).enqueue(
                    new Callback<MoreAdsModel>() {

                        @Override
                        public void onResponse(Call<MoreAdsModel> call, Response<MoreAdsModel> response) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(response, "response");
                            if (MainApplication.analytics != null) {
                                AnalyticsLogger.logEvent(MainApplication.analytics, "loadMoreData_Success");
                            }

                            if (MainApplication.analytics != null) {
                                AnalyticsLogger.logEvent(MainApplication.analytics, AnalyticsLogger.formatTimedEvent(mSecondsMoreData, "loadMoreData_Success_time"));
                            }

                            // The timer stops before the body is checked, so the timed event
                            // measures the time to any HTTP response, whether it succeeds or not.
                            stopMoreAdsTime();

                            // Only a 2xx status with a body adds entries. For example, a 404
                            // response still logs the two events above but leaves the list empty.
                            if (response.isSuccessful() && response.body() != null) {
                                MoreAdsModel model = response.body();
                                Collection moreAdsDataList = model != null ? model.getMoreAdsDataList() : null;
                                // Appends into the fresh list set before the request; an empty or
                                // missing data list adds nothing.
                                if (moreAdsDataList != null && !moreAdsDataList.isEmpty()) {
                                    AdsIDClass.INSTANCE.getMoreAdsArrayList().addAll(moreAdsDataList);
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<MoreAdsModel> call, Throwable t) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(t, "t");
                            if (MainApplication.analytics != null) {
                                AnalyticsLogger.logEvent(MainApplication.analytics, "loadMoreApp_onFailure");
                            }

                            if (MainApplication.analytics != null) {
                                AnalyticsLogger.logEvent(MainApplication.analytics, AnalyticsLogger.formatTimedEvent(mSecondsMoreData, "loadMoreApp_onFailure_time"));
                            }

                            stopMoreAdsTime();

                            // Cancels the finished call after the timer has been stopped and the
                            // failure logged.
                            call.cancel();
                        }
                    }
            );
        } catch (IllegalArgumentException exc) {
            // Reached if building the API or the call throws IllegalArgumentException. No callback
            // will run then, so the timer is stopped here instead of ticking on to the 120
            // timeout.
            exc.printStackTrace();
            stopMoreAdsTime();
        }

    }

    /**
     * The first tick runs at once and raises mSeconds from 0 to 1. After the tick at about 119 s
     * it reads 120, and the tick at about 120 s logs the timeout and stops. While
     * isRunningDataLoad is false, a tick still reposts but does not count.
     */
    private static void loadTimerTick(RemoteConfigAdsClass loader) {
        int seconds = loader.mSeconds;
        if (seconds == 120) {
            FirebaseAnalytics analytics = MainApplication.analytics;
            // At the timeout, MainApplication.analytics must be non-null, since checkNotNull
            // throws otherwise.
            Intrinsics.checkNotNull(analytics);
            AnalyticsLogger.logEvent(analytics, AnalyticsLogger.formatTimedEvent(loader.mSeconds, "firabase_120_TIMEOUT"));
            loader.stopLoadTimer();
        } else {
            if (loader.isRunningDataLoad) {
                ++loader.mSeconds;
            }

            // Reposts the same runnable that stopLoadTimer removes, keeping the loop cancellable
            // through the field.
            loader.adsLoadHandler.postDelayed(loader.adsLoadRunnable, 1000L);
        }
    }

    /**
     * Runs once when fetchAndActivate completes. On success it marks the config as loaded, logs
     * events, copies values into AdsIDClass, stops the config timer, starts the more-apps request
     * and may create the update dialog. On failure it only stops the timer and logs.
     */
    private static void onConfigFetchComplete(RemoteConfigAdsClass loader, Task it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (it.isSuccessful()) {
            AdsIDClass.INSTANCE.setConfigAdIDLoaded(true);
            // fetchAndActivate's Boolean is appended to the event name below; for example, a
            // result of true logs "config_updatedtrue".
            Boolean result = (Boolean) it.getResult();

            if (MainApplication.analytics != null) {
                AnalyticsLogger.logEvent(MainApplication.analytics, "config_success");
            }

            if (MainApplication.analytics != null) {
                // mSeconds is the config tick count at this moment, for example about 4 if the
                // fetch finished a little after 3 seconds.
                AnalyticsLogger.logEvent(MainApplication.analytics, AnalyticsLogger.formatTimedEvent(loader.mSeconds, "config_successtime"));
            }

            if (MainApplication.analytics != null) {
                AnalyticsLogger.logEvent(MainApplication.analytics, "config_updated" + result);
            }

            AdsIDClass adsIds = AdsIDClass.INSTANCE;

            // The null checks only matter if the component lookup returned null. getString returns
            // an empty string for a key with no value, and the empty checks below then keep the
            // value AdsIDClass already holds.
            String interstitialId = loader.mConfig != null ? loader.mConfig.getString("GL_INTERSTITIAL_ID") : null;
            String bannerMainAct = loader.mConfig != null ? loader.mConfig.getString("GL_BANNER_MAIN_ACT") : null;
            String nativeBannerAddEventAct = loader.mConfig != null ? loader.mConfig.getString("GL_NATIVE_BANNER_ADD_EVENT_ACT") : null;
            String nativeBannerEditEventAct = loader.mConfig != null ? loader.mConfig.getString("GL_NATIVE_BANNER_EDIT_EVENT_ACT") : null;
            String nativeBannerEventInfoAct = loader.mConfig != null ? loader.mConfig.getString("GL_NATIVE_BANNER_EVENT_INFO_ACT") : null;
            String nativeBannerEventHolidayAct = loader.mConfig != null ? loader.mConfig.getString("GL_NATIVE_BANNER_EVENT_HOLIDAY_ACT") : null;
            String bannerSearchHolidayAct = loader.mConfig != null ? loader.mConfig.getString("GL_BANNER_SEARCH_HOLIDAY_ACT") : null;
            String nativeExitDialog = loader.mConfig != null ? loader.mConfig.getString("GL_NATIVE_EXIT_DIALOG") : null;
            String show60DpNativeBannerMain = loader.mConfig != null ? loader.mConfig.getString("show60DpNativeBannerMain") : null;
            String showSimpleBannerSearchAct = loader.mConfig != null ? loader.mConfig.getString("showSimpleBannerSearchAct") : null;
            String appUpdateNow = loader.mConfig != null ? loader.mConfig.getString("appUpdateNow") : null;
            String appPlaystoreLink = loader.mConfig != null ? loader.mConfig.getString("AppPlaystoreLink") : null;
            String maxAdRatingContent = loader.mConfig != null ? loader.mConfig.getString("maxAdRatingContent") : null;
            String splashAppOpenShow = loader.mConfig != null ? loader.mConfig.getString("splashAppOpenShow") : null;
            String onlineSplashAppOpen = loader.mConfig != null ? loader.mConfig.getString("onlineSplashAppOpen") : null;
            String splashCloseTimer = loader.mConfig != null ? loader.mConfig.getString("splashCloseTimer") : null;
            String showBigNativeInLanguage = loader.mConfig != null ? loader.mConfig.getString("showBigNativeInLanguage") : null;
            String showNativeInLanguage = loader.mConfig != null ? loader.mConfig.getString("showNativeInLanguage") : null;
            String gInterMaximumInterShow = loader.mConfig != null ? loader.mConfig.getString("GInterMaximumInterShow") : null;
            String gInterGapBetweenTwoInter = loader.mConfig != null ? loader.mConfig.getString("GInterGapBetweenTwoInter") : null;
            String gInterCountDownTimer = loader.mConfig != null ? loader.mConfig.getString("GInterCountDownTimer") : null;
            String showLanguageMoreapp = loader.mConfig != null ? loader.mConfig.getString("showLanguageMoreapp") : null;
            String onlyShowLanguageMoreapp = loader.mConfig != null ? loader.mConfig.getString("onlyShowLanguageMoreapp") : null;
            String showNativeMoreAppAds = loader.mConfig != null ? loader.mConfig.getString("showNativeMoreAppAds") : null;
            String showNativeBannerMoreAppAds = loader.mConfig != null ? loader.mConfig.getString("showNativeBannerMoreAppAds") : null;
            String showBannerMoreAppAds = loader.mConfig != null ? loader.mConfig.getString("showBannerMoreAppAds") : null;
            String onlyShowNativeMoreAppAds = loader.mConfig != null ? loader.mConfig.getString("onlyShowNativeMoreAppAds") : null;
            String onlyShowNativeBannerMoreAppAds = loader.mConfig != null ? loader.mConfig.getString("onlyShowNativeBannerMoreAppAds") : null;
            String onlyShowBannerMoreAppAds = loader.mConfig != null ? loader.mConfig.getString("onlyShowBannerMoreAppAds") : null;
            String moreAppAdsUrl = loader.mConfig != null ? loader.mConfig.getString("moreAppAdsUrl") : null;
            String moreAdsAccountName = loader.mConfig != null ? loader.mConfig.getString("moreAdsAccountName") : null;
            String isFirstTime = loader.mConfig != null ? loader.mConfig.getString("isFirstTime") : null;

            String show60DpNativeBannerAddEvent = loader.mConfig != null ? loader.mConfig.getString("show60DpNativeBannerAddEvent") : null;
            String show60DpNativeBannerEditEvent = loader.mConfig != null ? loader.mConfig.getString("show60DpNativeBannerEditEvent") : null;
            String show60DpNativeBannerEventInfo = loader.mConfig != null ? loader.mConfig.getString("show60DpNativeBannerEventInfo") : null;
            String show60DpNativeBannerHolidayCountry = loader.mConfig != null ? loader.mConfig.getString("show60DpNativeBannerHolidayCountry") : null;

            String showAdOnCallDetailAct = loader.mConfig != null ? loader.mConfig.getString("showAdOnCallDetailAct") : null;
            String showBannerCallDetail = loader.mConfig != null ? loader.mConfig.getString("showBannerCallDetail") : null;
            String showBigNativeCallDetail = loader.mConfig != null ? loader.mConfig.getString("showBigNativeCallDetail") : null;
            String showExitDialogWithAds = loader.mConfig != null ? loader.mConfig.getString("showExitDialogWithAds") : null;


            // Each setting follows one rule: null or empty leaves the AdsIDClass field unchanged,
            // and any other string overwrites it without further validation.
            if (interstitialId != null && interstitialId.length() != 0)
                adsIds.setGL_INTERSTITIAL_ID(interstitialId);

            if (bannerMainAct != null && bannerMainAct.length() != 0)
                adsIds.setGL_BANNER_MAIN_ACT(bannerMainAct);

            if (nativeBannerAddEventAct != null && nativeBannerAddEventAct.length() != 0)
                adsIds.setGL_NATIVE_BANNER_ADD_EVENT_ACT(nativeBannerAddEventAct);

            if (nativeBannerEditEventAct != null && nativeBannerEditEventAct.length() != 0)
                adsIds.setGL_NATIVE_BANNER_EDIT_EVENT_ACT(nativeBannerEditEventAct);

            if (nativeBannerEventInfoAct != null && nativeBannerEventInfoAct.length() != 0)
                adsIds.setGL_NATIVE_BANNER_EVENT_INFO_ACT(nativeBannerEventInfoAct);

            if (nativeBannerEventHolidayAct != null && nativeBannerEventHolidayAct.length() != 0)
                adsIds.setGL_NATIVE_BANNER_EVENT_HOLIDAY_ACT(nativeBannerEventHolidayAct);

            if (bannerSearchHolidayAct != null && bannerSearchHolidayAct.length() != 0)
                adsIds.setGL_BANNER_SEARCH_HOLIDAY_ACT(bannerSearchHolidayAct);

            if (nativeExitDialog != null && nativeExitDialog.length() != 0)
                adsIds.setGL_NATIVE_EXIT_DIALOG(nativeExitDialog);

            if (show60DpNativeBannerMain != null && show60DpNativeBannerMain.length() != 0)
                adsIds.setShow60DpNativeBannerMain(show60DpNativeBannerMain);

            if (showSimpleBannerSearchAct != null && showSimpleBannerSearchAct.length() != 0)
                adsIds.setShowSimpleBannerSearchAct(showSimpleBannerSearchAct);

            if (show60DpNativeBannerAddEvent != null && show60DpNativeBannerAddEvent.length() != 0)
                adsIds.setShow60DpNativeBannerAddEvent(show60DpNativeBannerAddEvent);

            if (show60DpNativeBannerEditEvent != null && show60DpNativeBannerEditEvent.length() != 0)
                adsIds.setShow60DpNativeBannerEditEvent(show60DpNativeBannerEditEvent);

            if (show60DpNativeBannerEventInfo != null && show60DpNativeBannerEventInfo.length() != 0)
                adsIds.setShow60DpNativeBannerEventInfo(show60DpNativeBannerEventInfo);

            if (show60DpNativeBannerHolidayCountry != null && show60DpNativeBannerHolidayCountry.length() != 0)
                adsIds.setShow60DpNativeBannerHolidayCountry(show60DpNativeBannerHolidayCountry);

            if (showAdOnCallDetailAct != null && showAdOnCallDetailAct.length() != 0)
                adsIds.setShowAdOnCallDetailAct(showAdOnCallDetailAct);

            if (showBannerCallDetail != null && showBannerCallDetail.length() != 0)
                adsIds.setShowBannerCallDetail(showBannerCallDetail);

            if (showBigNativeCallDetail != null && showBigNativeCallDetail.length() != 0)
                adsIds.setShowBigNativeCallDetail(showBigNativeCallDetail);

            if (appUpdateNow != null && appUpdateNow.length() != 0)
                adsIds.setAppUpdateNow(appUpdateNow);


            if (appPlaystoreLink != null && appPlaystoreLink.length() != 0)
                adsIds.setAppPlaystoreLink(appPlaystoreLink);

            // This one goes through a static setter on AdsIDClass rather than through INSTANCE.
            if (maxAdRatingContent != null && maxAdRatingContent.length() != 0)
                AdsIDClass.setMaxAdRatingContent(maxAdRatingContent);

            if (splashAppOpenShow != null && splashAppOpenShow.length() != 0)
                adsIds.setSplashAppOpenShow(splashAppOpenShow);

            if (onlineSplashAppOpen != null && onlineSplashAppOpen.length() != 0)
                adsIds.setOnlineSplashAppOpen(onlineSplashAppOpen);

            if (splashCloseTimer != null && splashCloseTimer.length() != 0)
                adsIds.setSplashCloseTimer(splashCloseTimer);

            if (showBigNativeInLanguage != null && showBigNativeInLanguage.length() != 0)
                adsIds.setShowBigNativeInLanguage(showBigNativeInLanguage);

            if (showNativeInLanguage != null && showNativeInLanguage.length() != 0)
                adsIds.setShowNativeInLanguage(showNativeInLanguage);

            // A non-numeric value is skipped like an empty one, so the value already in AdsIDClass
            // stays and the copies, the timer stop and the more-apps request below still run.
            try {
                if (gInterMaximumInterShow != null && gInterMaximumInterShow.length() != 0)
                    adsIds.setGInterMaximumInterShow(Integer.parseInt(gInterMaximumInterShow));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            try {
                if (gInterGapBetweenTwoInter != null && gInterGapBetweenTwoInter.length() != 0)
                    adsIds.setGInterGapBetweenTwoInter(Integer.parseInt(gInterGapBetweenTwoInter));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Same rule with Long.parseLong. For example, "abc" is skipped, while "5000" is stored
            // as 5000L.
            try {
                if (gInterCountDownTimer != null && gInterCountDownTimer.length() != 0)
                    adsIds.setGInterCountDownTimer(Long.parseLong(gInterCountDownTimer));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (showLanguageMoreapp != null && showLanguageMoreapp.length() != 0)
                adsIds.setShowLanguageMoreapp(showLanguageMoreapp);

            if (onlyShowLanguageMoreapp != null && onlyShowLanguageMoreapp.length() != 0)
                adsIds.setOnlyShowLanguageMoreapp(onlyShowLanguageMoreapp);

            if (showNativeMoreAppAds != null && showNativeMoreAppAds.length() != 0)
                adsIds.setShowNativeMoreAppAds(showNativeMoreAppAds);

            if (showNativeBannerMoreAppAds != null && showNativeBannerMoreAppAds.length() != 0)
                adsIds.setShowNativeBannerMoreAppAds(showNativeBannerMoreAppAds);

            if (showBannerMoreAppAds != null && showBannerMoreAppAds.length() != 0)
                adsIds.setShowBannerMoreAppAds(showBannerMoreAppAds);

            if (onlyShowNativeMoreAppAds != null && onlyShowNativeMoreAppAds.length() != 0)
                adsIds.setOnlyShowNativeMoreAppAds(onlyShowNativeMoreAppAds);

            if (onlyShowNativeBannerMoreAppAds != null && onlyShowNativeBannerMoreAppAds.length() != 0)
                adsIds.setOnlyShowNativeBannerMoreAppAds(onlyShowNativeBannerMoreAppAds);

            if (onlyShowBannerMoreAppAds != null && onlyShowBannerMoreAppAds.length() != 0)
                adsIds.setOnlyShowBannerMoreAppAds(onlyShowBannerMoreAppAds);

            if (moreAppAdsUrl != null && moreAppAdsUrl.length() != 0)
                adsIds.setMoreAdsUrl(moreAppAdsUrl);

            if (moreAdsAccountName != null && moreAdsAccountName.length() != 0)
                adsIds.setMoreAdsAccountName(moreAdsAccountName);

            if (showExitDialogWithAds != null && showExitDialogWithAds.length() != 0)
                adsIds.setShowExitDialogWithAds(showExitDialogWithAds);

            // Boolean.parseBoolean gives true only for "true" in any letter case; for example,
            // "TRUE" stores true and "yes" stores false.
            if (isFirstTime != null && isFirstTime.length() != 0)
                adsIds.setFirstTime(Boolean.parseBoolean(isFirstTime));

            // The order matters: loadMoreAdsData replaces adsLoadRunnable, after which the config
            // tick could no longer be removed and would keep reposting.
            loader.stopLoadTimer();
            loader.loadMoreAdsData();

            // Compares the stored value, so an earlier "yes" still applies when this fetch left
            // appUpdateNow empty. Spl_Open_Ads is marked as showing an ad whenever the value is
            // "yes", even if no dialog is created.
            if (Intrinsics.areEqual(adsIds.getAppUpdateNow(), "yes")) {
                Spl_Open_Ads.Companion.setShowingAd(true);
                // A dialog is only constructed while the activity is not finishing and the splash
                // open ad has neither succeeded nor been shown. An existing dialog is kept rather
                // than replaced.
                if (!loader.mAct.isFinishing() && !adsIds.isSplashOpenSuccess() && !adsIds.isSplashShowed()) {
                    if (loader.mUpdateDialog == null) {
                        loader.mUpdateDialog = new UpdateAppDialog(loader.mAct);
                    }
                }
            }
        } else {
            // On failure no AdsIDClass value changes, and the more-apps request is not sent.
            loader.stopLoadTimer();
            if (MainApplication.analytics != null) {
                AnalyticsLogger.logEvent(MainApplication.analytics, "config_failed");
            }

            if (MainApplication.analytics != null) {
                AnalyticsLogger.logEvent(MainApplication.analytics, AnalyticsLogger.formatTimedEvent(loader.mSeconds, "config_failedtime"));
            }
        }
    }

    /**
     * Same counting and 120-tick timeout as loadTimerTick, applied to mSecondsMoreData and started
     * by loadMoreAdsData.
     */
    private static void moreAdsTimerTick(RemoteConfigAdsClass loader) {
        int seconds = loader.mSecondsMoreData;
        if (seconds == 120) {
            FirebaseAnalytics analytics = MainApplication.analytics;
            // As in loadTimerTick, analytics must be non-null when the timeout is reached.
            Intrinsics.checkNotNull(analytics);
            AnalyticsLogger.logEvent(analytics, AnalyticsLogger.formatTimedEvent(loader.mSecondsMoreData, "moreapp_DATA_120_TIMEOUT"));

            loader.stopMoreAdsTime();
        } else {
            if (loader.isRunningDataLoad) {
                ++loader.mSecondsMoreData;
            }

            loader.adsLoadHandler.postDelayed(loader.adsLoadRunnable, 1000L);
        }
    }

    /**
     * Returns null until onConfigFetchComplete has created a dialog, or after a caller has set it
     * to null.
     */
    public final UpdateAppDialog getMUpdateDialog() {
        return this.mUpdateDialog;
    }

    /**
     * Setting null lets a later successful fetch create a new dialog, since onConfigFetchComplete
     * only creates one when this field is null.
     */
    public final void setMUpdateDialog(UpdateAppDialog mUpdateDialog) {
        this.mUpdateDialog = mUpdateDialog;
    }

    /**
     * Returns null unless a caller has set a value through setSplashOpenAds.
     */
    public final Spl_Open_Ads getSplashOpenAds() {
        return this.splashOpenAds;
    }

    public final void setSplashOpenAds(Spl_Open_Ads splashOpenAds) {
        this.splashOpenAds = splashOpenAds;
    }
}
