package com.selneza.calender

import com.google.android.material.sidesheet.SideSheetBehavior
import androidx.core.content.res.ResourcesCompat.FontCallback as FontRetrievalCallback

/**
 * DeferredActionRunnable's last branch as decompiled (Material's SideSheetBehavior internals, which
 * material 1.6.0 lacks; no app code reaches it), moved here verbatim; held back from the build.
 */
class DeferredActionRunnableLib(
    private val index: Int,
    private val type: Int,
    private val payload: Any
) : Runnable {
    override fun run() {
        if (type != 3) {
            (payload as SideSheetBehavior<*>).setState(index)
        } else {
            (payload as FontRetrievalCallback).onFontRetrievalFailed(index)
        }
    }
}
