/*
 * Restores the app icon with AppUtils.restoreAppIcon, then cancels and re-registers a repeating
 * broadcast to AlarmReceiver. That broadcast is what changes the icon for each day. The alarm uses
 * action AlarmTrigger and request code 0, the same intent TimeChangeBroadcastReceiver builds. Both
 * receivers therefore resolve to one PendingIntent and replace each other's schedule instead of
 * adding a second one.
 */
package com.selneza.calender.reciver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selneza.calender.AppUtils;

import java.util.Calendar;

public class BootBroadcastReceiver extends BroadcastReceiver {
    public Context context;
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

        // Read once per broadcast so every pass of the scan compares against the same instant.
        calendar = Calendar.getInstance();
        try {
            for (int i = 1; i <= 31; i++) {
                // Only the current day matches, so restoreAppIcon runs at most once per broadcast.
                if (calendar.get(Calendar.DAY_OF_MONTH) == i && lastTriggeredDay != i) {
                    try {
                        AppUtils.restoreAppIcon(this.context);
                        lastTriggeredDay = i;
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Intent alarmIntent = new Intent(this.context, AlarmReceiver.class);
            alarmIntent.setAction("AlarmTrigger");
            // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent, which the cancel
            // below relies on to find and drop the previous alarm.
            PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 0, alarmIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            Calendar firstAlarm = Calendar.getInstance();
            // The first trigger is the current time, so AlarmReceiver fires right away.
            firstAlarm.setTimeInMillis(System.currentTimeMillis());
            AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(broadcast);
            // RTC uses wall-clock time and does not wake the device; the interval of 10000 ms is
            // 10 seconds, and the system may deliver repeating alarms inexactly.
            alarmManager.setRepeating(AlarmManager.RTC, firstAlarm.getTimeInMillis(), 10000L, broadcast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
