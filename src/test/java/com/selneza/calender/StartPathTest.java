package com.selneza.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandInAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.selneza.calender.activity.CallPermissionActivity;
import com.selneza.calender.activity.LanguageActivity;
import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.activity.SplashActivity;
import com.selneza.calender.activity.StartActivity;
import com.selneza.calender.calads.ExitDialogWithAd;
import com.selneza.calender.calads.UpdateAppDialog;
import com.selneza.calender.calads.firebaseId.RemoteConfigAdsClass;
import com.selneza.calender.calads.loadadsClass.GoogleBigNativeLoadClass;
import com.selneza.calender.calads.loadadsClass.InterstitialGoogleAdsClass;
import com.selneza.calender.calads.loadadsClass.Spl_Open_Ads;
import com.selneza.calender.calads.loadadsClass.SplashAdLoadCallback;
import com.selneza.calender.calads.model.moredata.MoreAdsDetailModel;
import com.selneza.calender.calads.service.FirebaseNotificationService;
import com.selneza.calender.calads.utils.AdsIDClass;
import com.selneza.calender.calads.utils.LanguageSPHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartPathTest {
    private Application app;

    @Before
    public void freshProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // what a new process starts with (these are process statics)
        AdsIDClass ads = AdsIDClass.INSTANCE;
        // These are AdsIDClass properties that the app reads across screens; each test needs them
        // at their start values.
        ads.setSplashShowed(false);
        ads.setFirstOfflineSplash(false);
        ads.setSplashOpenSuccess(false);
        ads.setAppPauseResume(false);
        ads.setAppUpdateNow("no");
        ads.setMoreAdsArrayList(new ArrayList<>());
        ads.setMAdCounter(-1);
        // The app-open ad's showing, loading and loaded state lives on the companion object, so a
        // loaded or showing ad from an earlier test would change the splash.
        Spl_Open_Ads.Companion.setShowingAd(false);
        Spl_Open_Ads.Companion.setLoadingAd(false);
        Spl_Open_Ads.Companion.setAppOpenAd(null);
        // A new LiveData replaces the old one, so observers that earlier tests' screens registered
        // are dropped with it.
        GoogleBigNativeLoadClass.INSTANCE.setIsadsLoadLangMutableLiveData(new MutableLiveData<>());
        GoogleBigNativeLoadClass.INSTANCE.setLanguageNativeAds(null);
        GoogleBigNativeLoadClass.INSTANCE.setLanguageLoading(false);
        GoogleBigNativeLoadClass.INSTANCE.setInSplashLanguageLoading(false);
        // Ad loads succeed unless a test switches this on; `servedConfigBack` switches it off
        // again.
        StandInAds.setLoadsFail(false);
        // Private static fields are reset by reflection with a null receiver: booleans to false,
        // ints to 0 and anything else to null. A field of any other primitive type would make
        // `set` throw.
        for (String field : new String[] {"interstitialAd", "isLoading", "showCount", "requestCount", "isTimerRunning"}) {
            Field f = InterstitialGoogleAdsClass.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? false : f.getType() == int.class ? 0 : null);
        }
        MoreAppsServer.start();
        // the platform starts the manifest's providers with the process; Robolectric starts those registered
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    /**
     * ProcessLifecycleOwner is one per JVM here and follows only the first test's application, so
     * after launching an activity a test brings it to where the process then is: in the foreground.
     */
    private void inForeground() {
        // The process owner's lifecycle is a LifecycleRegistry, which lets a test set its state
        // directly.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The state is only raised, never lowered; `setCurrentState` moves through the states in
        // between, so observers see the usual events in order.
        if (!process.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            process.setCurrentState(Lifecycle.State.RESUMED);
        }
    }

    @After
    public void servedConfigBack() {
        FirebaseRemoteConfig.setServedValue("appUpdateNow", "no");
        // Puts back an empty served value, which the config copy skips (as checked further down),
        // so the class's value is left alone.
        FirebaseRemoteConfig.setServedValue("GInterGapBetweenTwoInter", "");
        StandInAds.setLoadsFail(false);
    }

    // --- paths through the app -----------------------------------------------------------------

    @Test
    public void firstLaunchGoesFromSplashThroughOnboardingStartAndLanguageToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Marks the process as in the foreground, which the app-open ad path depends on.
        inForeground();
        Intent next = runUntilStarted(8000, true);
        // Read after the ad was closed; it records that the ad was actually shown.
        assertTrue("the app-open ad was shown", AdsIDClass.INSTANCE.isSplashOpenSuccess());
        assertEquals(CallPermissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built with the intent the splash sent, not a new one.
        CallPermissionActivity onboarding = Robolectric.buildActivity(CallPermissionActivity.class, next).setup().get();
        TextView start = onboarding.findViewById(R.id.txtStart);
        // Onboarding has three pages: after two clicks the button reads "start", and the third
        // click starts the next screen.
        assertEquals(app.getString(R.string.onboarding_next), start.getText().toString());
        start.performClick();
        start.performClick();
        assertEquals(app.getString(R.string.onboarding_start), start.getText().toString());
        start.performClick();
        // Read without idling: the click starts the activity synchronously.
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());

        StartActivity startScreen = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        startScreen.findViewById(R.id.txtStart).performClick();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());

        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, next).setup().get();
        chooseLanguage(language, 4); // Deutsch
        language.findViewById(R.id.ivNext).performClick();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(language.isFinishing());

        // The choice is stored in two preference files: the language code "de" in one and, in the
        // other, the row position as the string "4", not an int.
        assertTrue(new LanguageSPHelper(app).isLanguageDone());
        assertEquals("de", app.getSharedPreferences("VidCalendarPref", Context.MODE_PRIVATE).getString("CalSelectedLang", null));
        assertEquals("4", app.getSharedPreferences("my_perf_videomeeting", Context.MODE_PRIVATE).getString("SelectItemPosition", null));
    }

    @Test
    public void laterLaunchGoesFromSplashStraightToMain() {
        // With the language already marked done, the splash skips onboarding; `runUntilStarted`
        // still closes any app-open ad on the way.
        new LanguageSPHelper(app).setLanguageDone(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = runUntilStarted(8000, true);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void choosingALanguageAppliesItAndFromSettingsReturnsToSettings() {
        // The `fromSetting` extra switches the screen to its settings mode.
        Intent fromSettings = new Intent(app, LanguageActivity.class).putExtra("fromSetting", true);
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, fromSettings).setup().get();
        // In settings mode the back arrow shows and the ad area is hidden.
        assertEquals(View.VISIBLE, language.findViewById(R.id.ivBack).getVisibility());
        assertEquals(View.GONE, language.findViewById(R.id.clAdView).getVisibility());

        chooseLanguage(language, 7); // français
        language.findViewById(R.id.ivNext).performClick();

        assertTrue(language.isFinishing());
        // Null means no main screen was started; finishing returns to whatever screen is
        // underneath.
        assertNull("no new main screen: back to settings", shadowOf(app).getNextStartedActivity());
        // Choosing a language changes both the JVM default locale and the activity's resource
        // configuration.
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("fr", language.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("fr", app.getSharedPreferences("VidCalendarPref", Context.MODE_PRIVATE).getString("CalSelectedLang", null));
    }

    @Test
    public void languageScreenShowsTheNativeAdLoadedDuringTheSplash() {
        AdsIDClass.INSTANCE.setShowNativeInLanguage("yes");
        GoogleBigNativeLoadClass.INSTANCE.loadBigNativeAds(app, AdsIDClass.INSTANCE.getGL_NATIVE_BANNER_LANGUAGE(), new NativeAdLoadedCallback(3));
        idle(100);
        assertEquals(Boolean.TRUE, GoogleBigNativeLoadClass.INSTANCE.getIsadsLoadLangMutableLiveData().getValue());

        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        idle(100);
        FrameLayout slot = language.findViewById(R.id.flSmallNativeBanner);
        // The screen puts the already-loaded ad into its slot as one view and hides the small text
        // placeholder.
        assertEquals(1, slot.getChildCount());
        TextView headline = slot.getChildAt(0).findViewById(R.id.appinstall_headline1);
        assertEquals("Stand-in native ad", headline.getText().toString());
        assertEquals(View.GONE, language.findViewById(R.id.tvSmallAdText).getVisibility());
    }

    @Test
    public void moreAppsListComesFromTheServerAndStandsInForAFailedNativeAd() {
        // `get()` without `setup()` creates the activity instance without running its lifecycle;
        // it only serves as the context for the config class.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        new RemoteConfigAdsClass(splash);
        // Each pass waits 50 ms of real time and 50 ms of looper time, so up to 200 passes give
        // about 10 s of each until the list arrives.
        for (int i = 0; i < 200 && AdsIDClass.INSTANCE.getMoreAdsArrayList().isEmpty(); i++) {
            waitForThreads(50); // the stand-in server answers on its own threads
            idle(50);
        }
        // The config points the more-apps URL at the local server, which serves two entries.
        assertEquals(MoreAppsServer.url(), AdsIDClass.INSTANCE.getMoreAdsUrl());
        assertEquals(2, AdsIDClass.INSTANCE.getMoreAdsArrayList().size());
        assertEquals("Notes (stand-in)", AdsIDClass.INSTANCE.getMoreAdsArrayList().get(0).getAppAdsName());

        // A failed native ad load then leaves the LiveData at FALSE, and the screen fills the slot
        // with a more-apps entry instead, headline from the list and the install call-to-action.
        StandInAds.setLoadsFail(true);
        AdsIDClass.INSTANCE.setShowNativeInLanguage("yes");
        GoogleBigNativeLoadClass.INSTANCE.loadBigNativeAds(app, AdsIDClass.INSTANCE.getGL_NATIVE_BANNER_LANGUAGE(), new NativeAdLoadedCallback(3));
        idle(100);
        assertEquals(Boolean.FALSE, GoogleBigNativeLoadClass.INSTANCE.getIsadsLoadLangMutableLiveData().getValue());

        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        idle(200);
        FrameLayout slot = language.findViewById(R.id.flSmallNativeBanner);
        assertEquals(1, slot.getChildCount());
        String shown = ((TextView) slot.getChildAt(0).findViewById(R.id.appinstall_headline1)).getText().toString();
        assertTrue(shown, shown.endsWith("(stand-in)"));
        assertEquals(app.getString(R.string.msg_install),
                ((TextView) slot.getChildAt(0).findViewById(R.id.appinstall_call_to_action)).getText().toString());
    }

    @Test
    public void failedAppOpenAdStillLeavesTheSplashAfterTheRetryDelay() {
        StandInAds.setLoadsFail(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        inForeground();
        // After 1.5 s the app-open load has failed, but the splash has not moved on yet.
        idle(1500);
        assertTrue(Spl_Open_Ads.Companion.isFailedToLoad());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Up to 3 s more without closing ads, since none can show; the splash then moves to
        // onboarding without marking an ad as shown.
        Intent next = runUntilStarted(3000, false);
        assertEquals(CallPermissionActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AdsIDClass.INSTANCE.isSplashOpenSuccess());
    }

    @Test
    public void forcedUpdateFromRemoteConfigShowsTheUpdateDialogInsteadOfGoingOn() {
        // The forced-update flag is served as "yes"; with the ad failing, the splash's own check
        // decides what happens next.
        FirebaseRemoteConfig.setServedValue("appUpdateNow", "yes");
        StandInAds.setLoadsFail(true); // no app-open ad: the splash itself decides
        Robolectric.buildActivity(SplashActivity.class).setup();
        // 7 s of looper time passes with no activity started, because the update dialog shows
        // instead.
        idle(7000);
        assertNull(shadowOf(app).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateAppDialog);
        assertTrue(dialog.isShowing());
        // The update button closes the dialog and opens the app's own store page with ACTION_VIEW.
        dialog.findViewById(R.id.btn_update).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.selneza.calender", store.getDataString());
    }

    @Test
    public void interstitialKeepsItsGapAndItsPauseAfterAShow() {
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // A gap of 2 between interstitials and a 3000 ms pause after a show; the loop below allows
        // up to three requests for the first show.
        AdsIDClass.INSTANCE.setGInterGapBetweenTwoInter(2);
        AdsIDClass.INSTANCE.setGInterCountDownTimer(3000L);
        InterstitialGoogleAdsClass.INSTANCE.googleLoadInterstitial(activity);
        idle(100);

        Dialog shown = null;
        for (int request = 0; request < 3 && shown == null; request++) {
            InterstitialGoogleAdsClass.INSTANCE.showGoogleInterstitial(activity, "ClickDay");
            idle(50);
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && StartApp.isStandInAd(latest)) {
                shown = latest;
            }
        }
        assertNotNull("shown within the gap of two requests", shown);
        shown.dismiss();
        // After dismissal, 100 ms is given for the next ad to load.
        idle(100); // the next one loads

        for (int request = 0; request < 2; request++) {
            InterstitialGoogleAdsClass.INSTANCE.showGoogleInterstitial(activity, "ClickWeek");
            idle(50);
            // `getLatestDialog` still returns the dismissed ad, so `isShowing` being false means
            // no new ad appeared during the pause.
            assertFalse("paused after a show", ShadowDialog.getLatestDialog().isShowing());
        }
        // 3 s of looper time covers the 3000 ms pause set above, so the next request shows again.
        idle(3000);
        InterstitialGoogleAdsClass.INSTANCE.showGoogleInterstitial(activity, "ClickMonth");
        idle(50);
        assertTrue("shown again after the pause", ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void pushMessageBecomesANotificationWithItsTitleBodyAndData() {
        // The notification title and body go in `gcm.notification.*` extras; `from` and `screen`
        // are data entries.
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("gcm.notification.title", "New holidays")
                .putExtra("gcm.notification.body", "Holidays for 2027 are in")
                .putExtra("from", "sender")
                .putExtra("screen", "holidays");
        // `startCommand` hands the intent to the service as a start with flags 0 and start id 1.
        Robolectric.buildService(FirebaseNotificationService.class, message).create().startCommand(0, 1);

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The notification is expected under id 0.
        Notification posted = shadowOf(nm).getNotification(0);
        assertNotNull(posted);
        assertEquals("New holidays", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Holidays for 2027 are in", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("NOTIFICATION_CHANNEL", posted.getChannelId());
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        // The data entry reaches MainActivity as a pair: its key under `key` and its value under
        // `value`.
        assertEquals("screen", opens.getStringExtra("key"));
        assertEquals("holidays", opens.getStringExtra("value"));
    }

    // --- rules ---------------------------------------------------------------------------------

    @Test
    public void aMoreAppsLinkThatNoAppOpensLeavesTheLanguageScreenRunning() {
        // A list with only one entry, so the counter below is past its end.
        AdsIDClass.INSTANCE.setMoreAdsArrayList(oneMoreApp());
        // a counter left past the end by a longer, earlier list wraps to the first entry
        AdsIDClass.INSTANCE.setMAdCounter(2);
        StandInAds.setLoadsFail(true);
        AdsIDClass.INSTANCE.setShowNativeInLanguage("yes");
        GoogleBigNativeLoadClass.INSTANCE.loadBigNativeAds(app, AdsIDClass.INSTANCE.getGL_NATIVE_BANNER_LANGUAGE(), new NativeAdLoadedCallback(3));
        idle(100);
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        idle(200);
        FrameLayout slot = language.findViewById(R.id.flSmallNativeBanner);
        // With activity checking on, a start that nothing resolves throws; the test passes only if
        // the language screen catches that and stays open.
        shadowOf(app).checkActivities(true);
        slot.getChildAt(0).findViewById(R.id.appinstall_call_to_action).performClick();
        assertFalse(language.isFinishing());
    }

    @Test
    public void exitSheetWithAMoreAppsAdOutlivesARotationAndALinkNoAppOpens() {
        // Makes the exit sheet show only more-apps native ads.
        AdsIDClass.INSTANCE.setOnlyShowNativeMoreAppAds("yes");
        AdsIDClass.INSTANCE.setMoreAdsArrayList(oneMoreApp());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity before = main.get();
        try {
            // Both callbacks do nothing and return Unit, the value Kotlin function types expect.
            new ExitDialogWithAd(before, () -> Unit.INSTANCE, () -> Unit.INSTANCE).show(before.getSupportFragmentManager(), "exit");
            idle(100);
            // `recreate` destroys the activity and builds a new one; the fragment manager restores
            // the sheet under the tag "exit".
            main.recreate();
            idle(100);
            // Looked up in the new activity's fragment manager, not the old one.
            ExitDialogWithAd sheet = (ExitDialogWithAd) main.get().getSupportFragmentManager().findFragmentByTag("exit");
            assertTrue(sheet.getDialog().isShowing());
            shadowOf(app).checkActivities(true);
            sheet.getDialog().findViewById(R.id.appinstall_call_to_action).performClick();
            // With activity checking on, the unresolved link must leave the sheet open.
            assertTrue(sheet.getDialog().isShowing());
        } finally {
            // Runs even when an assertion fails: the flag is put back, and both activity instances
            // are removed from the process-wide EventBus so they do not stay subscribed into later
            // tests.
            AdsIDClass.INSTANCE.setOnlyShowNativeMoreAppAds("no");
            EventBus.getDefault().unregister(before);
            EventBus.getDefault().unregister(main.get());
        }
    }

    @Test
    public void appOpenAdThatFailsToShowStillLeavesTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        // `show` reports failure through the stored callback at once, so
        // `setFullScreenContentCallback` has to be called first; otherwise `callback` is null and
        // `show` throws.
        AppOpenAd failing = new AppOpenAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback c) {
                callback = c;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "Internal error", "test"));
            }
        };
        // Passes the failing ad straight to the load callback, skipping any load; the next
        // activity is read without idling, so the splash must be left within `onAdLoaded`.
        new SplashAdLoadCallback(new Spl_Open_Ads((MainApplication) app, splash)).onAdLoaded(failing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the splash was left", next);
        assertEquals(CallPermissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dataOnlyPushMessagesPostNothing() {
        // Carries only a data entry and no `gcm.notification` title or body.
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("screen", "holidays");
        Robolectric.buildService(FirebaseNotificationService.class, message).create().startCommand(0, 1);
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void remoteConfigCopiesOnlyNonEmptyValuesAndUnsetKeysKeepTheDefaults() {
        // These markers show which values the config copy overwrote and which it left alone.
        AdsIDClass.INSTANCE.setGL_INTERSTITIAL_ID("kept-default");
        AdsIDClass.INSTANCE.setConfigAdIDLoaded(false);
        AdsIDClass.INSTANCE.setMoreAdsAccountName("---");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        new RemoteConfigAdsClass(splash);
        // Waits until the config class reports that its ids are loaded, at most about 10 s.
        for (int i = 0; i < 200 && !AdsIDClass.INSTANCE.isConfigAdIDLoaded(); i++) {
            waitForThreads(50);
            idle(50);
        }
        assertTrue(AdsIDClass.INSTANCE.isConfigAdIDLoaded());
        // A non-empty served value replaces the marker.
        assertEquals("stand-in-account", AdsIDClass.INSTANCE.getMoreAdsAccountName());
        // The served interstitial id is empty, as the last line reads from the "firebase"
        // namespace, so the default set above stays.
        assertEquals("kept-default", AdsIDClass.INSTANCE.getGL_INTERSTITIAL_ID());
        assertEquals("", FirebaseApp.getInstance().get(RemoteConfigComponent.class).get("firebase").getString("GL_INTERSTITIAL_ID"));
    }

    @Test
    public void aNonNumericInterstitialSettingKeepsItsValueAndTheMoreAppsRequestStillRuns() {
        // A non-numeric value served for an int setting.
        FirebaseRemoteConfig.setServedValue("GInterGapBetweenTwoInter", "two");
        AdsIDClass.INSTANCE.setGInterGapBetweenTwoInter(2);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        new RemoteConfigAdsClass(splash);
        // Waits for the more-apps list, which is requested after the config has been copied.
        for (int i = 0; i < 200 && AdsIDClass.INSTANCE.getMoreAdsArrayList().isEmpty(); i++) {
            waitForThreads(50);
            idle(50);
        }
        // The bad value leaves the setting at 2, and the list still arrives with its two entries.
        assertEquals(2, AdsIDClass.INSTANCE.getGInterGapBetweenTwoInter());
        assertEquals(2, AdsIDClass.INSTANCE.getMoreAdsArrayList().size());
    }

    // --- helpers -------------------------------------------------------------------------------

    private static ArrayList<MoreAdsDetailModel> oneMoreApp() {
        ArrayList<MoreAdsDetailModel> list = new ArrayList<>();
        // Only an id, a name and a store link are given; the other fields are null.
        list.add(new MoreAdsDetailModel(1, "Notes (stand-in)", null, "https://play.google.com/store/apps/details?id=example.standin.notes", null, null, null));
        return list;
    }

    /** Runs the main looper (and lets the stand-in threads answer) until an activity is started. */
    private Intent runUntilStarted(long maxMillis, boolean closeAds) {
        // Checks every 100 ms of looper time: for 8000, 80 checks, each followed by `idle(100)`.
        for (long t = 0; t < maxMillis; t += 100) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (closeAds && dialog != null && dialog.isShowing() && StartApp.isStandInAd(dialog)) {
                dialog.dismiss();
            }
            idle(100);
        }
        // One last check after the final idle; if nothing was started, the assertion fails the
        // test.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("an activity was started", next);
        return next;
    }

    private static void waitForThreads(long millis) {
        try {
            // A real sleep that lets background threads answer; the main looper does not move.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void idle(long millis) {
        // `idle(100)` runs two passes: 10 ms of real time and 100 ms of looper time. A value that
        // is not a multiple of 50 rounds up, so 75 also gives 100.
        for (long t = 0; t < millis; t += 50) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private void chooseLanguage(LanguageActivity language, int position) {
        RecyclerView list = language.findViewById(R.id.listLanguages);
        // Up to 4000 px of height so that rows as far down as position 7 are laid out and have
        // holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        // If the row was not laid out the holder is null and the click throws, so the position
        // must fall within the rows that fit.
        LanguageViewHolder row = (LanguageViewHolder) list.findViewHolderForAdapterPosition(position);
        row.itemLayout.performClick();
        // 50 ms of looper time lets the click's posted work run before the test goes on.
        idle(50);
    }
}
