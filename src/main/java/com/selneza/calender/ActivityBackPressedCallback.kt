/*
 * Handles the system back press for the app's screens through one OnBackPressedCallback. The
 * integer `type` given at construction picks a branch, and that branch casts `host` to the
 * matching activity. Depending on the branch, it finishes the screen, opens another screen, clears
 * a search field first, or shows a discard dialog whose buttons go to AddEventClickListener or
 * EditEventClickListener. Most branches log an analytics event only when
 * MainApplication.firebaseAnalytics is non-null, and several request an interstitial just before
 * finish(). If `type` does not match the host's class, the cast throws ClassCastException.
 */
package com.selneza.calender

import org.greenrobot.eventbus.EventBus
import android.app.Dialog
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.selneza.calender.activity.AddEventActivity
import com.selneza.calender.activity.CallPermissionActivity
import com.selneza.calender.activity.EditEventActivity
import com.selneza.calender.activity.EventInfoActivity
import com.selneza.calender.activity.HolidayCountryActivity
import com.selneza.calender.activity.LanguageActivity
import com.selneza.calender.activity.MainActivity
import com.selneza.calender.activity.SearchHolidayActivity
import com.selneza.calender.activity.SettingActivity
import com.selneza.calender.activity.SplashActivity
import com.selneza.calender.activity.StartActivity
import com.selneza.calender.calads.loadadsClass.InterstitialGoogleAdsClass
import com.selneza.calender.utils.MyAppBarBehavior
import com.selneza.calender.widget.CalendarWidgetClass
import com.google.gson.Gson

/**
 * The host must match type: 0 AddEventActivity, 1 CallPermissionActivity, 2 EditEventActivity, 3
 * EventInfoActivity, 4 HolidayCountryActivity, 5 MainActivity, 6 SearchHolidayActivity, 7
 * SettingActivity, 8 SplashActivity, and any other value StartActivity. Passing true to the
 * superclass makes the callback enabled from the moment it is registered.
 */
