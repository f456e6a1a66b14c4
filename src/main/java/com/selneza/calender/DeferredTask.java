package com.selneza.calender;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * One runnable whose work is chosen by type; the three Object fields are cast per branch, so the
 * caller must pass values matching the type or run() throws ClassCastException.
 */
public final class DeferredTask implements Runnable {
    public final int type;
    public final Object instance;
    public final Object collection;
    public final Object operation;

    public DeferredTask(Object instance, Object collection, Object operation, int type) {
        this.type = type;
        this.instance = instance;
        this.collection = collection;
        this.operation = operation;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((BiConsumer) this.instance).accept((String) this.collection, (CallbackResult) this.operation);
                return;
            case 1: {
                ViewGroup viewGroup = (ViewGroup) this.instance;
                NullChecks.checkParameter(viewGroup, "$container");
                androidx.fragment.app.OooO0OO controller = (androidx.fragment.app.OooO0OO) this.operation;
                NullChecks.checkParameter(controller, "this$0");
                // The view's transition is ended before the controller is passed on, so the
                // container no longer holds the view as transitioning.
                viewGroup.endViewTransition((View) this.collection);
                controller.OooO0OO.OooO00o.OooO0OO(controller);
                return;
            }
            case 2: {
                androidx.fragment.app.OooO0oO effect = (androidx.fragment.app.OooO0oO) this.operation;
                NullChecks.checkParameter(effect, "this$0");
                androidx.fragment.app.OooOOOO inFragment = ((androidx.fragment.app.OooOoo0) this.instance).OooO0OO;
                androidx.fragment.app.OooOOOO outFragment = ((androidx.fragment.app.OooOoo0) this.collection).OooO0OO;
                TransitionSupport transitionSupport = TransitionDefaults.platformImpl;
                NullChecks.checkParameter(inFragment, "inFragment");
                NullChecks.checkParameter(outFragment, "outFragment");
                if (effect.OooOOOO) {
                    outFragment.getEnterTransitionCallback();
                } else {
                    inFragment.getEnterTransitionCallback();
                }
                return;
            }
            case 3: {
                BackgroundEmojiLoader emojiLoader = (BackgroundEmojiLoader) this.instance;
                AppUtils appUtils = (AppUtils) this.collection;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.operation;
                emojiLoader.getClass();
                // Any Throwable, including the missing-provider case, is reported through
                // appUtils. The executor is then shut down so its threads do not outlive a load
                // that never starts.
                try {
                    EmojiConfig emojiConfig = DefaultEmojiConfigs.create(emojiLoader.context);
                    if (emojiConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader metadataLoader = (FontMetadataLoader) emojiConfig.metadataLoader;
                    // The executor is assigned under the loader's own lock, so code reading it
                    // under that lock sees it before load() runs.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = threadPoolExecutor;
                    }
                    ((MetadataLoader) emojiConfig.metadataLoader).load(new ExecutorLoadCallback(appUtils, threadPoolExecutor));
                } catch (Throwable th) {
                    appUtils.onFailure(th);
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            case 4: {
                Intent intent = (Intent) this.collection;
                TaskCompletionSource source = (TaskCompletionSource) this.operation;
                IntentTaskService service = (IntentTaskService) this.instance;
                service.getClass();
                try {
                    service.handleIntent(intent);
                } finally {
                    source.setResult(null);
                }
                return;
            }
            case 5:
                SessionManager.OooO0Oo((SessionManager) this.instance, (Context) this.collection, (SessionData) this.operation);
                return;
            case 6: {
                MetricTransport transport = (MetricTransport) this.instance;
                transport.getClass();
                MetricMessageBuilder builder = MetricMessage.newBuilder();
                // copyOnWrite comes before the setter, because the setter writes into
                // builder.instance directly rather than through the builder.
                builder.copyOnWrite();
                MetricMessage.setTraceMetric((MetricMessage) builder.instance, (TraceMetricRecord) this.collection);
                transport.sendMetric(builder, (AppProcessState) this.operation);
                return;
            }
            case 7: {
                MetricTransport transport = (MetricTransport) this.instance;
                transport.getClass();
                MetricMessageBuilder builder = MetricMessage.newBuilder();
                builder.copyOnWrite();
                MetricMessage.setNetworkMetric((MetricMessage) builder.instance, (NetworkMetricRecord) this.collection);
                transport.sendMetric(builder, (AppProcessState) this.operation);
                return;
            }
            // The gauge branch also catches every type other than 0 to 7, so an unexpected type is
            // sent as a gauge metric.
            default: {
                MetricTransport transport = (MetricTransport) this.instance;
                transport.getClass();
                MetricMessageBuilder builder = MetricMessage.newBuilder();
                builder.copyOnWrite();
                MetricMessage.setGaugeMetric((MetricMessage) builder.instance, (GaugeMetricRecord) this.collection);
                transport.sendMetric(builder, (AppProcessState) this.operation);
                return;
            }
        }
    }
}
