/*
 * Handles an account check box toggle: it finds the account in MainActivity's list by email and
 * replaces it with a copy whose isUserSelect matches the box, then signals a reload through an
 * EventBus RefreshModel and a local broadcast.
 */
package com.selneza.calender

import org.greenrobot.eventbus.EventBus
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selneza.calender.activity.MainActivity
import com.selneza.calender.model.RefreshModel
import com.selneza.calender.model.UserModel

/** The account list's check boxes: records the choice on MainActivity and asks for a reload. */
class AccountToggleHandler(val mainActivity: MainActivity) : AccountToggleListener {

  override fun broadcastEventsChanged(accountChanged: UserModel, checked: Boolean) {
	val accounts = mainActivity.accountList!!
	var index = -1
	for (i in accounts.indices) {
	  if (accounts[i]!!.userEmail == accountChanged.userEmail) {
		index = i
		break
	  }
	}

	// When no account matches the email, the list stays unchanged, but both refresh signals are
	// still sent.
	if (index != -1) {
	  accounts[index] =
		  accounts[index]!!.copy(isUserSelect = checked)
	}

	EventBus.getDefault()
		.post(RefreshModel())
	LocalBroadcastManager.getInstance(mainActivity)
		.sendBroadcast(Intent("BROADCAST_REFRESH_EVENTS_LIST"))
  }

}
