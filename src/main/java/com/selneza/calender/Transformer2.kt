package com.selneza.calender

/** Sends values on down a flow. */
fun interface Transformer2 {
    suspend fun emit(value: Any?)
}
