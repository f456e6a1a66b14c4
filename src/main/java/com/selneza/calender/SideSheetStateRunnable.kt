package com.selneza.calender

import com.google.android.material.sidesheet.SideSheetBehavior
import androidx.core.content.res.ResourcesCompat

/**
 * Hands index on to payload: type 3 reports a font retrieval failure with that reason, any other
 * type sets it as a side sheet's state.
 */
class SideSheetStateRunnable(
    private val index: Int,
    private val type: Int,
    private val payload: Any
) : Runnable {
    override fun run() {
        if (type != 3) {
            (payload as SideSheetBehavior<*>).setState(index)
        } else {
            (payload as ResourcesCompat.FontCallback).onFontRetrievalFailed(index)
        }
    }
}
