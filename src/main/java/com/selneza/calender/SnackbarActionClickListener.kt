/*
 * Passes a click on the snackbar's action to the wrapped listener and then dismisses the snackbar.
 * caseId picks no branch of its own, so every value takes this path.
 */
package com.selneza.calender

import android.view.View
import com.google.android.material.snackbar.Snackbar

class SnackbarActionClickListener(val caseId: Int, val param1: Any?, val param2: Any?) {
    fun onClick(v: View) {
        when (caseId) {
            else -> {
                val snackbar = param1 as Snackbar
                val listener = param2 as View.OnClickListener
                listener.onClick(v)
                snackbar.dismiss()
            }
        }
    }
}
