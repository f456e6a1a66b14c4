// Stand-in for Play Core's AppUpdateManagerFactory.
package com.google.android.play.core.appupdate;

import android.content.Context;

/**
 * Ignores the context; returns one shared manager.
 */
public class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return AppUpdateManager.standIn();
    }
}
