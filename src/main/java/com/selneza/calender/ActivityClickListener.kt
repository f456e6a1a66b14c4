/*
 * Handles clicks for several screens through one listener: the integer case picks the action, and
 * the two untyped parameters are cast to the objects that action needs. The note cases check the
 * dialog text and copy it into the form. The color cases store the chosen color model and update
 * the label and swatch. The delete case removes an event from notifications, the cached list and
 * the device calendar, then signals a refresh. The navigation case moves each visible calendar
 * view to today, and the setting cases save a theme or open a web page.
 */
package com.selneza.calender

import android.app.NotificationManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import com.selneza.calender.activity.AddEventActivity
import com.selneza.calender.activity.EditEventActivity
import com.selneza.calender.activity.EventInfoActivity
import com.selneza.calender.activity.MainActivity
import com.selneza.calender.activity.SettingActivity
import com.selneza.calender.model.EventColorModel
import com.selneza.calender.model.MonthChangeModel
import java.util.Calendar

/**
 * The roles of param1 and param2 depend on caseId, and each branch casts them itself, so a
 * listener built with mismatched values throws ClassCastException on click. A caseId outside 0 to
 * 7 makes the click do nothing.
 */
class ActivityClickListener(
    val caseId : Int,
    val param1: Any?,
    val param2: Any?
) : View.OnClickListener {

    /**
     * Builds a case 1 listener, with the holder in param1 and the activity in param2, which is the
     * order the color branch casts them in.
     */
    constructor(activity: AddEventActivity, radioHolder: RadioHolder) : this(1, radioHolder, activity)

    override fun onClick(v: View) {
        when (caseId) {
            // 0: AddEventActivity - note dialog OK
            0 -> {
                val activity = param2 as AddEventActivity
                val input = param1 as EditText
                // Only blank or whitespace-only text is rejected. Otherwise the untrimmed text is
                // stored, so leading and trailing spaces stay in the note.
                if (input.getText().toString().trim().length == 0) {
                    AppUtils2.showToast(activity, activity.resources.getString(R.string.msg_toast_please_enter))
                } else {
                    activity.layBinding.noteText.setText(input.getText().toString())
                    activity.layBinding.noteRemoveIcon.setVisibility(View.VISIBLE)
                    // If notesDialog is null, the note is still saved but no dialog is closed.
                    if (activity.notesDialog != null) activity.notesDialog!!.dismiss()
                }
            }

            // 1: AddEventActivity - color picker
            1 -> {
                val activityColor = param2 as AddEventActivity
                // colorDialog must be non-null here, or the !! throws before any color is stored.
                activityColor.colorDialog!!.dismiss()
                val holder = param1 as RadioHolder
                // holder.view must hold an EventColorModel or null; any other type throws
                // ClassCastException.
                val selectedColor = holder.view as EventColorModel?
                activityColor.selectedEventColorModel = selectedColor
                // A null item still clears selectedEventColorModel, but the name and swatch keep their
                // previous values.
                if (selectedColor != null) {
                    activityColor.layBinding.colorNameText.setText(selectedColor.eventColorName)
                    activityColor.layBinding.eventThemeIcon.setCardBackgroundColor(selectedColor.eventColorCode)
                }
            }

            // 2: EditEventActivity - note dialog OK
            2 -> {
                val editActivity = param2 as EditEventActivity
                val editInput = param1 as EditText
                // Same blank check as case 0, applied to the edit screen's note dialog.
                if (editInput.getText().toString().trim().length == 0) {
                    AppUtils2.showToast(editActivity, editActivity.resources.getString(R.string.msg_toast_please_enter))
                } else {
                    editActivity.layBinding.noteText.setText(editInput.getText().toString())
                    editActivity.layBinding.noteRemoveIcon.setVisibility(View.VISIBLE)
                    if (editActivity.notesDialog != null) {
                        editActivity.notesDialog!!.dismiss()
                    }
                }
            }

            // 3: EditEventActivity - color picker
            3 -> {
                // Unlike case 1, this branch expects the activity in param1 and the holder in
                // param2.
                val editColorActivity = param1 as EditEventActivity
                editColorActivity.eventColorDialog!!.dismiss()
                val colorHolder = param2 as RadioHolder
                val colorItem = colorHolder.view as EventColorModel?
                editColorActivity.selectedEventColorModel = colorItem
                if (colorItem != null) {
                    editColorActivity.layBinding.colorNameText.setText(colorItem.eventColorName)
                    editColorActivity.layBinding.eventThemeIcon.setCardBackgroundColor(colorItem.eventColorCode)
                }
            }

            // 4: EventInfoActivity - delete event
            4 -> {
                val deleteActivity = param1 as EventInfoActivity
                deleteActivity.deleteDialog!!.dismiss()
                // The id string is used twice: as the notification id and as the row id of the
                // device calendar event.
                val eventIdStr = param2 as String
                try {
                    // The id must fit an Int. For example, "3000000000" parses as a Long but fails
                    // here, so the outer catch reports that nothing was deleted and the activity
                    // stays open.
                    val idEvent = eventIdStr.toInt()
                    val idEventLong : Long = eventIdStr.toLong()

                    // Cancel the event's notification and remove it from the in-memory list
                    try {
                        try {
                            val nm = deleteActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            // The notification id is the event id, so only that event's
                            // notification is cancelled. A failure is logged and removal
                            // continues.
                            nm.cancel(idEvent)
                        } catch (e : Exception) {
                            e.printStackTrace()
                        }
                        // Only the first cached item with a matching id is removed. If cachedItems
                        // is null, the !! throws into the catch below, which also skips the widget
                        // update and the reload.
                        var it = DateTimeUtils.cachedItems!!.iterator()
                        while (it.hasNext()) {
                            val eventItem = it.next()
                            if (eventItem.idEvent == idEvent) {
                                it.remove()
                                break
                            }
                        }
                        DateTimeUtils.updateCalendarWidgets(deleteActivity)
                        // The reload runs only when a MainActivity instance and its view model
                        // exist, over the window from CalendarDate().rangeStart() to
                        // CalendarDate().plusMonths(6).
                        MainActivity.instance?.dataViewModel?.load(
                            deleteActivity,
                            CalendarDate().rangeStart(), CalendarDate().plusMonths(6)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Remove from the device CalendarContract if exists
                    val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, idEventLong)
                    // This query is outside the inner try. If it throws, the outer catch ends the
                    // branch with a not-deleted toast and no refresh or finish. A null cursor
                    // counts as "not present".
                    val cursor: Cursor? = deleteActivity.contentResolver.query(uri, arrayOf(CalendarContract.Events._ID), null, null, null)
                    val exists = (cursor?.count ?: 0) > 0
                    cursor?.close()
                    if (exists) {
                        // A delete failure is logged and rethrown, so the outer catch shows the
                        // not-deleted toast and the activity is not finished.
                        try {
                            val delUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, idEventLong)
                            deleteActivity.contentResolver.delete(delUri, null, null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throw e
                        }
                    }
                    // Success path: a toast, an EventBus post of the activity's refreshMessage and
                    // a local broadcast signal the refresh, and then the activity closes.
                    AppUtils2.showToast(deleteActivity, deleteActivity.resources.getString(R.string.msg_event_delete))
                    EventBus.getDefault().post(deleteActivity.refreshMessage)
                    LocalBroadcastManager.getInstance(deleteActivity).sendBroadcast(Intent("BROADCAST_REFRESH_EVENTS_LIST"))
                    deleteActivity.finish()
                } catch (ignored: Exception) {
                    AppUtils2.showToast(deleteActivity, deleteActivity.resources.getString(R.string.msg_event_not_deleted))
                }
            }

            // 5: MainActivity - calendar navigate / scroll
            5 -> {
                val today = CalendarDate()
                // currentDate is set here and then set again to today in both branches below.
                MainActivity.currentDate = CalendarDate()
                val mainActivity = param1 as MainActivity
                
                // Get the position for today's date
                val targetPosition = mainActivity.positionByDate!![CalendarDate(today.getYear(), today.getMonth(), today.getDay())]
                
                val layoutManager = param2 as LinearLayoutManager
                when {
                    // The two branches differ only in the setMonthCurrent call made in the initial
                    // view state.
                    mainActivity.isInitialViewState -> {
                        // Move the month calendar back to the current month
                        mainActivity.calendarView!!.setMonthCurrent(CalendarDate())
                        // Remember the target position and scroll to it
                        mainActivity.selectedPosition = targetPosition!!
                        // The offset 20 is both stored on MainActivity and passed to the scroll,
                        // so the two always match.
                        MainActivity.scrollOffset = 20
                        layoutManager.scrollToPositionWithOffset(targetPosition, 20)
                        EventBus.getDefault().post(MonthChangeModel(today, 0))
                        mainActivity.selectedDay = today.getDay()
                        // Set date to current date
                        MainActivity.currentDate = today
                    }
                    else -> {
                        mainActivity.selectedPosition = targetPosition!!
                        MainActivity.scrollOffset = 20
                        layoutManager.scrollToPositionWithOffset(targetPosition, 20)
                        EventBus.getDefault().post(MonthChangeModel(today, 0))
                        mainActivity.selectedDay = today.getDay()
                        MainActivity.currentDate = today
                    }
                }
                
                // Update year view to show current year
                if (mainActivity.yearViewPager!!.getVisibility() == View.VISIBLE && mainActivity.yearViewPager!!.getAdapter() != null) {
                    // The page index is the year modulo 2000, so the years 2000 to 2999 map to
                    // pages 0 to 999. The return here skips the week view update and the
                    // stopScroll below.
                    mainActivity.yearViewPager!!.setCurrentItem(today.getYear() % 2000, false)
                    return
                } else if (mainActivity.monthViewPager!!.getVisibility() == View.VISIBLE && mainActivity.monthViewPager!!.getAdapter() != null) {
                    // Update month picker to show current month
                    val currentMonthPosition = mainActivity.calendarView!!.getPositionForDate(today)
                    // This is reached only when the year view is not showing. The page comes from
                    // the calendar view's position for today.
                    mainActivity.monthViewPager!!.setCurrentItem(currentMonthPosition, false)
                }
                
                // Handle Week view - update week view if it's visible  
                if (mainActivity.weekViewContainer!!.getVisibility() == View.VISIBLE) {
                    val c = Calendar.getInstance()
                    c.set(Calendar.DAY_OF_MONTH, today.getDay())
                    c.set(Calendar.MONTH, today.getMonth() - 1) // Calendar months are 0-indexed
                    c.set(Calendar.YEAR, today.getYear())
                    // Only the day, month and year are set from today. The hour and minute keep
                    // the current time from getInstance().
                    mainActivity.weekView!!.goToDate(c)
                    
                    // In day view, the header is also set to today's formatted date.
                    if (mainActivity.isDayView) {
                        // Update the header text for today's date
                        val cal = Calendar.getInstance()
                        cal.set(Calendar.DAY_OF_MONTH, today.getDay())
                        cal.set(Calendar.MONTH, today.getMonth() - 1)
                        cal.set(Calendar.YEAR, today.getYear())
                        mainActivity.monthNameView!!.setText(MainActivity.formatDateHeader(cal))
                    }
                }
                
                // Stop any scrolling of the event list
                mainActivity.eventRecyclerView!!.stopScroll()
            }

            // 6: SettingActivity - theme picker
            6 -> {
                val settingActivity = param1 as SettingActivity
                // The dialog is dismissed only if it exists. A non-String value in the holder
                // throws ClassCastException.
                settingActivity.themeDialog?.dismiss()
                val item = (param2 as RadioHolder).view as String
                // apply() writes the preference asynchronously.
                AppUtils2.prefsEditor = settingActivity.getSharedPreferences("spTheme", Context.MODE_PRIVATE).edit()
                AppUtils2.prefsEditor.putString("spThemeName", item)
                AppUtils2.prefsEditor.apply();
                // recreate() returns normally, so the flag, the theme_set preference and
                // refreshTheme() below still run on this instance.
                settingActivity.recreate()
                AppUtils2.isInitialized = true
                AppUtils2.setPrefBoolean(settingActivity, "theme_set", true)
                settingActivity.refreshTheme()
            }

            // 7: SettingActivity - open web page in Chrome
            7 -> {
                val activity = param1 as SettingActivity
                val url = "http://www.example.com"
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Finds the app that would open a plain web link by default. If there is no match,
                // pkgName is null and the toast is shown.
                val resolveInfo = activity.packageManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
                val pkgName = resolveInfo?.activityInfo?.packageName
                if (pkgName == "com.android.chrome") {
                    val chromeIntent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://site.example/home")
                    }
                    // The second page opens only in the Chrome case, and only if param2's
                    // PackageManager can resolve an activity for it; otherwise nothing happens.
                    val pm = param2 as PackageManager
                    if (chromeIntent.resolveActivity(pm) != null) {
                        activity.startActivity(chromeIntent)
                    }
                } else {
                    // Default browser is not Chrome
                    Toast.makeText(activity, "No default browser set!", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
