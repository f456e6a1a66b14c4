package com.selneza.calender

/** An event that a [FlowOwner] dispatches. */
interface Event
