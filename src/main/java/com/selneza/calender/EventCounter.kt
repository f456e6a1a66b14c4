package com.selneza.calender

import java.util.concurrent.atomic.AtomicInteger

/** Counts the events of a flow: counter is the running count, value the latest event's number. */
class EventCounter {
    var value: Int = 0
    val counter = AtomicInteger()
}
