/*
 * Turns each Firebase Cloud Messaging push that carries a notification block into a system
 * notification that opens MainActivity. onMessageReceived makes sure a high-importance channel
 * exists, keeps one key/value pair from the data map and passes it, with the title and body, to
 * showFirebaseNotification. That method builds the launch intent, registers its own channel and
 * posts the notification under a fixed id.
 */
package com.selneza.calender.calads.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.selneza.calender.R
import com.selneza.calender.activity.MainActivity

/**
 * Main Firebase FCM class to accept and show Firebase notifications
 * **/
class FirebaseNotificationService : FirebaseMessagingService() {

    companion object {
        private const val CAL_AD_TAG = "CalendarEvent--"

        private const val FIREBASE_CHANNEL_ID = "HEADS_UP_NOTIFICATION"
        private const val FIREBASE_CHANNEL_NAME = "HEADS_UP_NOTIFICATION"

        private const val NOTI_CHANNEL_ID = "NOTIFICATION_CHANNEL"
        private const val NOTI_CHANNEL_NAME = "ADS_NOTIFICATION"
    }

    /**
     * Creates new Firebase notification channel
     * **/
    private fun createFirebaseNotification() {
        val channel = NotificationChannel(
            FIREBASE_CHANNEL_ID,
            FIREBASE_CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH
        )
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }

    private fun showFirebaseNotification(
        title: String?,
        imageUrl: String?,
        body: String?,
        key: String?,
        value: String?
    ) {

        val intent = Intent(applicationContext, MainActivity::class.java)
        // Extras are added only when both are non-null, so MainActivity gets either the whole pair
        // or neither value.
        if (key != null && value != null) {
            intent.putExtra("key", key)
            intent.putExtra("value", value)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with the latest pair, while FLAG_IMMUTABLE stops other apps from filling in the intent.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(applicationContext, NOTI_CHANNEL_ID)

        notification.setContentTitle(title)
        notification.setContentText(body)

        notification.setSmallIcon(R.mipmap.app_main_logo)
        notification.setAutoCancel(true)
        // The durations alternate between waiting and vibrating, in milliseconds, and start with a
        // 1000 ms wait.
        notification.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
        notification.setOnlyAlertOnce(true)
        notification.setContentIntent(pendingIntent)

        val notiManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notiManager.createNotificationChannel(
            NotificationChannel(
                NOTI_CHANNEL_ID,
                NOTI_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
        )

        // Every post reuses id 0, so a new notification replaces the one still shown instead of
        // stacking.
        notiManager.notify(0, notification.build())
    }

    override fun onMessageReceived(message: RemoteMessage) {
        createFirebaseNotification()
        // Data-only messages, which have no notification block, skip this branch and show nothing.
        if (message.notification != null) {
            var key: String? = null
            var value: String? = null
            // getData() builds the map from the message's String extras, skipping the reserved
            // transport keys.
            val data = message.data
            // Each pass overwrites the pair, so only the entry visited last survives. For data
            // {a=1, b=2} iterated in that order, key ends as b and value as 2, and an empty map
            // leaves both null.
            for (mutableEntry in data.entries) {
                key = mutableEntry.key
                value = mutableEntry.value
            }

            showFirebaseNotification(
                title = message.notification!!.title,
                imageUrl = "${message.notification!!.imageUrl}",
                body = message.notification!!.body,
                key = key, value = value
            )
        }
    }

    override fun onNewToken(token: String) {
    }
}
