/*
 * Routes clicks from many views on the main screen to one of many actions, chosen only by the
 * integer actionId given at construction; the clicked View itself is never read. One class
 * therefore serves the drawer menu, the view-mode buttons and dialog, the permission and info
 * dialogs, the exit flows and a five-star rating row. Every branch works directly on
 * MainActivity's public fields and methods, so the activity must have created the views and
 * dialogs a branch touches before that click arrives; most accesses use !! and throw if a field is
 * still null. Shared state lives on the activity: viewMode (1 day, 2 week, 3 month, 4 year, 5
 * after opening settings), starCount, the static selectedDate and the dialog references.
 */
package com.selneza.calender

import org.greenrobot.eventbus.EventBus
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.selneza.calender.activity.AddEventActivity
import com.selneza.calender.activity.HolidayCountryActivity
import com.selneza.calender.activity.MainActivity
import com.selneza.calender.activity.SearchHolidayActivity
import com.selneza.calender.activity.SettingActivity
import com.selneza.calender.calads.loadadsClass.InterstitialGoogleAdsClass
import com.selneza.calender.model.MessageModelEvent
import com.selneza.calender.utils.MyAppBarBehavior

/**
 * The activity is held for the listener's whole life and actionId never changes, so each instance
 * always runs the same branch.
 */
