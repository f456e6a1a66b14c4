package com.selneza.calender

import kotlinx.coroutines.CoroutineScope

suspend fun <T> CoroutineScope.wrappedCallCoroutine(
    callback: ResultCallback,
    block: suspend CoroutineScope.() -> T
) {
    // Every failure, including cancellation, reaches callback as FailedOutcome rather than being
    // thrown.
    val result = runCatching { block() }
    result.fold(
        onSuccess = { callback.onResult(it) },
        onFailure = { callback.onResult(FailedOutcome(false, it)) }
    )
}

/** A failed outcome: its cause, and whether it has been handled. */
class FailedOutcome(@JvmField val handled: Boolean, @JvmField val cause: Throwable)
