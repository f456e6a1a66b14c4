package com.selneza.calender

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.selneza.calender.activity.MainActivity

/**
 * mode 3: MainActivity's BROADCAST_REFRESH_EVENTS_LIST receiver, which reloads the events. mode 2:
 * a ReceiverHolder's receiver, which runs the holder's callback.
 */
class MainActivityReceiver(val target: Any, val mode: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (mode) {
            2 -> (target as ReceiverHolder).callback?.run()
            else -> {
                val activity = target as MainActivity
                activity.dataViewModel?.load(activity, CalendarDate().rangeStart(), CalendarDate().plusYears(6))
            }
        }
    }
}
