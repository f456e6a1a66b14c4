package com.selneza.calender;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.Fragment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

/*
 * The parts DeferredTask's branches use: fragment's special-effects controller pieces (package-
 * private in fragment 1.3.6), emoji2's default font loader, FCM's intent service and Firebase
 * Performance's metric transport, none of which is served.
 */

/** The result a gms BiConsumer callback gets (type 0). */
interface CallbackResult {
}

/** An operation of the special-effects controller; it completes once its effects are done. */
final class EffectOperation {
    public final Fragment fragment;
    public final Set<Object> pendingEffects = new HashSet<>();

    EffectOperation(Fragment fragment) {
        this.fragment = fragment;
    }

    public void completeEffect(Object effect) {
        pendingEffects.remove(effect);
    }
}

final class AnimationInfo {
    public final EffectOperation operation;

    AnimationInfo(EffectOperation operation) {
        this.operation = operation;
    }
}

final class AnimationEffect {
    public final AnimationInfo animationInfo;

    AnimationEffect(AnimationInfo animationInfo) {
        this.animationInfo = animationInfo;
    }
}

final class TransitionEffect {
    public final boolean isPop;

    TransitionEffect(boolean isPop) {
        this.isPop = isPop;
    }
}

/** Loads the emoji metadata in the background for one context (type 3). */
final class BackgroundEmojiLoader {
    public final Context context;

    BackgroundEmojiLoader(Context context) {
        this.context = context;
    }
}

final class EmojiConfig {
    public final MetadataLoader metadataLoader;

    EmojiConfig(MetadataLoader metadataLoader) {
        this.metadataLoader = metadataLoader;
    }
}

final class DefaultEmojiConfigs {
    /** A config for the first system emoji font provider, or null when the device has none. */
    static EmojiConfig create(Context context) {
        List<ResolveInfo> providers = context.getPackageManager().queryIntentContentProviders(
                new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo info : providers) {
            if (info.providerInfo != null && info.providerInfo.applicationInfo != null
                    && (info.providerInfo.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new EmojiConfig(new FontMetadataLoader(info.providerInfo.authority));
            }
        }
        return null;
    }
}

interface MetadataLoader {
    void load(ExecutorLoadCallback callback);
}

final class FontMetadataLoader implements MetadataLoader {
    public final Object lock = new Object();
    public ThreadPoolExecutor executor;
    public final String authority;

    FontMetadataLoader(String authority) {
        this.authority = authority;
    }

    /** The metadata parser (emoji2) is not in this build, so the load reports a failure. */
    @Override
    public void load(ExecutorLoadCallback callback) {
        ThreadPoolExecutor loadExecutor;
        synchronized (lock) {
            loadExecutor = executor;
        }
        loadExecutor.execute(() -> callback.onFailed(
                new IllegalStateException("No emoji metadata parser for font provider " + authority)));
    }
}

/** Passes the load's outcome on, then shuts the load's executor down. */
final class ExecutorLoadCallback {
    public final AppUtils callback;
    public final ThreadPoolExecutor executor;

    ExecutorLoadCallback(AppUtils callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onFailed(Throwable throwable) {
        try {
            callback.onFailure(throwable);
        } finally {
            executor.shutdown();
        }
    }
}

interface IntentTaskService {
    void handleIntent(Intent intent);
}

interface MetricTransport {
    void sendMetric(MetricMessageBuilder builder, AppProcessState appState);
}

interface TraceMetricRecord {
}

interface NetworkMetricRecord {
}

interface GaugeMetricRecord {
}

enum AppProcessState {
    FOREGROUND, BACKGROUND
}

/** A performance metric: one of a trace, a network request or a gauge reading. */
final class MetricMessage {
    public TraceMetricRecord traceMetric;
    public NetworkMetricRecord networkMetric;
    public GaugeMetricRecord gaugeMetric;

    static MetricMessageBuilder newBuilder() {
        return new MetricMessageBuilder();
    }

    static void setTraceMetric(MetricMessage message, TraceMetricRecord metric) {
        message.traceMetric = metric;
    }

    static void setNetworkMetric(MetricMessage message, NetworkMetricRecord metric) {
        message.networkMetric = metric;
    }

    static void setGaugeMetric(MetricMessage message, GaugeMetricRecord metric) {
        message.gaugeMetric = metric;
    }
}

final class MetricMessageBuilder {
    public MetricMessage instance = new MetricMessage();

    /** Writes go to a fresh copy, so a message handed out before stays as it was. */
    public void copyOnWrite() {
        MetricMessage copy = new MetricMessage();
        copy.traceMetric = instance.traceMetric;
        copy.networkMetric = instance.networkMetric;
        copy.gaugeMetric = instance.gaugeMetric;
        instance = copy;
    }
}
