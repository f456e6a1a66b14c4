package com.selneza.calender;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The process: keeps the statics the screens read, asks for the FCM token and starts the mobile
 * ads SDK off the main thread.
 */
public class MainApplication extends Application {
    public static MainApplication instance;
    public static Context appContext;
    public static AppUtils2 appUtils;
    // One analytics instance, read under the three names the callers use.
    public static FirebaseAnalytics firebaseAnalytics;
    public static FirebaseAnalytics analytics;
    public static FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        appUtils = new AppUtils2();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        analytics = firebaseAnalytics;
        mFirebaseAnalytics = firebaseAnalytics;

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(1));
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new AdsInitializer(this, null));
    }
}
