/*
 * Immutable record of a notification's id, title, description and time in milliseconds.
 */
package com.selneza.calender.model

data class NotificationInfo(
    val notificationId: String,
    val title: String,
    val description: String,
    val timeInMillis: Long
)
