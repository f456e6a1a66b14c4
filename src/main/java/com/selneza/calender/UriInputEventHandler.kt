/*
 * Holds a Uri and an InputEvent and passes both to the owner's delegate when run is called.
 */
package com.selneza.calender

import android.net.Uri
import android.view.InputEvent

class UriInputEventHandler(
    private val owner: DelegateOwner,
    private val uri: Uri,
    private val event: InputEvent
) {

    suspend fun run() {
        // Dispatch to the real delegate
        owner.delegate.handle(uri, event)
    }
}
