package com.selneza.calender

/**
 * Never returns normally, so anything after a call to it is unreachable.
 */
suspend fun noArgSuspendLambda() {
    // The body always fails with a NullPointerException.
    throw NullPointerException()
}
