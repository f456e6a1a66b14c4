/*
 * Wraps a suspending operation so that invoke can run it later.
 */
package com.selneza.calender

class SuspendInvoker(
    private val operation: suspend () -> Any?
) {

    suspend fun invoke(): Any? {
        return operation()
    }
}
