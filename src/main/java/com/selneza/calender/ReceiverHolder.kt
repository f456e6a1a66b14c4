package com.selneza.calender

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

/** A receiver registered by a screen, with its filter, its screen and what it runs. */
class ReceiverHolder {
    var filter: IntentFilter? = null
    var context: Context? = null
    var callback: Runnable? = null
    var receiver: BroadcastReceiver? = null
}
