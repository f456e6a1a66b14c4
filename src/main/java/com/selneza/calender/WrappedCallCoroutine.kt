package com.selneza.calender

import kotlinx.coroutines.CoroutineScope

suspend fun <T> CoroutineScope.wrappedCallCoroutine(
    callback: ResultCallback<T>,
    block: suspend CoroutineScope.() -> T
) {
    // Every failure, including cancellation, reaches callback as FailedOutcome rather than being
    // thrown.
    val result = runCatching { block() }
    result.fold(
        onSuccess = { callback.complete(it) },
        onFailure = { callback.complete(FailedOutcome(false, it)) }
    )
}
