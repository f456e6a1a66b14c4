/*
 * Builds a NotificationInfo for a reminder entity, passing "Reminder" as the second argument and
 * the caller's millisecond time as the last. A null entity throws.
 */
package com.selneza.calender.model;

import kotlin.jvm.internal.Intrinsics;
import com.selneza.calender.database.entity.ReminderCallEntity;

public final class ReminderEntityToNotificationInfo {
    public static final NotificationInfo toNotificationInfo(ReminderCallEntity reminderCallEntity, long notificationTimeMillis) {
        Intrinsics.checkNotNullParameter(reminderCallEntity, "<this>");
        return new NotificationInfo(
                "null",
                "Reminder",
                "null",
                notificationTimeMillis
        );
    }
}
