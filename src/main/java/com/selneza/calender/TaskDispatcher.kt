/*
 * Runs one deferred action chosen by opcode as a Runnable, casting target to a specific activity
 * and argument to a view or an Spl_Open_Ads. Opcodes 0 and 12 focus a view and then show the
 * keyboard for it. Opcodes 14 and 19 force-toggle the keyboard and then focus a view. Opcode 20
 * passes both values to Spl_Open_Ads.runDismissedCallback.
 */
package com.selneza.calender

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.selneza.calender.activity.AddEventActivity
import com.selneza.calender.activity.EditEventActivity
import com.selneza.calender.activity.HolidayCountryActivity
import com.selneza.calender.activity.SearchHolidayActivity
import com.selneza.calender.calads.loadadsClass.Spl_Open_Ads

/**
 * Runs one of several deferred actions, selected by [opcode], on [target] and [argument].
 */
class TaskDispatcher(
    val opcode: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        // Any opcode other than 0, 12, 14, 19 or 20 matches no branch, so run() does nothing.
        when(opcode) {
            0-> {
                // The casts are unchecked, so a null target or one of another class throws.
                val activity = target as AddEventActivity
                // Nothing happens once the activity is finishing.
                if (!activity.isFinishing) {
                    val view = argument as View
                    // Focus is taken first, so that showSoftInput applies to the view that now
                    // holds focus.
                    view.requestFocus()
                    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            12-> {
                val activity = target as EditEventActivity
                if (!activity.isFinishing) {
                    val view = argument as View
                    view.requestFocus()
                    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            14-> {
                val activity = target as HolidayCountryActivity
                if (!activity.isFinishing) {
                    // If the service is not an InputMethodManager, the cast gives null and only
                    // focus is requested.
                    val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    // The keyboard is toggled with SHOW_FORCED and no target view, and only then
                    // is focus moved to the EditText.
                    manager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    (argument as EditText).requestFocus()
                }
            }
            19-> {
                val activity = target as SearchHolidayActivity
                if (!activity.isFinishing) {
                    val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    manager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    (argument as View).requestFocus()
                }
            }
            20-> {
                // This branch has no finishing check, and both values are passed on as they are.
                Spl_Open_Ads.runDismissedCallback(target as Activity, argument as Spl_Open_Ads)
            }
        }
    }
}
