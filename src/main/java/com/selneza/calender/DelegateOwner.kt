package com.selneza.calender

import android.net.Uri
import android.view.InputEvent

/** Holds the measurement delegate that does the work of the suspend wrappers. */
class DelegateOwner(@JvmField val delegate: Delegate) {
    interface Delegate {
        suspend fun loadValue(): Any?

        suspend fun handle(uri: Uri, event: InputEvent)

        suspend fun dispatch(uri: Uri)
    }
}
