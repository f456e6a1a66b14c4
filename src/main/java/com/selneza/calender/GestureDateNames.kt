package com.selneza.calender

import java.util.TimeZone

// CalendarGestureListener's names for the app date model and for plain time zones.

typealias DateKey = CalendarDate
typealias DateTimeKey = ZonedTime
typealias CalendarDateBuilder = ZonedTime

object DateZone {
    fun forTimeZone(zone: TimeZone): TimeZone = zone

    fun getDefault(): TimeZone = TimeZone.getDefault()
}

/** The day of the week, 1 (Monday) to 7 (Sunday): the index into MainActivity's day names. */
val CalendarDate.monthIndex: Int get() = dayOfWeek().get()
