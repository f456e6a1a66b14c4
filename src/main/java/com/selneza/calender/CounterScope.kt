package com.selneza.calender

/** The scope of a flow's collector, holding its event counter. */
class CounterScope(val eventCounter: EventCounter)
