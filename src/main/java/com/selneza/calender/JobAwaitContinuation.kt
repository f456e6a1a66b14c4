package com.selneza.calender

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda of arity 2 (scope plus continuation) that runs a wait on behalf of the given
 * tracker.
 */
class JobAwaitContinuation(val tracker: InvalidationTracker, completion: Continuation?) :
    SuspendLambda(2, completion), Function2<CoroutineScope, Continuation?, Any?> {
    override fun create(value: Any?, completion: Continuation?): Continuation {
        // Each start gets a fresh continuation bound to the same tracker.
        return JobAwaitContinuation(tracker, completion)
    }
    override fun invoke(p1: CoroutineScope, p2: Continuation?): Any? {
        return (create(p1, p2) as JobAwaitContinuation).invokeSuspend(Unit)
    }
    override fun invokeSuspend(result: Any?): Any? {
        throwOnFailure(result)
        val database = tracker.roomDatabase

        // Returns at once, without waiting, while the database has pending work and is not yet
        // finished.
        if (database.hasPendingWork() && !database.isFinished()) {
            return Unit
        }
        val invokeInternal = tracker.waiter.awaitInternal(this)
        // The suspension marker must be passed up so the caller suspends instead of completing.
        if (invokeInternal === COROUTINE_SUSPENDED) {
            return invokeInternal
        }
        return Unit
    }
}
