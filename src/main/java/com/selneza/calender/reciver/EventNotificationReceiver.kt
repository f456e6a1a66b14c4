/*
 * Turns a calendar alarm broadcast into event notifications. onReceive passes the last path
 * segment of the intent's data URI to processAlarmTime, which looks up the IDs of events whose
 * alert has that alarm time. For each ID, notifyEventAlarm checks it against the list of
 * already-posted IDs and loads the event. It then builds a time-range string with
 * formatEventPeriod and calls showNotification. showNotification posts the notification, appends
 * the ID to the list and stores the list as JSON in shared preferences. Each stage catches its own
 * exceptions, so a failure drops that event silently.
 */
package com.selneza.calender.reciver

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import com.selneza.calender.R
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.selneza.calender.AppUtils2
import com.selneza.calender.DateTimeUtils
import com.selneza.calender.utils.PrefClass
import com.selneza.calender.activity.EventInfoActivity
import com.selneza.calender.model.EventDetailModel
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class EventNotificationReceiver : BroadcastReceiver() {
    /**
     * Set at the start of onReceive and read by notifyEventAlarm through this.context. onReceive
     * must run first, otherwise the lateinit access throws and notifyEventAlarm's catch swallows
     * it.
     */
    lateinit var context: Context

    override fun onReceive(mContext: Context, intent: Intent?) {
        try {
            context = mContext
            // Only a null action stops processing; the action's value is never compared.
            if (intent == null || intent.action == null) {
                return
            }
            val data = intent.data ?: return
            // The segment is used unparsed as the alarmTime selection argument, so it must match
            // the stored value exactly as text.
            val lastPathSegment = data.lastPathSegment
            lastPathSegment?.let {
                processAlarmTime(context, lastPathSegment)
            }
        } catch (e: Exception) {
        }
    }

    fun processAlarmTime(
        context: Context,
        alarmTime: String
    ) {
        try {
            var uri: Uri? = CalendarContract.CalendarAlerts.CONTENT_URI_BY_INSTANCE
            val requestedColumns = arrayOf("event_id")
            val selection = "alarmTime=?"
            val alarmTimes = arrayOf(alarmTime)
            // Each row of the instance alerts table whose alarmTime matches contributes its
            // event_id. No matches gives an empty list and no notifications.
            val query = context.contentResolver.query(
                uri,
                requestedColumns,
                selection,
                alarmTimes,
                null
            )
            if (query != null) {
                val eventIdsList: MutableList<String> = ArrayList()
                while (true) {
                    val moveToNext = query.moveToNext()
                    if (!moveToNext) {
                        break
                    } else {
                        val columnIndex = query.getColumnIndexOrThrow("event_id")
                        val string = query.getString(
                            columnIndex
                        )
                        eventIdsList.add(string)
                    }
                }
                // The cursor is closed before any notification work, so the lookups in
                // notifyEventAlarm run without it open.
                query.close()
                // Every event whose reminder falls at this alarm time is notified.
                for (get in eventIdsList) {
                    notifyEventAlarm(
                        context, get
                    )
                }
            }
        } catch (th: Exception) {
        }
    }

    fun notifyEventAlarm(
        context: Context,
        s: String
    ) {
        try {
            var arrayListPostNotiIds = PrefClass.getNotificationIdList(context)
            var i = 0
            // A blank or non-digit ID leaves i at 0, which skips the already-posted check below. A
            // digit string too large for Int makes toInt throw, and the catch then drops the
            // event.
            if (!DateTimeUtils.isBlank(s) && TextUtils.isDigitsOnly(s)) {
                i = s.toInt()
            }
            // Example: for "42" with a stored list containing 42, nothing happens. The same ID at
            // a later alarm is therefore not notified again while it stays in the list.
            if (i == 0 || arrayListPostNotiIds == null || !arrayListPostNotiIds.contains(i)) {
                val eventDetail = DateTimeUtils.getEventDetailById(context, s)
                // Events flagged "1" as deleted or with hasAlarm 0 are skipped.
                if (eventDetail != null && "1" != eventDetail.isDeletedEvent && eventDetail.hasAlarm != 0) {
                    val alarmMilliSeconds = DateTimeUtils.getReminderMinutes(
                        this.context,
                        eventDetail.idEvent.toLong()
                    )
                    // A reminder lookup result of -1 stops the notification. Any other value is
                    // not used further.
                    if (alarmMilliSeconds != -1) {
                        val eventPeriod = formatEventPeriod(eventDetail)
                        eventPeriod?.let {
                            showNotification(
                                context,
                                arrayListPostNotiIds!!,
                                eventDetail.eventName,
                                eventPeriod,
                                eventDetail
                            )
                        }
                    }
                }
            }
        } catch (th: Exception) {
        }
    }

    companion object {

        /**
         * "hh" is a 12-hour clock. This format has no AM/PM marker, so a same-day range shows the
         * marker only on the end time.
         */
        @JvmField
        val timeFormat: SimpleDateFormat = SimpleDateFormat("hh:mm")
        @JvmField
        val timeAmPmFormat = SimpleDateFormat("hh:mm a")
        @JvmField
        val dateTimeFormat = SimpleDateFormat("dd MMM, hh:mm a")
        /**
         * Returns null if formatting throws, and notifyEventAlarm then posts nothing. For all-day
         * events one day is subtracted from the stop time. Example: start 10 Mar 00:00 and stop 11
         * Mar 00:00 become the same day, giving "12:00 - 12:00 AM".
         */
        fun formatEventPeriod(model: EventDetailModel): String? {
            try {
                val startPointTime = model.startPointTime
                val stopPointTime =
                    if (model.isSetAllday) model.stopPointTime - TimeUnit.DAYS.toMillis(1L) else model.stopPointTime
                if (DateTimeUtils.isSameDay(
                        startPointTime,
                        stopPointTime
                    )
                ) {
                    // Example: 09:30 to 14:00 on one day gives "09:30 - 02:00 PM".
                    return timeFormat.format(startPointTime) + " - " + timeAmPmFormat.format(
                        stopPointTime
                    )
                }
                // Example: "10 Mar, 09:30 AM - 11 Mar, 02:00 PM". The month abbreviation follows
                // the default locale.
                return dateTimeFormat.format(startPointTime) + " - " + dateTimeFormat.format(
                    stopPointTime
                )
            } catch (th: Exception) {
                return null
            }
        }

        @SuppressLint("WrongConstant")
        fun showNotification(
            context: Context,
            arrayListPostNotiIds: ArrayList<Int>,
            title: String,
            message: String,
            obj: EventDetailModel
        ) {
            try {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                try {
                    // The channel is created on every call under the same ID. Its description is
                    // set to the current event title each time.
                    val notificationChannel =
                        NotificationChannel("ra_c_iddd", "Notification Channel11", 4)
                    notificationChannel.description = title
                    notificationChannel.enableLights(true)
                    notificationChannel.lightColor = Color.GREEN
                    notificationChannel.enableVibration(true)
                    notificationManager.createNotificationChannel(notificationChannel)
                } catch (th: Exception) {
                }
                val notificationBuilder = NotificationCompat.Builder(context, "ra_c_iddd")
                // Defaults -1 (all) also sets the show-lights flag.
                notificationBuilder.setDefaults(-1)
                notificationBuilder.setWhen(System.currentTimeMillis())
                notificationBuilder.setSmallIcon(R.drawable.alarm)
                notificationBuilder.color = ContextCompat.getColor(context, R.color.theme_color)
                notificationBuilder.priority = 2
                notificationBuilder.setContentTitle(title)
                notificationBuilder.setAutoCancel(true)
                notificationBuilder.setContentText(message)
                // The pair is cast to String for the two extras, so a non-String element throws
                // and the outer catch drops the notification.
                val formatTimeRange =
                    DateTimeUtils.formatTimeRange(obj.startPointTime, obj.stopPointTime)
                val intent = Intent(
                    context,
                    EventInfoActivity::class.java
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("Event", obj)
                intent.putExtra("startPointTime", formatTimeRange.first as String)
                intent.putExtra("stopPointTime", formatTimeRange.second as String)
                intent.putExtra("eventid", obj.idEvent.toLong().toString())
                intent.putExtra("IS_FROM_NOTIFICATION_INTENT", true)
                // The event ID is used as the request code here and as the notification ID below.
                // A second alarm for the same event therefore replaces the earlier notification
                // and its intent rather than adding new ones.
                notificationBuilder.setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        obj.idEvent,
                        intent,
                        134217728 or PendingIntent.FLAG_IMMUTABLE
                    ))
                // A failed preference read still posts the notification.
                val isShowNotification = try {
                    AppUtils2.getPrefBoolean(context, "isShowNotification", true)
                } catch (th1: Exception) {
                    true
                }
                // When the preference is off, the ID is not recorded, so a later alarm for the
                // event is still eligible.
                if (isShowNotification) {
                    notificationManager.notify(obj.idEvent, notificationBuilder.build())
                    // The whole list, including earlier IDs, is rewritten as one JSON string each
                    // time.
                    arrayListPostNotiIds.add(obj.idEvent)
                    try {
                        val edit =
                            context.getSharedPreferences("MyCountryPref", 0).edit()
                        edit.putString(
                            "pref_notification_id_posted_list",
                            Gson().toJson(arrayListPostNotiIds)
                        )
                        edit.apply()
                    } catch (th2: Exception) {
                        th2.printStackTrace()
                    }
                }
                // Sent whether or not a notification was posted.
                val instance = LocalBroadcastManager.getInstance(context)
                instance.sendBroadcast(Intent("BROADCAST_REFRESH_EVENTS_LIST"))
            } catch (th3: Exception) {
            }
        }
    }
}
