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
