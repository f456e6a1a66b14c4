package com.selneza.calender

import android.net.Uri

/**
 * Defers dispatching uri until run; the delegate is taken from owner at that point.
 */
class UriSuspendDelegate(
    private val owner: DelegateOwner,
    private val uri: Uri
) {

    suspend fun run() {
        // Dispatch to the real delegate
        owner.delegate.dispatch(uri)
    }
}
