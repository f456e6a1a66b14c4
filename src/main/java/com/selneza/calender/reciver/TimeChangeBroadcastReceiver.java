/*
 * Does the same work as the boot receiver without reading the intent. It restores the app icon
 * through AppUtils.restoreAppIcon on the pass for today's day of the month. It then cancels and
 * re-registers the repeating AlarmReceiver alarm, first firing now and then every 10 seconds.
 * Since the intent, action and request code match those used at boot, the new schedule replaces
 * the existing one.
 */
package com.selneza.calender.reciver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selneza.calender.AppUtils;

import java.util.Calendar;

public class TimeChangeBroadcastReceiver extends BroadcastReceiver {
    public Context context;
    public int lastTriggeredDay = 0;
    public Calendar calendar;

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.context = context;

        calendar = Calendar.getInstance();
        for (int i = 1; i <= 31; i++) {
            try {
                // lastTriggeredDay starts at 0, so the pass for today is never skipped on a fresh
                // receiver.
                if (calendar.get(Calendar.DAY_OF_MONTH) == i && lastTriggeredDay != i) {
                    try {
                        AppUtils.restoreAppIcon(this.context);
                        lastTriggeredDay = i;
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failure in the day check ends the scan but still lets the alarm be rescheduled
                // below.
                break;
            }
        }

        // Unlike the boot receiver, scheduling errors here are dropped without printing, so the
        // receiver finishes even if no alarm gets set.
        try {
            Intent alarmIntent = new Intent(this.context, AlarmReceiver.class);
            alarmIntent.setAction("AlarmTrigger");
            PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 0, alarmIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            Calendar firstAlarm = Calendar.getInstance();
            firstAlarm.setTimeInMillis(System.currentTimeMillis());
            AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
            // Clears any alarm bound to this PendingIntent before the new schedule is registered.
            alarmManager.cancel(broadcast);
            alarmManager.setRepeating(AlarmManager.RTC, firstAlarm.getTimeInMillis(), 10000L, broadcast);
        } catch (Exception ignored) {

        }

    }

}
