/*
 * Static helpers with no state: one builds a LanguageSPHelper for a context through its
 * companion's newInstance, and the other starts an activity of the given class with an explicit
 * intent.
 */
package com.selneza.calender;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selneza.calender.calads.utils.LanguageSPHelper;

/**
 * Opens the app's screens and hands out the language preferences.
 */
public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    public static LanguageSPHelper getPreferences(Context context) {
        return LanguageSPHelper.Companion.newInstance(context);
    }

    public static void openActivity(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }
}
