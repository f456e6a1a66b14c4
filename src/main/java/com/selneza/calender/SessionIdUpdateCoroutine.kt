package com.selneza.calender

import android.util.Log
import java.io.IOException

suspend fun updateSessionId(repository: SessionRepository, sessionId: String) {
    // An IOException from the update is logged and not rethrown, so callers never see the failure.
    try {
        repository.sessionDataFlow.collect(SessionUpdateBlock(SessionIdWriter(sessionId, null), null))
    } catch (e: IOException) {
        Log.w("FirebaseSessionsRepo", "Failed to update session Id: $e")
    }
}

typealias SessionRepository = SwitchingProvider.SessionRepository

/** Writes the session id into the sessions' data. */
class SessionIdWriter(@JvmField val sessionId: String, @JvmField val completion: Any?)

/** Collects the sessions' data flow with the writer. */
class SessionUpdateBlock(@JvmField val writer: SessionIdWriter, @JvmField val completion: Any?) : FoldOperation

/** Collects through the flow's continuation-passing collect, suspending until it finishes. */
suspend fun SessionDataFlow.collect(collector: FoldOperation): Any? =
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { continuation ->
        collect(collector, object : StateMachineContinuation(continuation) {
            override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
        })
    }
