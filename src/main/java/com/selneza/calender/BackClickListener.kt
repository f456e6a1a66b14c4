package com.selneza.calender

import android.app.Activity
import android.view.View

/**
 * The on-screen back button: it acts as the system back.
 */
class BackClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
