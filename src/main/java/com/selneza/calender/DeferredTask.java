/*
 * Packages a deferred action as a Runnable. The constructor stores a type code and three untyped
 * objects, and run() switches on the code, casts the objects to what that branch expects and
 * performs the action. The actions are a string callback, finishing a view transition, querying a
 * fragment enter-transition callback, loading emoji font metadata on a thread pool, handling an
 * intent and completing a task, giving a session manager its context, and sending trace, network
 * or gauge metrics. Callers must pair each code with objects of matching types, or the casts throw
 * ClassCastException.
 */
package com.selneza.calender;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.ThreadPoolExecutor;

import androidx.fragment.app.FragmentTransitions;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run(). Codes 0 to 7 pick named cases, and every other value, negative
     * ones included, falls to the gauge-metric default.
     */
    public final int type;
    public final Object instance;
    public final Object argument;
    public final Object operation;

    /**
     * The argument order puts type last, after the three objects, unlike the field order.
     */
    public DeferredTask(Object instance, Object argument, Object operation, int type) {
        this.type = type;
        this.instance = instance;
        this.argument = argument;
        this.operation = operation;
    }

    @Override
    public final void run() {
        switch (type) {
            // Case 0 treats argument as the String and operation as the CallbackResult handed to
            // the consumer.
            case 0:
                ((BiConsumer) this.instance).accept((String) this.argument, (CallbackResult) this.operation);
                return;
            case 1: {
                ViewGroup viewGroup = (ViewGroup) this.instance;
                // Each checkNotNullParameter call throws if the named value is null, before any
                // work is done.
                Intrinsics.checkNotNullParameter(viewGroup, "$container");
                AnimationEffect controller = (AnimationEffect) this.operation;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                // The container is told the view's transition has ended before the operation's
                // effect is marked complete through the controller.
                viewGroup.endViewTransition((View) this.argument);
                controller.animationInfo.operation.completeEffect(controller);
                return;
            }
            case 2: {
                TransitionEffect effect = (TransitionEffect) this.operation;
                Intrinsics.checkNotNullParameter(effect, "this$0");
                androidx.fragment.app.Fragment inFragment = ((EffectOperation) this.instance).fragment;
                androidx.fragment.app.Fragment outFragment = ((EffectOperation) this.argument).fragment;
                androidx.fragment.app.FragmentTransitionImpl transitionSupport = FragmentTransitions.PLATFORM_IMPL;
                Intrinsics.checkNotNullParameter(inFragment, "inFragment");
                Intrinsics.checkNotNullParameter(outFragment, "outFragment");
                // On a pop, the fragment being left is queried; otherwise, the fragment being
                // entered is queried.
                if (effect.isPop) {
                    FragmentTransitions.getEnterTransitionCallback(outFragment);
                } else {
                    FragmentTransitions.getEnterTransitionCallback(inFragment);
                }
                return;
            }
            case 3: {
                BackgroundEmojiLoader emojiLoader = (BackgroundEmojiLoader) this.instance;
                AppUtils appUtils = (AppUtils) this.argument;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.operation;
                // getClass() throws NullPointerException for a null loader before the try, so that
                // failure escapes run() instead of reaching appUtils.
                emojiLoader.getClass();
                try {
                    EmojiConfig emojiConfig = DefaultEmojiConfigs.create(emojiLoader.context);
                    if (emojiConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader metadataLoader = (FontMetadataLoader) emojiConfig.metadataLoader;
                    // The executor is set under the loader's lock before load() runs, so the load
                    // sees the pool passed in.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = threadPoolExecutor;
                    }
                    ((MetadataLoader) emojiConfig.metadataLoader).load(new ExecutorLoadCallback(appUtils, threadPoolExecutor));
                } catch (Throwable th) {
                    // Any failure, including the missing-provider case above, is reported and the
                    // pool is shut down. On success the pool stays open for ExecutorLoadCallback.
                    appUtils.onFailure(th);
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            case 4: {
                Intent intent = (Intent) this.argument;
                TaskCompletionSource source = (TaskCompletionSource) this.operation;
                IntentTaskService service = (IntentTaskService) this.instance;
                service.getClass();
                try {
                    service.handleIntent(intent);
                } finally {
                    // The finally completes the task with null even when handleIntent throws, so
                    // waiters are released. The exception still leaves run().
                    source.setResult(null);
                }
                return;
            }
            case 5:
                ((SessionManager) this.instance).setApplicationContext((Context) this.argument);
                return;
            case 6: {
                MetricTransport transport = (MetricTransport) this.instance;
                transport.getClass();
                // Cases 6, 7 and the default build the message the same way and differ only in
                // which record setter they call.
                MetricMessageBuilder builder = MetricMessage.newBuilder();
                builder.copyOnWrite();
                MetricMessage.setTraceMetric((MetricMessage) builder.instance, (TraceMetricRecord) this.argument);
                transport.sendMetric(builder, (AppProcessState) this.operation);
                return;
            }
            case 7: {
                MetricTransport transport = (MetricTransport) this.instance;
                transport.getClass();
                MetricMessageBuilder builder = MetricMessage.newBuilder();
                builder.copyOnWrite();
                MetricMessage.setNetworkMetric((MetricMessage) builder.instance, (NetworkMetricRecord) this.argument);
                transport.sendMetric(builder, (AppProcessState) this.operation);
                return;
            }
            // Reached for any type outside 0 to 7, so argument must then be a GaugeMetricRecord.
            default: {
                MetricTransport transport = (MetricTransport) this.instance;
                transport.getClass();
                MetricMessageBuilder builder = MetricMessage.newBuilder();
                builder.copyOnWrite();
                MetricMessage.setGaugeMetric((MetricMessage) builder.instance, (GaugeMetricRecord) this.argument);
                transport.sendMetric(builder, (AppProcessState) this.operation);
                return;
            }
        }
    }
}
