package com.selneza.calender;

import com.google.android.gms.ads.MobileAds;

/**
 * Two-argument coroutine body that initializes mobile ads once with the application context.
 */
public final class AdsInitializer extends CoroutineLambda implements Function2Lambda {
    public final MainApplication application;

    public AdsInitializer(MainApplication mainApplication, ContinuationHandle continuation) {
        super(2, continuation);
        this.application = mainApplication;
    }

    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle completion) {
        // Each completion gets its own fresh instance.
        return new AdsInitializer(this.application, completion);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((AdsInitializer) create((CoroutineScopeHandle) value,
                (ContinuationHandle) continuation)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineMarker coroutineMarker = CoroutineMarker.COROUTINE_SUSPENDED;
        PostedNotificationStore.throwOnFailure(obj);
        // Never suspends; the body returns Unit straight after this call.
        MobileAds.initialize(this.application);
        return UnitResult.INSTANCE;
    }
}