class ActivityBackPressedCallback(
    val host: HostActivity,
    val type: Int,
) : OnBackPressedCallback(true) {

    // The type selects which activity's back handling runs.
    override fun handleOnBackPressed() {
        when (type) {
            0 -> {
                val addEventActivity = this.host as AddEventActivity
                // A title that is blank after trimming, such as "   ", counts as nothing entered,
                // so the screen closes without asking. Any other text leads to the discard dialog
                // instead.
                if (addEventActivity.layBinding.titleInput.text.trim().isEmpty()) {
                    // When the screen was opened from the main screen, MainActivity is started
                    // explicitly before finishing. Otherwise an interstitial is requested and the
                    // screen finishes.
                    if (addEventActivity.fromMainScreen) {
                        addEventActivity.startActivity(
                            Intent(
                                addEventActivity,
                                MainActivity::class.java
                            )
                        )
                        addEventActivity.finish()
                    } else {
                        InterstitialGoogleAdsClass.showGoogleInterstitial(
                            addEventActivity,
                            "AddEventActBack"
                        )
                        addEventActivity.finish()
                    }
                } else {
                    // Theme and saved language are applied before the dialog layout is inflated,
                    // so the inflated views are created after both settings are in place.
                    AppUtils2.applyTheme(addEventActivity)
                    AppUtils2.applySavedLanguage(addEventActivity)
                    // A new Dialog is built on every back press with text present and is stored in
                    // the activity's discardDialog field, replacing any earlier one.
                    addEventActivity.discardDialog = Dialog(addEventActivity)
                    val inflate = addEventActivity.layoutInflater.inflate(
                        R.layout.dialog_discard_event,
                        null as ViewGroup?
                    )
                    val discardDialog = addEventActivity.discardDialog
                    if (discardDialog != null) {
                        discardDialog.setContentView(inflate)
                        // The window can be null, so styling is skipped in that case. A
                        // transparent background, full width, wrap-content height and centred
                        // gravity apply only when it exists.
                        val window: Window? = discardDialog.window
                        if (window != null) {
                            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            window.attributes.windowAnimations = R.style.dialog_theme
                            window.setGravity(Gravity.CENTER)
                        }
                        // The dialog can be cancelled by back or by an outside touch; cancelling
                        // only closes it, and the activity stays open.
                        discardDialog.setCanceledOnTouchOutside(true)
                        discardDialog.setCancelable(true)
                        discardDialog.show()
                    }
                    // The `!!` relies on discardDialog having been assigned just above, and the
                    // lookups need setContentView to have run first.
                    val btnNo = addEventActivity.discardDialog!!.findViewById<TextView>(R.id.btnNO)
                    val btnYes = addEventActivity.discardDialog!!.findViewById<TextView>(R.id.btnYes)
                    // The number passed to the shared listener picks what it runs for this
                    // button.
                    btnNo.setOnClickListener(
                        AddEventClickListener(
                            addEventActivity,
                            21
                        )
                    )
                    // The codes are per listener class: 21 is No here but Yes in the edit branch,
                    // so values do not carry over between AddEventClickListener and
                    // EditEventClickListener.
                    btnYes.setOnClickListener(
                        AddEventClickListener(
                            addEventActivity,
                            22
                        )
                    )
                }
                // This runs after either branch, so the event is logged whether the screen closed
                // or the dialog was shown.
                val tracker = MainApplication.firebaseAnalytics
                if (tracker != null) {
                    AnalyticsLogger.logEvent(tracker, "AddEventAct_onBack")
                }
            }
            1 -> {
                val callPermissionActivity: CallPermissionActivity = this.host as CallPermissionActivity
                // PermissionOpen is stored as true before MainActivity is opened and this screen
                // finishes, so back always leaves the permission screen for the main screen.
                AppUtils2.setPrefBoolean(callPermissionActivity, "PermissionOpen", true)
                ActivityNavigator.openActivity(callPermissionActivity, MainActivity::class.java)
                callPermissionActivity.finish()
                val tracker = MainApplication.firebaseAnalytics
                if (tracker != null) {
                    AnalyticsLogger.logEvent(tracker, "CallPermissionAct_onback")
                }
            }
            // Unlike the add branch, editing checks no field: every back press shows the discard
            // dialog, and no analytics event is logged.
            2 -> {
                val editEventActivity = this.host as EditEventActivity
                AppUtils2.applyTheme(editEventActivity)
                AppUtils2.applySavedLanguage(editEventActivity)
                editEventActivity.discardDialog = Dialog(editEventActivity)
                val dialogView = editEventActivity.layoutInflater.inflate(
                    R.layout.dialog_discard_event,
                    null as ViewGroup?
                )
                val dialog = editEventActivity.discardDialog
                if (dialog != null) {
                    dialog.setContentView(dialogView)
                    val dialogWindow: Window? = dialog.window
                    if (dialogWindow != null) {
                        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        dialogWindow.attributes.windowAnimations = R.style.dialog_theme
                        dialogWindow.setGravity(Gravity.CENTER)
                    }
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.setCancelable(true)
                    dialog.show()
                }
                val noButton = editEventActivity.discardDialog!!.findViewById<TextView>(R.id.btnNO)
                val yesButton = editEventActivity.discardDialog!!.findViewById<TextView>(R.id.btnYes)
                noButton.setOnClickListener(
                    EditEventClickListener(
                        editEventActivity,
                        20
                    )
                )
                yesButton.setOnClickListener(
                    EditEventClickListener(
                        editEventActivity,
                        21
                    )
                )
            }
            3 -> {
                // Here the event is logged before the cast and before any navigation, unlike most
                // other branches, which log last.
                val tracker = MainApplication.firebaseAnalytics
                if (tracker != null) {
                    AnalyticsLogger.logEvent(tracker, "EventInfoAct_onBack")
                }
                val eventInfoActivity = this.host as EventInfoActivity
                // Opened from a notification with no live MainActivity (instance is null), the
                // screen starts MainActivity before finishing, so a screen is left after this one
                // closes. In every other case it requests an interstitial and finishes.
                if (eventInfoActivity.fromNotification && MainActivity.instance == null) {
                    eventInfoActivity.startActivity(
                        Intent(
                            eventInfoActivity,
                            MainActivity::class.java
                        )
                    )
                    eventInfoActivity.finish()
                } else {
                    InterstitialGoogleAdsClass.showGoogleInterstitial(
                        eventInfoActivity,
                        "EventInfoActBack"
                    )
                    eventInfoActivity.finish()
                }
            }
            4 -> {
                val holidayCountryActivity: HolidayCountryActivity =
                    this.host as HolidayCountryActivity
                // Back works in two stages. While the search text is non-blank, the first press
                // clears it, hides the clear icon and the keyboard, and keeps the screen open. A
                // later press saves the selection and exits.
                if (holidayCountryActivity.binding.searchEdit.text.trim().isNotEmpty()) {
                    holidayCountryActivity.binding.searchEdit.setText("")
                    holidayCountryActivity.binding.clearIcon.visibility = View.GONE
                    holidayCountryActivity.hideKeyboard(holidayCountryActivity.binding.searchEdit)
                } else {
                    val selectedHolidays = holidayCountryActivity.selectedHolidays
                    // selectedHolidays is stored as JSON under pref_select_holiday_list in the
                    // private MyCountryPref file, and apply() writes it asynchronously. Any
                    // exception is only printed, so the screen still exits.
                    try {
                        val edit = holidayCountryActivity.getSharedPreferences(
                            "MyCountryPref",
                            0
                        ).edit()
                        edit.putString(
                            "pref_select_holiday_list",
                            Gson().toJson(selectedHolidays)
                        )
                        edit.apply()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    InterstitialGoogleAdsClass.showGoogleInterstitial(
                        holidayCountryActivity,
                        "HolidayCountryActBack"
                    )
                    val tracker = MainApplication.firebaseAnalytics
                    if (tracker != null) {
                        AnalyticsLogger.logEvent(tracker, "HolidayCountryAct_onBack")
                    }
                    holidayCountryActivity.finish()
                }
            }
            // Each press undoes one layer, in this order: an open drawer, then visible top views
            // (the close button), then an expanded app bar, then the agenda view. Only when none
            // of these apply does it prompt for the widget or show the exit dialog. The analytics
            // event is logged on every press.
            5 -> {
                val mainActivity = this.host as MainActivity
                // Both drawerLayout and closeButton are asserted non-null, so a press before they
                // are set throws.
                val drawerLayout = mainActivity.drawerLayout!!
                val drawerView = drawerLayout.findViewById<View>(R.id.linMainDrawer)
                if (drawerView != null && drawerLayout.isDrawerOpen(drawerView)) {
                    mainActivity.drawerLayout!!.closeDrawers()
                } else {
                    val closeButton = mainActivity.closeButton!!
                    if (closeButton.visibility == View.VISIBLE) {
                        mainActivity.hideTopViews()
                    } else {
                        if (mainActivity.appBarExpanded) {
                            // The flag is cleared and any scroll in the event list is stopped
                            // before the app bar collapses with animation.
                            mainActivity.appBarExpanded = false
                            mainActivity.eventRecyclerView!!.stopScroll()
                            mainActivity.appBarLayout!!.setExpanded(false, true)
                        } else if (mainActivity.agendaMainLayout!!.visibility == View.VISIBLE) {
                            // Leaving the agenda returns to the month pager at today's position,
                            // titled with today's month and year. It also resets the drawer lock
                            // mode and turns off app bar scrolling.
                            mainActivity.viewMode = 3
                            // The title is the full month name from the "MMMM" pattern, a space,
                            // then the year, taken from a fresh CalendarDate.
                            mainActivity.monthNameView!!.text = CalendarDate().format("MMMM") + " " + CalendarDate().year
                            mainActivity.monthViewPager!!.setCurrentItem(
                                mainActivity.calendarView!!.getPositionForDate(CalendarDate()),
                                false
                            )
                            mainActivity.agendaMainLayout!!.visibility = View.GONE
                            mainActivity.drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                            mainActivity.monthViewPager!!.visibility = View.VISIBLE
                            val behavior =
                                (mainActivity.appBarLayout!!.layoutParams as CoordinatorLayout.LayoutParams).behavior as MyAppBarBehavior
                            behavior.scrollEnabled = false
                            mainActivity.appBarLayout!!.elevation = 0.0f
                            mainActivity.arrowImageView!!.visibility = View.INVISIBLE
                        } else {
                            // Offer to pin the home screen widget once before leaving
                            if (!AppUtils2.getPrefBoolean(
                                    mainActivity,
                                    "isFirstWidget",
                                    false
                                )
                            ) {
                                // The flag is set before pinning is attempted, so the widget
                                // prompt comes at most once even if the user declines it.
                                AppUtils2.setPrefBoolean(
                                    mainActivity,
                                    "isFirstWidget",
                                    true
                                )
                                val appWidgetManager =
                                    mainActivity.getSystemService(
                                        AppWidgetManager::class.java
                                    )
                                val componentName = ComponentName(
                                    mainActivity,
                                    CalendarWidgetClass::class.java
                                )
                                // Without an AppWidgetManager or pin support, the exit dialog
                                // shows at once. When a pin is requested, this press shows no exit
                                // dialog.
                                if (appWidgetManager == null || !appWidgetManager.isRequestPinAppWidgetSupported) {
                                    EventBus.getDefault().post(mainActivity)
                                    mainActivity.showExitDialog()
                                } else {
                                    // The extras are null. The PendingIntent is the success
                                    // callback the system sends once the widget is actually
                                    // pinned.
                                    appWidgetManager.requestPinAppWidget(
                                        componentName,
                                        null,
                                        PendingIntent.getBroadcast(
                                            mainActivity,
                                            0,
                                            Intent(mainActivity, MainActivity::class.java),
                                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                                        )
                                    )
                                }
                            } else {
                                EventBus.getDefault().post(this)
                                mainActivity.showExitDialog()
                            }
                        }
                    }
                }
                val tracker = MainApplication.firebaseAnalytics
                if (tracker != null) {
                    AnalyticsLogger.logEvent(tracker, "MainAct_onBack")
                }
            }
            6 -> {
                val searchHolidayActivity: SearchHolidayActivity =
                    this.host as SearchHolidayActivity
                // If the query is non-blank, it is cleared and unfocused and the screen stays. If
                // it is empty, the keyboard is hidden and the screen finishes. Any exception,
                // including a null binding, also finishes the screen.
                try {
                    val binding = searchHolidayActivity.binding!!
                    if (binding.searchView.query.trim().isNotEmpty()) {
                        searchHolidayActivity.binding!!.searchView.clearFocus()
                        searchHolidayActivity.binding!!.searchView.setQuery("", false)
                    } else {
                        searchHolidayActivity.hideKeyboard(searchHolidayActivity.binding!!.searchView)
                        searchHolidayActivity.binding!!.searchView.clearFocus()
                        searchHolidayActivity.finish()
                    }
                    val tracker = MainApplication.firebaseAnalytics
                    if (tracker != null) {
                        // This branch logs straight through the tracker with an empty Bundle, not
                        // through AnalyticsLogger.
                        tracker.logEvent("SearchHolidayAct_onBack", Bundle())
                    }
                } catch (e2: Exception) {
                    searchHolidayActivity.finish()
                }
            }
            7 -> {
                // AppUtils2.isInitialized is read as a request to restart the main screen. It is
                // reset to false first, so a later back press from settings just finishes.
                val restartMain = AppUtils2.isInitialized
                val settingActivity: SettingActivity = this.host as SettingActivity
                if (restartMain) {
                    AppUtils2.isInitialized = false
                    settingActivity.startActivity(
                        Intent(
                            settingActivity,
                            MainActivity::class.java
                        )
                    )
                    settingActivity.finish()
                } else {
                    settingActivity.finish()
                }
                val tracker = MainApplication.firebaseAnalytics
                if (tracker != null) {
                    AnalyticsLogger.logEvent(tracker, "SettingAct_onBack")
                }
            }
            8 -> {
                (this.host as SplashActivity).finish()
                val tracker = MainApplication.firebaseAnalytics
                if (tracker != null) {
                    AnalyticsLogger.logEvent(tracker, "SplashAct__onBackPressed")
                }
            }
            else -> {
                // Any type outside 0 to 8 lands here: back from the start screen opens
                // LanguageActivity and then finishes.
                val startActivity: StartActivity = this.host as StartActivity
                ActivityNavigator.openActivity(startActivity, LanguageActivity::class.java)
                startActivity.finish()
                val tracker = MainApplication.firebaseAnalytics
                if (tracker != null) {
                    AnalyticsLogger.logEvent(tracker, "StartAct_onBack")
                }
            }
        }
    }
}
