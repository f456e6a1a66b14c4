package com.selneza.calender

/** A value seen by a flow collector, with its hash and its event number. */
class CollectionEvent(val hash: Int, val index: Int, val value: Any?)
