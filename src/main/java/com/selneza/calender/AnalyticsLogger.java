package com.selneza.calender;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Analytics events are plain names with no parameters.
 */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static void logEvent(FirebaseAnalytics analytics, String name) {
        analytics.logEvent(name, new Bundle());
    }

    /** The event name with the measured seconds appended, e.g. "config_successtime_3". */
    public static String formatTimedEvent(int seconds, String name) {
        return name + "_" + seconds;
    }
}
