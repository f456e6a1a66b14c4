package com.selneza.calender

import com.selneza.calender.activity.MainActivity

/** Run by MainActivityReceiver(holder, 2) when the system dialogs close: the first-launch icon work. */
class ReceiverCallback(val activity: MainActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.handleFirstLaunch()
    }
}
