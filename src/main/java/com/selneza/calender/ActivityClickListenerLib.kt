// Library-only branch moved here verbatim from ActivityClickListener.kt (held back from the build; see
// the lead's STOP DELETING rule): the Snackbar action case, which no app code creates. The app's own
// branches stay in ActivityClickListener.kt.
package com.selneza.calender

import android.view.View
import com.google.android.material.snackbar.Snackbar

class ActivityClickListenerLib(val caseId: Int, val param1: Any?, val param2: Any?) {
    fun onClick(v: View) {
        when (caseId) {
            else -> {
                // Every caseId without its own branch lands here and expects a Snackbar and a
                // listener.
                val snackbar = param1 as Snackbar
                val listener = param2 as View.OnClickListener
                listener.onClick(v)
                snackbar.dismiss()
            }
        }
    }
}
