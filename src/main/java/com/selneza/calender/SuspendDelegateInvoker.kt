/*
 * Returns the value loaded by the owner's delegate, read at call time.
 */
package com.selneza.calender

class SuspendDelegateInvoker(
    private val owner: DelegateOwner
) {

    suspend fun invoke(): Any? {
        return owner.delegate.loadValue()
    }
}
