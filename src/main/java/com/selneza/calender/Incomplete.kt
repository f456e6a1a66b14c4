package com.selneza.calender

/** A job state that is not final yet. */
interface Incomplete {
    val isActive: Boolean

    fun getList(): NodeList?
}