class MainMenuClickListener(val activity: MainActivity, val actionId: Int) : View.OnClickListener {
    /**
     * Ids not matched by any branch reach the final else, which only dismisses exitDialog when it
     * exists.
     */
    override fun onClick(v: View?) {
        when (actionId) {
            11 -> { // Month
                // Acts only while the agenda layout is visible; otherwise the click does nothing.
                // It reverses what branch 5 sets up: the pager jumps to selectedDate's page
                // without animation, the drawer lock that branch 5 set is released, agenda mode is
                // turned off in MyAppBarBehavior, and the app bar elevation drops from 20 back to
                // 0. Only the month pager is shown again, whatever viewMode was before the agenda
                // opened.
                if (activity.agendaMainLayout!!.visibility == View.VISIBLE) {
                    // Switch to month view
                    activity.monthViewPager!!.setCurrentItem(
                        activity.calendarView!!.getPositionForDate(MainActivity.selectedDate), false
                    )
                    activity.drawerLayout!!.closeDrawers()
                    activity.agendaMainLayout!!.visibility = View.GONE
                    activity.drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                    activity.monthViewPager!!.visibility = View.VISIBLE
                    ((activity.appBarLayout!!.layoutParams as CoordinatorLayout.LayoutParams).behavior
                            as MyAppBarBehavior).isAgendaMode = false
                    activity.appBarLayout!!.elevation = 0f
                    activity.arrowImageView!!.setVisibility(View.INVISIBLE)
                }
            }

            12 -> activity.drawerLayout!!.closeDrawers() // Close drawer
            13 -> { // Day
                // Branches 13, 14, 15 and 3 store viewMode 1, 2, 3 and 4 before showing that view,
                // which is the value the dialog in branch 9 later preselects. Each then closes the
                // drawer and calls showGoogleInterstitial with a label naming the action.
                activity.viewMode = 1
                activity.showDayView()
                activity.drawerLayout!!.closeDrawers()
                InterstitialGoogleAdsClass.showGoogleInterstitial(activity, "ClickDay")
            }

            14 -> { // Week
                activity.viewMode = 2
                activity.showWeekView()
                activity.drawerLayout!!.closeDrawers()
                InterstitialGoogleAdsClass.showGoogleInterstitial(activity, "ClickWeek")
            }

            15 -> { // Month
                activity.viewMode = 3
                activity.showMonthView()
                activity.drawerLayout!!.closeDrawers()
                InterstitialGoogleAdsClass.showGoogleInterstitial(activity, "ClickMonth")
            }

            3 -> { // Year
                activity.viewMode = 4
                activity.showYearView()
                activity.drawerLayout!!.closeDrawers()
                InterstitialGoogleAdsClass.showGoogleInterstitial(activity, "ClickYear")
            }

            9 -> { // Change view dialog
                // Theme and saved language are applied before the dialog layout is inflated.
                AppUtils2.applyTheme(activity)
                AppUtils2.applySavedLanguage(activity)
                // A new Dialog replaces whatever viewModeDialog held, and the dismiss calls below
                // read that field when they run, not when they were set up.
                activity.viewModeDialog = Dialog(activity)
                val dialogView = activity.layoutInflater.inflate(R.layout.dialog_change_view, null)
                val dialog = activity.viewModeDialog
                if (dialog != null) {
                    dialog.setContentView(dialogView)
                    val window = dialog.window
                    if (window != null) {
                        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        window.attributes.windowAnimations = R.style.dialog_theme
                        window.setGravity(Gravity.CENTER)
                    }
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.setCancelable(true)
                    dialog.show()
                }
                // These lookups run after show(), each with !! and a hard cast, so a layout
                // lacking one of these ids, or holding a different view type under it, throws
                // here.
                val relDaily = activity.viewModeDialog!!.findViewById<View>(R.id.relDaily) as RelativeLayout
                val relWeek = activity.viewModeDialog!!.findViewById<View>(R.id.relWeek) as RelativeLayout
                val relMonth = activity.viewModeDialog!!.findViewById<View>(R.id.relMonth) as RelativeLayout
                val relYear = activity.viewModeDialog!!.findViewById<View>(R.id.relYear) as RelativeLayout
                val btnCancel = activity.viewModeDialog!!.findViewById<View>(R.id.btnCancel) as TextView
                val btnOk = activity.viewModeDialog!!.findViewById<View>(R.id.btnOk) as TextView
                val ivDaily = activity.viewModeDialog!!.findViewById<View>(R.id.ivDaily) as CheckBox
                val ivWeek = activity.viewModeDialog!!.findViewById<View>(R.id.ivWeek) as CheckBox
                val ivMonth = activity.viewModeDialog!!.findViewById<View>(R.id.ivMonth) as CheckBox
                val ivYear = activity.viewModeDialog!!.findViewById<View>(R.id.ivYear) as CheckBox
                val ivClose = activity.viewModeDialog!!.findViewById<View>(R.id.ivClosee) as ImageView

                // selectedViewMode is a local that the row lambdas capture and change; it reaches
                // activity.viewMode only when OK is pressed. Example: the dialog opens with mode
                // 2, the year row is tapped, then Cancel: viewMode stays 2.
                var selectedViewMode = activity.viewMode
                when (selectedViewMode) {
                    1 -> ivDaily.isChecked = true
                    2 -> ivWeek.isChecked = true
                    3 -> ivMonth.isChecked = true
                    4 -> ivYear.isChecked = true
                    else -> {
                        // Unknown mode falls back to month
                        selectedViewMode = 3
                        // Unlike a row tap, this fallback writes activity.viewMode at once, so it
                        // stays 3 even if the dialog is cancelled. Mode 5, set by branch 6, always
                        // ends up here.
                        activity.viewMode = 3
                        ivMonth.isChecked = true
                    }
                }

                // Each row behaves as one option of a radio group: it checks its own box, clears
                // the other three and records its mode number.
                relDaily.setOnClickListener {
                    ivDaily.isChecked = true
                    ivWeek.isChecked = false
                    ivMonth.isChecked = false
                    ivYear.isChecked = false
                    selectedViewMode = 1
                }
                relWeek.setOnClickListener {
                    ivDaily.isChecked = false
                    ivWeek.isChecked = true
                    ivMonth.isChecked = false
                    ivYear.isChecked = false
                    selectedViewMode = 2
                }
                relMonth.setOnClickListener {
                    ivDaily.isChecked = false
                    ivWeek.isChecked = false
                    ivMonth.isChecked = true
                    ivYear.isChecked = false
                    selectedViewMode = 3
                }
                relYear.setOnClickListener {
                    ivDaily.isChecked = false
                    ivWeek.isChecked = false
                    ivMonth.isChecked = false
                    ivYear.isChecked = true
                    selectedViewMode = 4
                }
                btnCancel.setOnClickListener { activity.viewModeDialog?.dismiss() }
                ivClose.setOnClickListener { activity.viewModeDialog?.dismiss() }
                // OK stores the choice, dismisses, then calls the matching show method, so picking
                // the current mode still redraws it; unlike branches 13 to 15 and 3, no
                // interstitial is requested and the drawer is not closed.
                btnOk.setOnClickListener {
                    activity.viewMode = selectedViewMode
                    activity.viewModeDialog?.dismiss()
                    when (selectedViewMode) {
                        1 -> activity.showDayView()
                        2 -> activity.showWeekView()
                        3 -> activity.showMonthView()
                        4 -> activity.showYearView()
                    }
                }
            }

            7 -> { // Add Event
                // AddEventActivity receives the current time in milliseconds under START_DAY_FROM,
                // not selectedDate.
                val currentTimeMillis = System.currentTimeMillis()
                val intent = Intent(activity.applicationContext, AddEventActivity::class.java)
                intent.putExtra("START_DAY_FROM", currentTimeMillis)
                activity.startActivity(intent)
            }

            5 -> { // Agenda
                AppUtils2.applyTheme(activity)
                // The year is appended only when selectedDate lies outside the current year; for a
                // date in the current year the title is the month name followed by a trailing
                // space.
                val yearText = if (MainActivity.selectedDate.year == CalendarDate().year) "" else "" + MainActivity.selectedDate.year
                activity.monthNameView!!.text = MainActivity.selectedDate.format("MMMM") + " " + yearText
                activity.calendarView!!.setMonthCurrent(MainActivity.selectedDate)
                activity.calendarView!!.refreshCurrentPage()
                activity.appBarExpanded = false
                activity.appBarLayout!!.setExpanded(false, false)
                // selectedDate is posted on the default EventBus for any subscriber before the
                // containers are swapped.
                EventBus.getDefault().post(MessageModelEvent(MainActivity.selectedDate))
                // All three view containers are hidden and the agenda shown; branch 11 later
                // restores only the month pager.
                activity.monthViewPager!!.visibility = View.GONE
                activity.weekViewContainer!!.visibility = View.GONE
                activity.yearViewPager!!.visibility = View.GONE
                activity.agendaMainLayout!!.visibility = View.VISIBLE
                // Locking the drawer closed pairs with branch 10, which also refuses to open the
                // drawer while the agenda is visible.
                activity.drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                ((activity.appBarLayout!!.layoutParams as CoordinatorLayout.LayoutParams).behavior
                        as MyAppBarBehavior).isAgendaMode = true
                activity.appBarLayout!!.elevation = 20f
                activity.arrowImageView!!.visibility = View.VISIBLE
                activity.drawerLayout!!.closeDrawers()
                InterstitialGoogleAdsClass.showGoogleInterstitial(activity, "ClickAgenda")
                // Handler() with no argument binds to the calling thread's Looper, the main thread
                // for a click, so MainActivityTask with argument 0 runs there after 200 ms.
                Handler().postDelayed(MainActivityTask(activity, 0), 200L)
            }

            6 -> { // Settings
                // viewMode 5 matches none of the dialog's cases, so branch 9 resets it to month if
                // the dialog is opened later.
                activity.viewMode = 5
                activity.startActivity(Intent(activity, SettingActivity::class.java))
                activity.drawerLayout!!.closeDrawers()
            }

            10 -> { // Open drawer
                if (activity.agendaMainLayout!!.visibility != View.VISIBLE)
                    activity.drawerLayout!!.openDrawer(GravityCompat.START)
            }

            // All three ids dismiss notificationPermissionDialog. Only 2 opens the system notification
            // screen; 0 and 1 both go to requestPermissionsFallback.
            0, 1, 2 -> { // Notification permission dialog
                activity.notificationPermissionDialog!!.dismiss()

                if (actionId == 2) {
                    // The flag is set only on this path, before the system screen is launched; ids
                    // 0 and 1 leave it untouched.
                    activity.notificationPending = true

                    val intent = Intent() //Open Notification Settings Screen
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    // The same package name is sent under two keys, the literal app_package and
                    // Settings.EXTRA_APP_PACKAGE.
                    intent.putExtra("app_package", activity.packageName)
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    activity.startActivity(intent)
                } else {
                    activity.requestPermissionsFallback()
                }

            }

            21 -> {
                activity.updateManager.completeUpdate()
            }

            16 -> { // Exit (Continue Exit)
                // cancel() rather than dismiss() also runs any cancel listener attached to
                // permissionDialog.
                activity.permissionDialog!!.cancel()
                // Alarms are scheduled before finishAffinity, which finishes this activity and
                // those below it in the task that share its affinity.
                activity.scheduleAlarmAndFinish(activity)
                activity.finishAffinity()
            }

            17, 19 -> { // Info Back, Info Exit
                // Both info buttons only dismiss monthDialog; nothing else changes.
                activity.monthDialog!!.dismiss()
            }

            18 -> {

                activity.permissionDialog!!.cancel()
                // When checkPerms() returns false the app details screen opens with request code
                // 1001, so the outcome returns through the activity's onActivityResult; when it
                // returns true the notification settings screen opens with no result expected.
                if (!activity.checkPerms()) {
                    // Open app details settings screen
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    intent.data = uri
                    activity.startActivityForResult(intent, 1001)
                } else {
                    // Open Notification Settings Screen
                    val intent = Intent()
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra("app_package", activity.packageName)
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    activity.startActivity(intent)
                }

            }

            20 -> { // Exit Bottom Sheet Confirm Exit
                // Same exit sequence as 16 and 27 with a different order: alarms first, then
                // widget refresh, then exitBottomSheet is dismissed before every activity is
                // finished.
                activity.scheduleAlarmAndFinish(activity)
                DateTimeUtils.updateCalendarWidgets(activity)
                activity.exitBottomSheet!!.dismiss()
                activity.finishAffinity()
            }

            8 -> {
                // Unlike branch 4, this launch leaves the drawer as it is.
                activity.startActivity(Intent(activity, SearchHolidayActivity::class.java))
            }

            4 -> {
                // The drawer is closed before HolidayCountryActivity starts, with fromSetting set
                // to true.
                activity.drawerLayout!!.closeDrawers()
                val intent = Intent(activity, HolidayCountryActivity::class.java)
                intent.putExtra("fromSetting", true)
                activity.startActivity(intent)
            }

            22 -> {
                // Each star id N from 22 to 26 sets starCount to N - 21 and fills stars 1 to N -
                // 21 after resetStars(). For example, 24 gives a rating of 3 with stars 1 to
                // 3 selected. Stars above N are never reset here.
                activity.starCount = 1
                activity.resetStars()
                activity.ivStar1.setImageResource(R.drawable.r_ic_select_star)
            }

            23 -> {
                activity.starCount = 2
                activity.resetStars()
                activity.ivStar1.setImageResource(R.drawable.r_ic_select_star)
                activity.ivStar2.setImageResource(R.drawable.r_ic_select_star)
            }

            24 -> {
                activity.starCount = 3
                activity.resetStars()
                activity.ivStar1.setImageResource(R.drawable.r_ic_select_star)
                activity.ivStar2.setImageResource(R.drawable.r_ic_select_star)
                activity.ivStar3.setImageResource(R.drawable.r_ic_select_star)
            }

            25 -> {
                activity.starCount = 4
                activity.resetStars()
                activity.ivStar1.setImageResource(R.drawable.r_ic_select_star)
                activity.ivStar2.setImageResource(R.drawable.r_ic_select_star)
                activity.ivStar3.setImageResource(R.drawable.r_ic_select_star)
                activity.ivStar4.setImageResource(R.drawable.r_ic_select_star)
            }

            26 -> {
                activity.starCount = 5
                activity.resetStars()
                activity.ivStar1.setImageResource(R.drawable.r_ic_select_star)
                activity.ivStar2.setImageResource(R.drawable.r_ic_select_star)
                activity.ivStar3.setImageResource(R.drawable.r_ic_select_star)
                activity.ivStar4.setImageResource(R.drawable.r_ic_select_star)
                activity.ivStar5.setImageResource(R.drawable.r_ic_select_star)
            }

            27 -> {
                // exitDialog is reached with ?. here, in 28 and in else, so these branches skip it
                // when it is null, unlike the !! used on the other dialogs.
                activity.exitDialog?.dismiss()
                DateTimeUtils.updateCalendarWidgets(activity)
                activity.scheduleAlarmAndFinish(activity)
                activity.finishAffinity()
            }

            28 -> {

                activity.exitDialog?.dismiss()
                // Only starCount 4 or 5, from ids 25 or 26, selects msg_toast_thanks_good; any
                // other count shows msg_toast_thanks. Example: tapping id 24 then this button
                // gives starCount 3 and the plain toast. Both paths then open the same store
                // listing, so the rating changes only the toast.
                if (activity.starCount > 3) {
                    AppUtils2.showToast(
                        activity,
                        activity.getString(R.string.msg_toast_thanks_good)
                    )
                    // The market scheme is tried first; when no installed app handles it,
                    // ActivityNotFoundException falls through to the web store page for the same
                    // package. The package name comes from MainApplication.appUtils, and !! throws
                    // if getApplication returns null.
                    try {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + MainApplication.appUtils.getApplication()!!.packageName)
                            )
                        )
                    } catch (anfe: ActivityNotFoundException) {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" +
                                        MainApplication.appUtils.getApplication()!!.packageName)
                            )
                        )
                    }
                } else {
                    AppUtils2.showToast(
                        activity,
                        activity.getString(R.string.msg_toast_thanks)
                    )
                    try {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + MainApplication.appUtils.getApplication()!!.packageName)
                            )
                        )
                    } catch (anfe: ActivityNotFoundException) {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" +
                                        MainApplication.appUtils.getApplication()!!.packageName)
                            )
                        )
                    }
                }
            }

            else -> {
                // Any unlisted actionId, including every id above 28, lands here.
                activity.exitDialog?.dismiss()
            }
        }
    }
}
