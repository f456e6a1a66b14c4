package com.selneza.calender

/** The source a tracked block fetches from and whose changes a refresh collects. */
interface HolidayRepository {
    suspend fun fetch(): Any?

    suspend fun collectChanges(): Set<Any>
}
