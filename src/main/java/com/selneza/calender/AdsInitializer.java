/*
 * Runs a Kotlin coroutine body, written as a SuspendLambda, that initializes the Google Mobile Ads
 * SDK with the application as its context. The coroutine machinery calls create to bind a fresh
 * instance to its continuation, invoke chains create and invokeSuspend, and invokeSuspend performs
 * the single initialization step.
 */
package com.selneza.calender;

import com.google.android.gms.ads.MobileAds;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AdsInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainApplication application;

    public AdsInitializer(MainApplication mainApplication, Continuation continuation) {
        super(2, continuation);
        this.application = mainApplication;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AdsInitializer(this.application, completion);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((AdsInitializer) create((CoroutineScope) value,
                (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows any failure passed in as the resume result before doing any work.
        ResultKt.throwOnFailure(obj);
        MobileAds.initialize(this.application);
        return Unit.INSTANCE;
    }
}
