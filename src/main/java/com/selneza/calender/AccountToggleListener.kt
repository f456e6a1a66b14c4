package com.selneza.calender

import com.selneza.calender.model.UserModel

/** Told when the user shows or hides one calendar account's events. */
interface AccountToggleListener {
    fun broadcastEventsChanged(accountChanged: UserModel, checked: Boolean)
}
