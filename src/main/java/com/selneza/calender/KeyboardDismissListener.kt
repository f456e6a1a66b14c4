/*
 * When a dialog closes, casts the host to the add or edit event screen chosen by case, asks the
 * input method manager to toggle the keyboard, and clears focus from both the passed field and
 * that screen's title field.
 */
package com.selneza.calender

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.selneza.calender.activity.AddEventActivity
import com.selneza.calender.activity.EditEventActivity

/**
 * Toggles the soft keyboard and clears focus when a dialog is dismissed
 */
class KeyboardDismissListener(
    val host: HostActivity,
    val editText: EditText,
    val case: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {

        // Case 0 casts the host to AddEventActivity, and any other value casts it to
        // EditEventActivity, so a host of the wrong type throws ClassCastException.
        when (case) {
            // AddEventActivity
            0 -> {
                val activity = host as AddEventActivity
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
                editText.clearFocus()
                activity.layBinding.titleInput.clearFocus()
            }
            else -> {
                val activity = host as EditEventActivity
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
                editText.clearFocus()
                activity.layBinding.titleInput.clearFocus()
            }
        }
    }
}
