/*
 * Handles the repeating alarm broadcast by switching the launcher icon to the alias for today's
 * day of the month. It reads the component name stored under pref_date_change_activity in the
 * default preferences, falling back to AliasIcon28. It then passes that name and today's entry
 * from AppUtils.aliasIconNames to AppUtils.changeAppIcon.
 */
package com.selneza.calender.reciver;

import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.selneza.calender.AppUtils;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {
    public Context context;
    /**
     * Zero means no change has been recorded yet, since real days run 1 to 31.
     */
    public int lastTriggeredDay = 0;
    public Calendar calendar;

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.context = context;
        try {
            if (intent != null) {
                intent.getAction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        calendar = Calendar.getInstance();
        for (int i = 1; i <= 31; i++) {
            try {
                // Only the pass for today matches; on the 5th, i=5 selects index 4 because days
                // are 1-based and the array is 0-based.
                if (calendar.get(Calendar.DAY_OF_MONTH) == i && lastTriggeredDay != i) {
                    try {
                        Context context1 = this.context;
                        String defaultComponent = PreferenceManager.getDefaultSharedPreferences(context1).getString("pref_date_change_activity", "AliasIcon28");
                        Intrinsics.checkNotNull(defaultComponent);
                        AppUtils.changeAppIcon(context1, defaultComponent, AppUtils.aliasIconNames[i - 1]);
                        // Set only after changeAppIcon returns; if it throws, the later passes
                        // match no other day, so this broadcast changes nothing.
                        lastTriggeredDay = i;
                        break;
                    } catch (Exception unused) {

                    }
                }
            } catch (Exception exception) {
                return;
            }
        }
    }

}
