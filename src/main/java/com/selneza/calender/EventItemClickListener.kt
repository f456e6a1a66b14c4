/*
 * Handles two kinds of clicks in one listener, chosen by the mode its constructor sets. Mode 0
 * holds the MainActivity and a PlanItemHolder. A row click there opens EventInfoActivity for the
 * matching event, or toggles the app bar in the initial view state. Mode 1 holds a ToolbarWrapper
 * and a prebuilt NavMenuItem, which is handed to the window callback as a menu selection.
 */
package com.selneza.calender

import android.content.Context
import android.content.Intent
import android.util.Pair
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.selneza.calender.activity.EventInfoActivity
import com.selneza.calender.activity.MainActivity
import com.selneza.calender.model.EventDetailModel
import com.selneza.calender.model.EventInfoModel
import java.io.Serializable

class EventItemClickListener : View.OnClickListener {
    val mode: Int
    /**
     * This is the activity in mode 0 and the NavMenuItem in mode 1, and onClick casts it back
     * according to mode.
     */
    val clickTarget: Any
    val clickSource: Any

    // Click on the toolbar navigation item, reported as a menu item selection
    constructor(toolbarWrapper: ToolbarWrapper) {
        // The navigation item is built once here and passed on every click, so it carries the
        // toolbar's context and title as they were at construction.
        mode = 1
        clickSource = toolbarWrapper
        val context: Context = toolbarWrapper.toolbar.context
        val title: CharSequence? = toolbarWrapper.title
        val navItem = NavMenuItem()
        navItem.numericModifiers = 4096
        navItem.alphabeticModifiers = 4096
        navItem.iconTintList = null
        navItem.iconTintMode = null
        navItem.hasIconTint = false
        navItem.hasIconTintMode = false
        navItem.flags = 16
        navItem.context = context
        navItem.title = title
        clickTarget = navItem
    }

    // Click on an event row of the main list
    constructor(activity: MainActivity, planItemHolder: PlanItemHolder) {
        mode = 0
        clickTarget = activity
        clickSource = planItemHolder
    }

    /**
     * Responding to click on an event item or on the toolbar navigation item
     *
     * @param view is the clicked view
     */
    public override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val activity = clickTarget as MainActivity
                if (!activity.isInitialViewState) {
                    val planItemHolder = clickSource as PlanItemHolder
                    // Events are keyed by the row's strLocalDate, and each entry heads a linked
                    // list walked through nextEventNode.
                    val eventDetails = activity.eventsByDate!!

                    //get event name
                    val eventInfo = activity.eventList!![planItemHolder.adapterPosition]!!

                    var event: EventDetailModel? = eventDetails[(eventInfo as EventInfoModel).strLocalDate]
                    val temp = activity.eventList!![planItemHolder.adapterPosition]!!
                    val strEventName = (temp as EventInfoModel).strEventName

                    //Find the matching event
                    while (event != null) {
                        // Takes the first event whose name is a prefix of the row's name, matched
                        // case-sensitively. If none matches, event ends as null and the !! below
                        // throws.
                        if (strEventName!!.startsWith(event.eventName!!, false)) {
                            break
                        }
                        event = event.nextEventNode
                    }
                    // Calculate start-point  time-point
                    val startStopTime: Pair<*, *> = DateTimeUtils.formatTimeRange(
                        event!!.startPointTime,
                        event.stopPointTime
                    )!!

                    // Open the event details
                    val intent = Intent(
                        activity,
                        EventInfoActivity::class.java
                    )
                    intent.putExtra("Event", event as Serializable)
                    // The Pair from formatTimeRange supplies the start string as first and the
                    // stop string as second.
                    intent.putExtra("startPointTime", startStopTime.first as String)
                    intent.putExtra("stopPointTime", startStopTime.second as String)
                    activity.startActivity(intent)
                    return
                }
                // In the initial view state a row click flips appBarExpanded and animates the app
                // bar to match, after stopping any scroll in progress.
                activity.appBarExpanded = !activity.appBarExpanded
                val recyclerView: RecyclerView = activity.eventRecyclerView!!
                recyclerView.stopScroll()
                val appBarLayout: AppBarLayout = activity.appBarLayout!!
                appBarLayout.setExpanded(activity.appBarExpanded, true)
            }
            else -> {
                val toolbarWrapper = clickSource as ToolbarWrapper
                val clientCallback: Window.Callback? = toolbarWrapper.windowCallback
                // Selection is reported with feature id 0, only when a window callback exists and
                // the wrapper's menu is prepared.
                if (clientCallback != null && toolbarWrapper.menuPrepared) {
                    clientCallback.onMenuItemSelected(0, clickTarget as NavMenuItem)
                }
            }
        }
    }


}
