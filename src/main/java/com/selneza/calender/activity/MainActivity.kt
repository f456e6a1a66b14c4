/*
 * Runs the calendar app's main screen, which shows device calendar events as a day, week, month,
 * year or agenda view. It switches views by toggling the visibility of a week view, two pagers and
 * an agenda list, and records the choice in viewMode. onCreate binds every view and listener and
 * then checks calendar and notification permissions. Events load only with calendar access:
 * through EventsViewModel in onCreate, or through EventRepository in loadEventsIntoCalendar after
 * a later grant. EventBus messages then drive the display: CalendarResult rebuilds the pagers and
 * agenda rows, MonthChangeModel updates the title, and MessageModelEvent scrolls the agenda to a
 * date. The rest handles banner and exit-sheet ads, a star-rating exit dialog, the Play rating
 * flow, update checks and a day-of-month launcher icon set on an exit after the first launch.
 */
package com.selneza.calender.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.selneza.calender.NativeAdLoadedCallback
import com.selneza.calender.ActivityBackPressedCallback
import com.selneza.calender.AdStateListener
import com.selneza.calender.AdjustBoundsHierarchyListener
import com.selneza.calender.AnalyticsLogger
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.selneza.calender.AppBarOffsetListener
import com.selneza.calender.AppBarTracking
import com.selneza.calender.AppUtils
import com.selneza.calender.AppUpdateResultHandler
import com.selneza.calender.AppUtils2
import com.selneza.calender.AgendaDayDecoration
import com.selneza.calender.EventClickListener
import com.selneza.calender.CalendarDate
import com.selneza.calender.EventRepository
import com.selneza.calender.AgendaAdapter
import com.selneza.calender.CalendarItemAdapter
import com.selneza.calender.CalendarResult
import com.selneza.calender.WeekViewScrollListener
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.selneza.calender.WeekViewTextFormatter
import com.selneza.calender.MainMonthChangeCallback
import com.selneza.calender.MainActivityReceiver
import com.selneza.calender.EventsViewModel
import com.selneza.calender.AccountToggleHandler
import com.selneza.calender.DatePickerClickListener
import com.selneza.calender.DateTimeUtils
import com.selneza.calender.DayCount
import com.selneza.calender.DismissNoOpListener
import org.greenrobot.eventbus.EventBus
import com.selneza.calender.EmptyViewLongPressListener
import com.selneza.calender.EventRecord
import com.selneza.calender.HostActivity
import com.selneza.calender.InstallStateListener
import com.selneza.calender.MonthChangeListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selneza.calender.EventsObserver
import com.selneza.calender.MainActivityTask
import com.selneza.calender.MainApplication
import com.selneza.calender.MainClickListener
import com.selneza.calender.MainDrawerListener
import com.selneza.calender.MainMenuClickListener
import com.selneza.calender.MonthPageListener
import com.selneza.calender.MonthFragmentPagerAdapter
import com.selneza.calender.MonthScrollListener
import com.selneza.calender.MainBannerMoreAdsClickListener
import com.selneza.calender.MoreAppsClickListener
import com.selneza.calender.NoOpClickListener
import androidx.core.app.ActivityCompat
import com.selneza.calender.R
import com.selneza.calender.ReceiverCallback
import com.selneza.calender.ReceiverHolder
import com.selneza.calender.ReceiverLifecycleObserver
import com.selneza.calender.YearPagerAdapter
import com.selneza.calender.ShiftedDecoration
import org.greenrobot.eventbus.Subscribe
import com.selneza.calender.EventLongPressListener
import com.selneza.calender.ActivityClickListener
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.selneza.calender.calads.loadadsClass.GoogleBigNativeLoadClass
import com.selneza.calender.calads.loadadsClass.InterstitialGoogleAdsClass
import com.selneza.calender.calads.utils.AdsIDClass
import com.selneza.calender.customview.CustomRecyclerView
import com.selneza.calender.customview.GlCalenderView
import com.selneza.calender.model.EventDetailModel
import com.selneza.calender.model.EventInfoModel
import com.selneza.calender.model.MessageModelEvent
import com.selneza.calender.model.MonthChangeModel
import com.selneza.calender.model.RefreshModel
import com.selneza.calender.model.UserModel
import com.selneza.calender.reciver.AlarmReceiver
import com.selneza.calender.utils.MyAppBarBehavior
import com.selneza.calender.utils.PrefClass
import com.selneza.calender.weekview.CalendarWeekView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Implements the week view's click, long-press, scroll and month-change callbacks itself. onCreate
 * puts this activity into each of those weekView listener slots, so onMonthChange is what supplies
 * the week view's events.
 */
class MainActivity : HostActivity(), AppBarTracking, EventClickListener, MonthChangeListener, EventLongPressListener, EmptyViewLongPressListener, WeekViewScrollListener {
    val requestCode = 1118
    /**
     * Listens for "BROADCAST_REFRESH_EVENTS_LIST" on the local broadcast manager. It is registered
     * in onCreate and in loadEventsIntoCalendar, and unregistered in onDestroy.
     */
    val refreshReceiver = MainActivityReceiver(this, 3)
    /**
     * Full-screen explanation dialog, built when calendar permission is denied but the system
     * still allows asking again.
     */
    @JvmField var calendarPermissionDialog: Dialog? = null
    /**
     * Star rating held while the exit rating dialog is open; showExitRateDialog puts it back to 4
     * every time that dialog opens.
     */
    var starCount = 4
    /**
     * Count of starts that came from the splash screen, stored as "second_time_counter" in
     * rate_pref_mtg. onCreate loads it and raises it while secondTimeBoolean is false.
     */
    var secondTimeCounter = 0
    /**
     * Loaded from "second_time_booelan". Once the counter reaches 2 with both permissions held,
     * onCreate stores true there, so the rating path is only taken that one time.
     */
    var secondTimeBoolean = false
    /**
     * Preferences file "rate_pref_mtg". rateEditor is the one editor created from it in onCreate,
     * and getEditor hands out that same editor.
     */
    lateinit var ratePrefs: SharedPreferences
    lateinit var rateEditor: SharedPreferences.Editor
    /**
     * Bottom sheet shown on exit when exit ads are enabled; showExitDialog builds a new one on
     * each call.
     */
    var exitBottomSheet: BottomSheetDialog? = null
    lateinit var weekView: CalendarWeekView
    lateinit var dayLayout: LinearLayout
    lateinit var weekLayout: LinearLayout
    lateinit var monthLayout: LinearLayout
    lateinit var backImage: ImageView
    /**
     * Current display mode: showDayView, showWeekView, showMonthView and showYearView set it to 1,
     * 2, 3 and 4.
     */
    @JvmField var viewMode = 7
    lateinit var appBarLayout: AppBarLayout
    lateinit var weekViewContainer: View
    /**
     * Title view. The day view writes a weekday header here, the week view a month name, the month
     * view a month and year, and the year view the year alone.
     */
    lateinit var monthNameView: TextView
    lateinit var drawerLayout: DrawerLayout
    var showMonthTitle: Boolean = true
    lateinit var redLayout: View
    /**
     * Set to true by showDayView and to false by showWeekView. While it is true,
     * onEvent(MonthChangeModel) leaves the title alone, so the day header is not replaced by a
     * month name.
     */
    var isDayView: Boolean = false
    lateinit var viewShadow: View
    lateinit var yearLayout: LinearLayout
    lateinit var yearViewPager: ViewPager
    val shortDayNames = arrayOf("MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN")
    lateinit var calendarView: GlCalenderView
    lateinit var agendaLayout: LinearLayout
    lateinit var settingLayout: LinearLayout
    /**
     * Set in onCreate while "pref_is_app_launch_first" is still true; handleFirstLaunch does its
     * icon work only while this is set.
     */
    var firstLaunchPending = false
    lateinit var todayDateView: TextView
    lateinit var countryDrawerLayout: LinearLayout
    var scrollPosition: Int = 0
    lateinit var eventRecyclerView: CustomRecyclerView
    lateinit var agendaMainLayout: LinearLayout
    /**
     * Stays 0 until the first CalendarResult arrives, then becomes 1. isInitialViewState reads it,
     * so month-title updates are ignored until that point.
     */
    var initialViewState = 0
    lateinit var headerLayout: LinearLayout
    lateinit var monthViewPager: ViewPager
    /**
     * Agenda list position that onEvent(MessageModelEvent) scrolls to.
     */
    var pendingOffset: Int = 0
    lateinit var drawerMainLayout: LinearLayout
    lateinit var menuIcon: ImageView
    lateinit var searchIcon: ImageView
    lateinit var changeViewIcon: ImageView
    /**
     * Continuation entries for the days after a multi-day event's first day, keyed by day. When
     * several events cover the same day they are chained through nextEventNode.
     * loadEventsIntoCalendar and showEventsOnCalendar rebuild it.
     */
    var multiDayEvents: HashMap<CalendarDate, EventDetailModel> = hashMapOf()
    /**
     * Maps each day to the head of a linked list of that day's events; follow nextEventNode until
     * it is null. onMonthChange and the multi-day expansion both read it.
     */
    var eventsByDate: HashMap<CalendarDate, EventDetailModel> = hashMapOf()
    var pendingCounter = 0
    /**
     * Saved event accounts loaded from PrefClass, shown in the drawer's account list through
     * accountAdapter.
     */
    @JvmField var accountList: ArrayList<UserModel?>? = ArrayList()
    lateinit var accountRecyclerView: RecyclerView
    lateinit var accountAdapter: CalendarItemAdapter
    lateinit var closeDrawerIcon: ImageView
    var eventsRefreshing: Boolean = false
    /**
     * Cleared by showEventsOnCalendar after new events are applied.
     */
    var monthLoaded = false
    /**
     * Index in eventList where onEvent(MessageModelEvent) inserted placeholder rows, or -1 when
     * none are pending. The next message removes placeholders from this index first.
     */
    var pendingIndex: Int = -1
    lateinit var bannerLayout: FrameLayout
    lateinit var adTextView: TextView
    lateinit var adViewLayout: ConstraintLayout
    lateinit var shadowPlaceholder: View
    lateinit var extraLayout: LinearLayout
    lateinit var arrowImageView: ImageView
    var exitDialog: Dialog? = null
    var dataViewModel: EventsViewModel? = null
    lateinit var closeButton: ImageButton
    lateinit var roundRect: View
    lateinit var ivStar1: ImageView
    lateinit var ivStar2: ImageView
    lateinit var ivStar3: ImageView
    lateinit var ivStar4: ImageView
    lateinit var ivStar5: ImageView
    lateinit var addEventIcon: ImageView
    val dayNames = arrayOf("", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")
    lateinit var textView12: TextView
    /**
     * Agenda rows, replaced by each CalendarResult. onEvent(MessageModelEvent) inserts placeholder
     * rows named "dupli" into it and removes them again later.
     */
    @JvmField var eventList: ArrayList<EventInfoModel> = arrayListOf()
    /**
     * When true, the next onResume clears it and, on Android 13 and later, asks for
     * POST_NOTIFICATIONS if that permission is still not granted.
     */
    var notificationPending = false
    @JvmField var permissionDialog: Dialog? = null
    var notificationPermissionDialog: Dialog? = null
    /**
     * Maps a date to its row index in eventList; the agenda scrolls by these indexes. Inserting
     * placeholders shifts the indexes, so they are rewritten when that happens.
     */
    var positionByDate = HashMap<CalendarDate, Int>()
    /**
     * Positions merged in from each CalendarResult and never cleared here. They are used to
     * restore positionByDate after placeholder rows are removed.
     */
    var allEventsByDate = HashMap<CalendarDate, Int>()
    /**
     * Time of the last title slide. onEvent(MonthChangeModel) animates only if more than 600 ms
     * have passed, so quick page swipes do not stack animations.
     */
    var lastAnimationTime: Long = 0
    val isInitialViewState: Boolean
        get() = initialViewState == 0

    var canCloseWithoutPrompt: Boolean = true
    lateinit var textView13: TextView
    lateinit var textView14: TextView
    lateinit var textView014: TextView
    /**
     * Image inside permissionDialog; updatePermissionBannerIcon switches it between the light and
     * dark artwork.
     */
    var permissionBannerImage: ImageView? = null
    /**
     * Created by requestInAppReview. It is lateinit, so reading it before that call throws.
     */
    lateinit var reviewManager: ReviewManager
    /**
     * Created in onCreate before any update check can run.
     */
    lateinit var updateManager: AppUpdateManager
    /**
     * Install-state listener; checkAppUpdate registers it and onStop unregisters it.
     */
    val appUpdateListener = InstallStateListener(this)
    /**
     * Screen height in pixels, set only by showExitDialog. Ad media heights are a fifth of it with
     * a floor of 300 px, so while it is still 0 they get 300.
     */
    var screenHeightPixels = 0
    var toolbar: Toolbar? = null
    @JvmField var appBarExpanded = false
    @JvmField var appBarCollapsed = false
    @JvmField var appBarAtEdge = false
    @JvmField var appBarOffset = 0
    @JvmField var minAppBarOffset = 0
    @JvmField var firstVisiblePosition = 0
    lateinit var indicatorLine: View
    @JvmField var scrollState = 0
    @JvmField var autoScrollEnabled = true
    @JvmField var currentMonth = 0
    @JvmField var selectedPosition = 0
    var isAnchorEnabled = false
    var anchorPosition = 0
    var selectedDay = 0
    var isMonthExpanded = false
    @JvmField var monthDialog: Dialog? = null
    @JvmField var yearDialog: Dialog? = null
    @JvmField var viewModeDialog: Dialog? = null
    @JvmField var yearAdapter: CalendarItemAdapter? = null

    /**
     * True only when both read and write calendar permissions are held.
     */
    fun checkPerms(): Boolean {
        val read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
        val write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
        return read && write
    }


    /**
     * Statics shared by every MainActivity instance.
     */
    companion object {
        var activeInstances = 0
        /**
         * Set in onCreate. It is null before any MainActivity has been created.
         */
        @JvmField var instance: MainActivity? = null
        /**
         * Date the views open at. showDayView resets it to today and onEvent(MessageModelEvent)
         * sets it to the message's date. showWeekView, showMonthView and showYearView read it.
         */
        @JvmField var selectedDate: CalendarDate = CalendarDate()
        @JvmField var currentDate: CalendarDate = CalendarDate()
        @JvmField var selectedMonth: CalendarDate = CalendarDate()
        @JvmField var lastDateKey: CalendarDate? = null
        @JvmField var scrollOffset = 0
        @JvmField var firstVisibleTop = 0

        /**
         * Builds the day-view header: weekday, month and two-digit day, with the year added only
         * when the date is outside the current year. Returns "" if formatting throws.
         */
        @SuppressLint("SimpleDateFormat")
        fun formatDateHeader(calendar: Calendar): String {
            var data = ""
            try {
                // Blank when the year matches the current year; only its blankness picks the
                // pattern below.
                val isYearDefault = if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) "" else "${calendar.get(Calendar.YEAR)}"
                val pattern: SimpleDateFormat = if (DateTimeUtils.isBlank(isYearDefault)) {
                    SimpleDateFormat("EEE, MMM dd", Locale.getDefault())
                } else {
                    SimpleDateFormat("EEE, MMM dd, yyyy", Locale.getDefault())
                }
                data = pattern.format(calendar.time)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return data
        }

        @JvmStatic
        fun openUrlSilently(activity: Activity, url: String) {
            // Opens the URL with whatever app handles ACTION_VIEW and swallows every exception,
            // including when no app can open it.
            try {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                )
            } catch (e: Exception) {
            }


        }

        @JvmStatic
        fun openUrl(activity: Activity, url: String) {
            // Unlike openUrlSilently, only ActivityNotFoundException is caught; any other
            // exception from startActivity reaches the caller.
            try {
                val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(webIntent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

    }


    /**
     * Applies a finished load. It replaces the agenda rows, sizes and installs the month and year
     * pager adapters, stores the date positions, refreshes the agenda list and then posts a
     * follow-up task.
     */
    @Subscribe
    fun onEvent(calendarResult: CalendarResult) {
        // The list object is taken as is, so later placeholder insertions change the list the
        // result holds.
        this.eventList = calendarResult.eventList
        // From here on isInitialViewState is false, and month-title updates are accepted.
        initialViewState = 1
        val typedValue = TypedValue()
        // The pagers are rebuilt only when actionBarSize resolves; otherwise they keep their
        // previous adapters.
        if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            val actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)

            val display = windowManager.defaultDisplay
            val outPoint = Point()
            // include navigation bar
            display.getRealSize(outPoint)
            val screenHeight = outPoint.y
            val displayMetrics = DisplayMetrics()
            windowManager.getDefaultDisplay().getMetrics(displayMetrics)
            // getIdentifier returns 0 when the resource does not exist, and the navigation bar
            // height then stays 0.
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            var navigationBarHeight = 0
            if (resourceId > 0) {
                navigationBarHeight = resources.getDimensionPixelSize(resourceId)
            }

            // Height left for the month grid: the real screen height minus the action bar,
            // navigation bar, status bar, the month top space and 18 more pixels. Example: 2400 -
            // 168 - 63 - 63 - 30 - 18 = 2058 px, and the integer division below gives 343 px per
            // row.
            val totalAvailableHeight = screenHeight - actionBarHeight -navigationBarHeight- getStatusBarHeight() - getResources().getDimensionPixelSize(R.dimen.dimen_month_top_space) - 18

            // Calculate average height per row based on maximum rows per month
            val averageHeightPerRow = totalAvailableHeight / 6

            val calendarHeight =averageHeightPerRow

            // Each month page gets the per-row height, and the adapter gets the month list from
            // the result.
            monthViewPager.adapter = MonthFragmentPagerAdapter(this@MainActivity, supportFragmentManager, calendarResult.monthList, calendarHeight)
            // Opens on today's month without animation.
            monthViewPager.setCurrentItem(calendarView.getPositionForDate(CalendarDate()), false)

            yearViewPager.adapter = YearPagerAdapter(supportFragmentManager)
            // The year pager's page index is the year modulo 2000, so 2030 opens page 30.
            // showYearView uses the same mapping.
            yearViewPager.setCurrentItem(CalendarDate().year % 2000, false)
        }

        // positionByDate takes the result's map object itself. allEventsByDate gets its own copy
        // of the entries, so it can restore positionByDate after placeholder rows have shifted the
        // indexes.
        positionByDate = calendarResult.positionMap
        calendarResult.positionMap.forEach { entry ->
            allEventsByDate[entry.key] = entry.value
        }

        // The adapter is notified only while the list is attached to a window.
        if (eventRecyclerView.isAttachedToWindow) {
            eventRecyclerView.adapter!!.notifyDataSetChanged()
        }

        // Handler() binds to the current thread's looper, which under @Subscribe's default mode is
        // the thread that posted the event. MainActivityTask(this, 1) runs 100 ms later.
        Handler().postDelayed(MainActivityTask(this,1),100)
    }

    /**
     * Loads events straight from EventRepository, expands multi-day events and hands the results
     * to calendarView. onActivityResult and the calendar grant in onRequestPermissionsResult both
     * call it.
     */
    fun loadEventsIntoCalendar() {
        // The view model and its observer are set up only on the first call; later calls reuse
        // them.
        if (dataViewModel == null) {
            val viewModelProvider = ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory
            )
            dataViewModel = viewModelProvider[EventsViewModel::class.java]

            dataViewModel!!.cache.observe(this@MainActivity, EventsObserver(this, 0))
        }


        // Registers for refresh broadcasts; onDestroy unregisters the receiver.
        val localBroadcast = LocalBroadcastManager.getInstance(MainActivity@ this)
        localBroadcast.registerReceiver(refreshReceiver, IntentFilter("BROADCAST_REFRESH_EVENTS_LIST"))


        // The range runs from rangeStart() of today to six years ahead. The same pair is passed to
        // calendarView.setEvents below.
        val date = CalendarDate().rangeStart()

        val startDate = CalendarDate().plusYears(6)

        // A null result from the repository becomes an empty map.
        eventsByDate = EventRepository.getEventsInRange(MainActivity@ this, date, startDate) ?: hashMapOf()

        // Cache the loaded events when nothing is cached yet
        if (DateTimeUtils.cachedItems.isEmpty()) {
            DateTimeUtils.cachedItems = ArrayList(eventsByDate.values.filterNotNull())
        }


        // Expansion: every event in every day's chain whose eventNoofday is above 1 gets a copy
        // for each day after its first day, for as long as its end day is after that day.
        multiDayEvents = HashMap<CalendarDate, EventDetailModel>()
        for (day in this.eventsByDate.keys) {
            var event = this.eventsByDate[day]
            while (event != null) {
                // Only events spread over more than one day need continuation entries; single-day
                // events stay in eventsByDate alone.
                if (event.eventNoofday > 1) {
                    var temp = day.copy()
                    temp = temp.plusDays(1)
                    // The end day comes from stopPointTime. The loop stops at the first day that
                    // end.isAfter does not exceed, so that day gets no continuation entry here.
                    val end = CalendarDate(event.stopPointTime)
                    while (end.isAfter(temp)) {
                        if (this.multiDayEvents.containsKey(temp)) {
                            // start is CalendarDate's day-of-week number for the first day of
                            // temp's week, with 7 read as 0. It is added to the days left from
                            // temp to end. Example: 3 days left and a start of 1 give this copy an
                            // eventNoofday of 4.
                            var start = temp.dayOfWeek().withMinimumValue().dayOfWeek().get()
                            if (start == 7) start = 0
                            val calculatedEventNoOfDays = DayCount.between(temp, end).days + start
                            val multiDayEvent1 = EventDetailModel()
                            multiDayEvent1.eventName = event.eventName
                            multiDayEvent1.eventTimezone = event.eventTimezone
                            multiDayEvent1.isSetAllday = event.isSetAllday
                            multiDayEvent1.eventColor = event.eventColor
                            multiDayEvent1.stopPointTime = event.stopPointTime
                            multiDayEvent1.isalreadyset = true
                            multiDayEvent1.startPointTime = event.startPointTime
                            multiDayEvent1.eventNoofday = calculatedEventNoOfDays
                            multiDayEvent1.idEvent = event.idEvent
                            // A day that already has a continuation gets the new copy at the head,
                            // pointing to the older ones through nextEventNode, so none of them is
                            // lost.
                            multiDayEvent1.nextEventNode =
                                this.multiDayEvents[temp] // here add the multi_day event
                            this.multiDayEvents[temp] = multiDayEvent1
                        } else {
                            var start = temp.dayOfWeek().withMinimumValue().dayOfWeek().get()
                            if (start == 7) start = 0
                            val calculatedEventNoOfDays = DayCount.between(temp, end).days + start
                            val multiDayEvent = EventDetailModel()
                            multiDayEvent.eventName = event.eventName
                            multiDayEvent.eventTimezone = event.eventTimezone
                            multiDayEvent.isSetAllday = event.isSetAllday
                            multiDayEvent.eventColor = event.eventColor
                            multiDayEvent.stopPointTime = event.stopPointTime
                            multiDayEvent.isalreadyset = true
                            multiDayEvent.startPointTime = event.startPointTime
                            multiDayEvent.eventNoofday = calculatedEventNoOfDays
                            multiDayEvent.idEvent = event.idEvent
                            multiDayEvents[temp] = multiDayEvent // storage of multiday events

                        }
                        temp = temp.copy()
                        temp = temp.plusDays(1)
                    }
                }
                event =
                    event.nextEventNode // loop for checking nodes if there are more nodes for the date then check it.

            }
        }
        // calendarView gets the single-day map and the loaded range; multiDayEvents stays on this
        // activity.
        calendarView.setEvents(eventsByDate, date, startDate)
        calendarView.setMonthCurrent(CalendarDate())
        // Collapses the app bar without animation.
        appBarLayout.setExpanded(false, false)
        // MainActivityTask(this, 0) runs 10 ms later.
        Handler().postDelayed(MainActivityTask(this@MainActivity,0),10)
    }
    /**
     * Applies an event map from the caller instead of loading one. It stores the map as
     * eventsByDate, rebuilds multiDayEvents, resets calendarView's events and height, and posts
     * MainActivityTask(this, 2) after 200 ms.
     */
    fun showEventsOnCalendar(eventsByDate: HashMap<CalendarDate, EventDetailModel>) {
        eventsRefreshing = true

        val calYear = CalendarDate().year
        // The range given to calendarView differs from loadEventsIntoCalendar's. The start moves
        // to month 1 plus one day, and the end is six years ahead at month 12 plus 31 days.
        val startCalForYearView = CalendarDate().rangeStart()
            .withMonth(1)
            .plusDays(1)
        val endCalForView = CalendarDate().plusYears(6)
            .withMonth(12)
            .plusDays(31)

        // onMonthChange reads this map, so the week view sees the new events on its next month
        // request.
        this.eventsByDate = eventsByDate
        multiDayEvents = hashMapOf()
        // Same expansion as in loadEventsIntoCalendar, except that each copy carries
        // strAccountname and gets no eventColor.
        for (day in this.eventsByDate.keys) {
            var event = this.eventsByDate[day]
            while (event != null) {
                if (event.eventNoofday > 1) {
                    var temp = day.copy()
                    temp = temp.plusDays(1)
                    val end = CalendarDate(event.stopPointTime)
                    while (end.isAfter(temp)) {
                        if (this.multiDayEvents.containsKey(temp)) {
                            var start = temp.dayOfWeek().withMinimumValue().dayOfWeek().get()
                            if (start == 7) start = 0
                            val calculatedEventNoOfDays = DayCount.between(temp, end).days + start
                            val multiDayEvent1 = EventDetailModel()
                            multiDayEvent1.eventName = event.eventName
                            multiDayEvent1.eventTimezone = event.eventTimezone
                            multiDayEvent1.isSetAllday = event.isSetAllday
                            multiDayEvent1.stopPointTime = event.stopPointTime
                            multiDayEvent1.strAccountname = event.strAccountname
                            multiDayEvent1.isalreadyset = true
                            multiDayEvent1.startPointTime = event.startPointTime
                            multiDayEvent1.eventNoofday = calculatedEventNoOfDays
                            multiDayEvent1.idEvent = event.idEvent
                            multiDayEvent1.nextEventNode =
                                this.multiDayEvents[temp] // here add the multi_day event
                            this.multiDayEvents[temp] = multiDayEvent1
                        } else {
                            var start = temp.dayOfWeek().withMinimumValue().dayOfWeek().get()
                            if (start == 7) start = 0
                            val calculatedEventNoOfDays = DayCount.between(temp, end).days + start
                            val multiDayEvent = EventDetailModel()
                            multiDayEvent.eventName = event.eventName
                            multiDayEvent.eventTimezone = event.eventTimezone
                            multiDayEvent.strAccountname = event.strAccountname
                            multiDayEvent.isSetAllday = event.isSetAllday
                            multiDayEvent.stopPointTime = event.stopPointTime
                            multiDayEvent.isalreadyset = true
                            multiDayEvent.startPointTime = event.startPointTime
                            multiDayEvent.eventNoofday = calculatedEventNoOfDays
                            multiDayEvent.idEvent = event.idEvent
                            multiDayEvents[temp] = multiDayEvent // storage of multiday events

                        }
                        temp = temp.copy()
                        temp = temp.plusDays(1)
                    }
                }
                event =
                    event.nextEventNode // loop for checking nodes if there are more nodes for the date then check it.

            }
        }
        calendarView.setEvents(this.eventsByDate, startCalForYearView, endCalForView)

        calendarView.setMonthCurrent(CalendarDate())

        // calendarView's height is recomputed after the new events are set.
        calendarView.updateHeight()

        // monthLoaded is cleared, and the app bar below is collapsed without animation.
        monthLoaded = false
        appBarLayout.setExpanded(false, false)
        Handler().postDelayed(MainActivityTask(this, 2), 200)
    }
    /**
     * Switches to a one-day week view on today's date and sets a title with the weekday, month and
     * day.
     */
    fun showDayView() {
        isDayView = true
        viewMode = 1
        weekViewContainer.visibility = View.VISIBLE

        monthViewPager.visibility = View.GONE
        yearViewPager.visibility = View.GONE
        agendaMainLayout.visibility = View.GONE
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

        // One visible column. Text sizes are converted from sp and the all-day row from dp,
        // truncated to whole pixels. At a scale of 3.0, 12 sp is 36 px, 10 sp is 30 px and 26 dp
        // is 78 px.
        weekView.numberOfVisibleDays = 1
        weekView.textSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                12.0f,
                resources.displayMetrics
            ).toInt()
        weekView.eventTextSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                10.0f,
                resources.displayMetrics
            ).toInt()
        weekView.allDayEventHeight =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, resources.displayMetrics)
                .toInt()

        val calendar = Calendar.getInstance()
        // The day view always moves selectedDate back to today; the week view keeps the selected
        // date.
        selectedDate = CalendarDate()
        calendar.set(Calendar.DAY_OF_MONTH, selectedDate.dayOfMonth)
        // Calendar.MONTH counts from 0, so the CalendarDate month is shifted down by one to match.
        calendar.set(Calendar.MONTH, selectedDate.month - 1)
        calendar.set(Calendar.YEAR, selectedDate.year)

        weekView.goToDate(calendar)

        val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior as MyAppBarBehavior
        // The app bar can be dragged in the day and week views and is locked in the month and year
        // views.
        behavior.setScrollEnabled(true)

        appBarLayout.elevation = 0f
        arrowImageView.visibility = View.VISIBLE

        // true selects the weekday header that formatDateHeader builds.
        updateTitleForView(calendar, true)
    }

    /**
     * Shows the month pager at selectedDate with animation, titled with its month and year.
     */
    fun showMonthView() {
        viewMode = 3
        appBarLayout.setExpanded(false, false)
        agendaMainLayout.visibility = View.GONE
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        weekViewContainer.visibility = View.GONE
        yearViewPager.visibility =View.GONE
        monthViewPager.visibility =View.VISIBLE

        val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior as MyAppBarBehavior
        // The month view locks app bar dragging.
        behavior.setScrollEnabled(false)

        appBarLayout.elevation = 0f

        arrowImageView.visibility = View.VISIBLE
        // The month view always shows the year, even for the current year, unlike the week view
        // title.
        monthNameView.text = "${selectedDate.format("MMMM")} ${selectedDate.year}"
        // The page comes from calendarView's date-to-page mapping, and the change is animated.
        monthViewPager.setCurrentItem(calendarView.getPositionForDate(selectedDate),true)
    }

    /**
     * Hides the close button and the five views that go with it.
     */
    fun hideTopViews() {
        closeButton.visibility = View.GONE
        textView12.visibility = View.GONE
        roundRect.visibility = View.GONE
        textView13.visibility = View.GONE
        textView14.visibility = View.GONE
        textView014.visibility = View.GONE
    }

    /**
     * Switches to a seven-day week view at selectedDate and keeps that date. The week view uses
     * larger event text and a shorter all-day row than the day view.
     */
    fun showWeekView() {
        isDayView = false
        viewMode = 2
        weekViewContainer.visibility = View.VISIBLE

        monthViewPager.visibility = View.GONE
        yearViewPager.visibility = View.GONE
        agendaMainLayout.visibility = View.GONE
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

        // Only change necessary properties
        weekView.numberOfVisibleDays = 7
        // Uses 12 sp for both header and event text and 20 dp for all-day rows, against 12 sp, 10
        // sp and 26 dp in showDayView.
        weekView.textSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                12.0f,
                resources.displayMetrics
            ).toInt()
        weekView.eventTextSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                12.0f,
                resources.displayMetrics
            ).toInt()
        weekView.allDayEventHeight =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics)
                .toInt()

        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, selectedDate.dayOfMonth)
        calendar.set(Calendar.MONTH, selectedDate.month - 1)
        calendar.set(Calendar.YEAR, selectedDate.year)

        weekView.goToDate(calendar)
        val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior as MyAppBarBehavior
        behavior.setScrollEnabled(true)
        appBarLayout.elevation = 0f
        arrowImageView.visibility = View.VISIBLE

        // false gives the month name, with the year only when it is not the current year.
        updateTitleForView(calendar, false)
    }
    /**
     * Switches to the year pager at selectedDate's year. The title is the year alone, and the
     * dropdown arrow is hidden.
     */
    fun showYearView() {
        viewMode = 4
        appBarLayout.setExpanded(false, false)
        agendaMainLayout.visibility = View.GONE
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        weekViewContainer.visibility = View.GONE

        yearViewPager.visibility = View.VISIBLE
        monthViewPager.visibility =View.GONE
        val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior as MyAppBarBehavior
        behavior.setScrollEnabled(false)
        appBarLayout.elevation = 0f
        // This is the only view mode that hides the arrow; setAppBarState makes it visible again.
        arrowImageView.visibility = View.INVISIBLE

        // Set current year name
        monthNameView.text = "" + selectedDate.year

        // Scroll to the selected year
        yearViewPager.setCurrentItem(selectedDate.year%2000, false)
    }


    /**
     * Sets an exact wake-up alarm for the current moment, so AlarmReceiver gets "AlarmTrigger"
     * almost at once. Any earlier alarm with the same PendingIntent is cancelled first.
     */
    fun scheduleAlarm(context: MainActivity) {
        try {
            val intent = Intent(context, AlarmReceiver::class.java)
            intent.action = "AlarmTrigger"
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for this intent.
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
            val pendingIntentFlag: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, pendingIntentFlag)

            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()

            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            // Cancelling first leaves only one such alarm pending.
            alarmManager.cancel(pendingIntent)

            // On Android 12 and later, exact alarms need the user's consent; without it nothing is
            // scheduled and no error is raised.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
                }
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Fetches update info and passes it to AppUpdateResultHandler in mode 0 on success. It also
     * registers appUpdateListener for install progress, which onStop unregisters.
     */
    fun checkAppUpdate() {
        val appUpdateInfoTask = updateManager.appUpdateInfo
        val resultHandler = AppUpdateResultHandler(this, 0)
        appUpdateInfoTask.addOnSuccessListener { resultHandler.invoke(it) }
        updateManager.registerListener(appUpdateListener)
    }

    /**
     * Handles a return with request code 1001. If both calendar permissions are now held, it loads
     * events and, on Android 13 and later, asks for notifications; otherwise it asks for the
     * calendar permissions again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            if (checkPerms()){
                // Permission granted after user returns from settings
                loadEventsIntoCalendar()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 2221)
                }
            } else {
                // Still denied
                requestCalendarPermissions()
            }
        }
    }
    /**
     * The week view's events of a month: one record per event that starts in it; a spread event
     * carries its first day and its day count.
     */
    override fun onMonthChange(newYear: Int, newMonth: Int): List<EventRecord> {
        val records = ArrayList<EventRecord>()
        // Scans every key on each call. Continuation entries in multiDayEvents are never read
        // here.
        for (day in eventsByDate.keys) {
            if (day.year != newYear || day.month != newMonth) continue
            var event = eventsByDate[day]
            while (event != null) {
                val start = Calendar.getInstance()
                start.timeInMillis = event.startPointTime
                val end = Calendar.getInstance()
                end.timeInMillis = event.stopPointTime
                // idEvent is widened to Long for EventRecord's id.
                val record = EventRecord(event.idEvent.toLong(), event.eventName, start, end, event.isSetAllday, event.strDescription)
                record.color = event.eventColor
                if (event.eventNoofday > 1) {
                    record.allDay = true
                    record.repeatEndTime = start
                    record.lastModified = event.eventNoofday.toLong()
                }
                records.add(record)
                event = event.nextEventNode
            }
        }
        return records
    }

    /**
     * Returns the one editor created in onCreate, so puts from several callers are saved together
     * on apply. Calling it before onCreate throws, because rateEditor is lateinit.
     */
    fun getEditor(): SharedPreferences.Editor {
        return this.rateEditor
    }

    /**
     * Reads the platform's status_bar_height dimension, or returns 0 when that resource does not
     * exist.
     */
    fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Sets up the window, binds views and listeners, then takes one of three permission paths.
     * After that it sizes the toolbar, wires the week view and ads, and handles the first launch.
     */
    @SuppressLint("Range", "ClickableViewAccessibility", "StringFormatInvalid", "BatteryLife")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_main)
        // Dark icons on white status and navigation bars.
        this.window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                )
        window.statusBarColor = resources.getColor(R.color.white,theme)
        window.navigationBarColor = resources.getColor(R.color.white,theme)
        // On Android 11 and later the bars stay shown and come back on a swipe. On older versions,
        // the assignment below replaces the light-bar flags above with hidden-navigation immersive
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.getWindowInsetsController(window.decorView)?.let { controller ->
                controller.show(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                WindowCompat.setDecorFitsSystemWindows(window, true)
            }
        } else {


            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
        }
        // Exposes this activity through the companion before any view or listener uses it.
        instance = this@MainActivity
            // The interstitial is loaded here only if the splash screen has not already loaded it.
            if (!AdsIDClass.isSplashInterCall){
                InterstitialGoogleAdsClass.googleLoadInterstitial(this)
            }
        backImage = findViewById(R.id.backImg)
        addEventIcon = findViewById(R.id.ivAddEvent)
        weekView = findViewById(R.id.weekView)
        weekViewContainer = findViewById(R.id.weekViewcontainer)
        drawerLayout = findViewById(R.id.drawer_layout)
        monthNameView = findViewById(R.id.monthname)
        // Fresh containers for each creation; onEvent(CalendarResult) replaces them later.
        eventList = arrayListOf()
        positionByDate = hashMapOf()
        allEventsByDate = hashMapOf()
        appBarLayout = findViewById(R.id.app_bar)
        redLayout = findViewById(R.id.redlay)
        shadowPlaceholder = findViewById(R.id.shadow)
        closeButton = findViewById(R.id.closebtn)
        roundRect = findViewById(R.id.roundrect)
        textView12 = findViewById(R.id.textView12)
        textView13  = findViewById(R.id.textView13)
        textView14 = findViewById(R.id.textView14)
        textView014 = findViewById(R.id.textView014)
        calendarView = findViewById<GlCalenderView>(R.id.calander)
        eventRecyclerView = findViewById(R.id.nestedView)
        agendaMainLayout = findViewById(R.id.linAgendaMain)
        extraLayout = findViewById(R.id.linExtra)
        headerLayout = findViewById(R.id.relHeader)
        monthViewPager =findViewById(R.id.viewPagerMonth)
        todayDateView = findViewById(R.id.todayDatee)
        menuIcon = findViewById(R.id.ivMenu)
        searchIcon = findViewById(R.id.ivSearch)
        changeViewIcon = findViewById(R.id.ivChangeView)
        drawerMainLayout = findViewById(R.id.linMainDrawer)
        dayLayout = findViewById(R.id.linDay)
        weekLayout = findViewById(R.id.linWeek)

        monthLayout = findViewById(R.id.linMonth)

        yearLayout = findViewById(R.id.linYear)
        agendaLayout = findViewById(R.id.linAgenda)
        settingLayout= findViewById(R.id.linSetting)
        val accountLayout = findViewById<LinearLayout>(R.id.linAccount)
        accountRecyclerView = findViewById(R.id.rvAccount)
        closeDrawerIcon = findViewById(R.id.ivCloseDrawer)
        countryDrawerLayout = findViewById<LinearLayout>(R.id.linCountry_drawer)
        // Registered before any loading starts below, so CalendarResult and the other messages
        // reach the @Subscribe methods. onDestroy unregisters.
        EventBus.getDefault().register(this@MainActivity)
        // extraLayout is shown only on API 28.
        if (Build.VERSION.SDK_INT == 28) {
            this.extraLayout.visibility = View.VISIBLE
        }
         drawerMainLayout.setOnClickListener(NoOpClickListener())
        this.agendaMainLayout.setOnClickListener(NoOpClickListener())
        headerLayout.setOnClickListener(NoOpClickListener())
        drawerLayout.setOnClickListener(NoOpClickListener())
        menuIcon.setOnClickListener(MainMenuClickListener(this, 10))
        backImage.setOnClickListener(MainMenuClickListener(this, 11))
        closeDrawerIcon.setOnClickListener(MainMenuClickListener(this, 12))
        dayLayout.setOnClickListener(MainMenuClickListener(this, 13))
        weekLayout.setOnClickListener(MainMenuClickListener(this, 14))
        monthLayout.setOnClickListener(MainMenuClickListener(this, 15))
        yearLayout.setOnClickListener(MainMenuClickListener(this, 3))
        countryDrawerLayout.setOnClickListener(MainMenuClickListener(this, 4))
        drawerLayout.addDrawerListener(MainDrawerListener(this))
        agendaLayout.setOnClickListener(MainMenuClickListener(this, 5))
        settingLayout.setOnClickListener(MainMenuClickListener(this, 6))

        // Saved event accounts
        accountList = PrefClass.getEventAccountList(this)
        val accountToggleListener = AccountToggleHandler(this)
        accountAdapter =
            CalendarItemAdapter(this, accountList, accountToggleListener, 0)
        val layoutManager = LinearLayoutManager(this)
        accountRecyclerView.layoutManager = layoutManager

        accountRecyclerView.adapter = accountAdapter
        closeButton.setOnClickListener(DatePickerClickListener(this, 0))
        redLayout.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        addEventIcon.setOnClickListener(MainMenuClickListener(this, 7))
        // Top padding equal to the status bar height keeps the calendar below the status bar.
        calendarView.setPadding(0, getStatusBarHeight(), 0, 0)
        // Keeps one page on each side of the current month page alive; the year pager below does
        // the same.
        monthViewPager.offscreenPageLimit = 1
        monthViewPager.addOnPageChangeListener(MonthPageListener(this,0))

        // Found here, after the month pager. onEvent(CalendarResult) and showYearView rely on it
        // being set.
        yearViewPager = findViewById(R.id.viewPagerYear)
        yearViewPager.offscreenPageLimit = 1
        yearViewPager.addOnPageChangeListener(MonthPageListener(this,1))


        // The agenda list gets this activity as its AppBarTracking.
        eventRecyclerView.appBarTracking = this@MainActivity
        val linearLayoutManager = LinearLayoutManager(this@MainActivity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        eventRecyclerView.setLayoutManager(linearLayoutManager)
        // One AgendaAdapter instance is shared by the list, its item decoration and the
        // MonthScrollListener added further down.
        val calendarHolder = AgendaAdapter(this@MainActivity)
        eventRecyclerView.adapter = calendarHolder
        // Urdu ("ur") and Arabic ("ar") are right-to-left languages and get ShiftedDecoration.
        // Every other saved language gets AgendaDayDecoration.
        eventRecyclerView.addItemDecoration(
            if (!MainApplication.appContext.getSharedPreferences(
                    "VidCalendarPref",
                    MODE_PRIVATE
                ).getString("CalSelectedLang", "")
                    .equals("ur")
                && !MainApplication.appContext.getSharedPreferences("VidCalendarPref", MODE_PRIVATE).getString(
                    "CalSelectedLang",
                    ""
                ).equals("ar")
            ) AgendaDayDecoration(calendarHolder) else ShiftedDecoration(calendarHolder)
        )
        // calendarView reports month changes through MainMonthChangeCallback.
        this.calendarView.setMonthChangeListener(MainMonthChangeCallback(this@MainActivity))
        val localBroadcaster = LocalBroadcastManager.getInstance(this@MainActivity)

        // Paired with the unregister call in onDestroy.
        localBroadcaster.registerReceiver(refreshReceiver, IntentFilter("BROADCAST_REFRESH_EVENTS_LIST"))

        // Created before the permission checks, because checkAppUpdate, which those checks can
        // reach, uses it.
        updateManager = AppUpdateManagerFactory.create(this@MainActivity)
        ratePrefs = this.getSharedPreferences("rate_pref_mtg", MODE_PRIVATE)
        rateEditor = this.ratePrefs.edit()
        // Rating state is read before the permission branch, which updates it.
        secondTimeBoolean = this.ratePrefs.getBoolean("second_time_booelan", false)
        secondTimeCounter = this.ratePrefs.getInt("second_time_counter", 0)
        AppUtils2.ratingValCalendar = this.ratePrefs.getBoolean("rating_val_Calendar", false)

        // Three paths: calendar permission not held, only notification permission not held, or
        // both held. Events load in onCreate only on the last two paths.
        if (!checkPerms()) {
            requestCalendarPermissions()
            // When the start came from the splash screen, this path raises the counter only from 0
            // to 1. It clears the splash flag, so this runs once per splash.
            if (SplashActivity.isSplashShown) {
                SplashActivity.isSplashShown = false
                if (!this.secondTimeBoolean && this.secondTimeCounter == 0) {
                    this.secondTimeCounter++
                    getEditor().putInt("second_time_counter", this.secondTimeCounter)
                    getEditor().apply()
                }
            }
        } else {
            // Calendar permission already granted, now check POST_NOTIFICATIONS (Android 13+)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(MainActivity@ this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 2221)
                if (SplashActivity.isSplashShown) {
                    SplashActivity.isSplashShown = false
                    if (!this.secondTimeBoolean && this.secondTimeCounter == 0) {
                        this.secondTimeCounter++
                        getEditor().putInt("second_time_counter", this.secondTimeCounter)
                        getEditor().apply()
                    }
                }
            } else {
                // Both permissions OK
                if (SplashActivity.isSplashShown) {
                    SplashActivity.isSplashShown = false
                    if (!this.secondTimeBoolean) {
                        this.secondTimeCounter++
                        getEditor().putInt("second_time_counter", this.secondTimeCounter)
                        getEditor().apply()
                    }
                    if (this.secondTimeCounter == 2 && !this.secondTimeBoolean) {
                        getEditor().putBoolean("second_time_booelan", true)
                        getEditor().apply()

                        if (ratePrefs.getInt("rating_MsgCount", 0) < 2) {
                            if (!AppUtils2.ratingValCalendar) {
                                if (!isFinishing) {
                                    // Marked only in memory here; it is not written to
                                    // rate_pref_mtg.
                                    AppUtils2.ratingValCalendar = true
                                    requestInAppReview()
                                }
                            } else {
                                checkAppUpdate()
                            }
                        } else {
                            checkAppUpdate()
                        }
                    } else {
                        checkAppUpdate()
                    }
                }
            }
            // Events load through the view model only when calendar permission is held; its
            // observer handles the cached result.
            val viewModelProvider = ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory
            )
            dataViewModel = viewModelProvider[EventsViewModel::class.java]
            dataViewModel!!.cache.observe(this@MainActivity, EventsObserver(this, 0))
            // The range runs from rangeStart() moved to month 1 plus a day, to five years ahead at
            // month 12 plus 31 days. loadEventsIntoCalendar covers six years instead.
            val startDateForViewCreation = CalendarDate().rangeStart()
                .withMonth(1)
                .plusDays(1)
            val endDateForViewCreation = CalendarDate().plusYears(5)
                .withMonth(12)
                .plusDays(31)

            dataViewModel!!.load(this@MainActivity, startDateForViewCreation, endDateForViewCreation)
            // Home-screen widgets are refreshed once events have been requested.
            DateTimeUtils.updateCalendarWidgets(this@MainActivity)
        }
        this.toolbar = this.findViewById(R.id.toolbar)
        // The toolbar is padded by the status bar height, like calendarView.
        this.toolbar!!.setPadding(0, getStatusBarHeight(), 0, 0)
        arrowImageView = findViewById(R.id.arrowImageView)
        indicatorLine = findViewById(R.id.indicatorLine)
        // Set the initial app bar state for the visible view
        if (monthViewPager.visibility == View.VISIBLE || yearViewPager.visibility == View.VISIBLE) {
            setAppBarState(false) // month or year view -> lock drag
        } else {
            // Default case (if neither visible)
            setAppBarState(true)
        }

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // This local value hides the screenHeightPixels field, which stays unchanged here.
        val screenHeightPixels = displayMetrics.heightPixels
        // The taller toolbar is used only when the display is at least 1000 px tall and the API
        // level is 28 or higher.
        if (screenHeightPixels >= 1000 && Build.VERSION.SDK_INT > 27) {
            val height = resources.getDimensionPixelSize(R.dimen.toolbar_height)
            val layoutParams =
                this.toolbar!!.layoutParams as CollapsingToolbarLayout.LayoutParams
            layoutParams.height = height
            this.toolbar!!.layoutParams = layoutParams
        } else {
            val height = resources.getDimensionPixelSize(R.dimen.toolbar_small_height)
            val layoutParams =
                this.toolbar!!.layoutParams as CollapsingToolbarLayout.LayoutParams
            layoutParams.height = height
            this.toolbar!!.layoutParams = layoutParams
        }
        try {
            val locale = Locale.getDefault()
            val date = Date()
            // Shows today's day of month as two digits on the today button. On failure the view
            // keeps its layout text.
            val format = SimpleDateFormat("dd", locale).format(date)
            this.todayDateView.setText(format)
        } catch (e: Exception) {
        }

        this.todayDateView.setOnClickListener(ActivityClickListener(5, this, linearLayoutManager))
        this.eventRecyclerView.addOnScrollListener(MonthScrollListener(this,calendarHolder))
        this.searchIcon.setOnClickListener(MainMenuClickListener(this, 8))
        this.changeViewIcon.setOnClickListener(MainMenuClickListener(this, 9))

        setSupportActionBar(this.toolbar)
        appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this,linearLayoutManager))
        findViewById<View?>(R.id.backsupport).setOnClickListener(
            DatePickerClickListener(
                this,
                1
            )
        )
        viewShadow = findViewById(R.id.viewShadow)

        weekView.viewShadow = viewShadow

        // Two fonts for the week view: regular in slot 0 and medium in slot 1.
        weekView.calendarFont(ResourcesCompat.getFont(this, R.font.sinteca_reguler), 0)
        weekView.calendarFont(ResourcesCompat.getFont(this, R.font.sinteca_medium), 1)
        weekView.scrollListener = this
        weekView.monthChangeListener = this
        weekView.emptyViewLongPressListener = this
        weekView.eventLongPressListener = this
        weekView.onEventClickListener = this
        weekView.dateTimeInterpreter = WeekViewTextFormatter(14)

        adViewLayout = findViewById(R.id.clAdView)
        val rlBanner = findViewById<RelativeLayout>(R.id.rlBanner)
        bannerLayout = findViewById(R.id.flBanner)
        adTextView = findViewById(R.id.tvAdText)
        // Banner area. It is hidden unless show60DpNativeBannerMain is "yes". Then it shows either
        // a house ad from moreAdsArrayList, with the label hidden when that list is empty, or an
        // AdMob adaptive banner.
        if (AdsIDClass.show60DpNativeBannerMain == "yes") {
            if (AdsIDClass.onlyShowBannerMoreAppAds == "yes") {
                if (AdsIDClass.moreAdsArrayList.size > 0) {
                    loadBannerMoreAds(this@MainActivity, bannerLayout)
                } else {
                    adTextView.visibility = View.GONE
                }
            } else {
                loadBannerAd(this@MainActivity, AdsIDClass.GL_BANNER_MAIN_ACT, adTextView, bannerLayout)
            }
        } else {
            adViewLayout.visibility = View.GONE
        }

        // Preloads the exit sheet's native ad, so showExitDialog can use it without waiting.
        if (AdsIDClass.showExitDialogWithAds == "yes") {
            GoogleBigNativeLoadClass.INSTANCE.loadBigNativeAds(this, AdsIDClass.GL_NATIVE_EXIT_DIALOG, NativeAdLoadedCallback(0))
        }
        // First launch only: sets firstLaunchPending and listens for ACTION_CLOSE_SYSTEM_DIALOGS,
        // which the system sends when system dialogs close, for example on the home key.
        if (getSharedPreferences("MyCountryPref", Context.MODE_PRIVATE).getBoolean("pref_is_app_launch_first", true)) {
            this.firstLaunchPending = true
            try {
                val receiverHolder = ReceiverHolder()
                receiverHolder.filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                receiverHolder.context = this@MainActivity
                try {
                    val lifecycleObserver = ReceiverLifecycleObserver(receiverHolder)
                    lifecycle.addObserver(lifecycleObserver)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val receiverCallback = ReceiverCallback(this, 13)
                receiverHolder.callback = receiverCallback

                val broadcastReceiver = MainActivityReceiver(receiverHolder, 2)
                receiverHolder.receiver = broadcastReceiver
                try {
                    // context was set to this activity just above, so the cast succeeds. The
                    // registration uses RECEIVER_EXPORTED, and failures are ignored.
                    val activity = receiverHolder.context as MainActivity?
                    if (activity != null) {
                        activity.registerReceiver(
                            broadcastReceiver,
                            receiverHolder.filter,
                            Context.RECEIVER_EXPORTED
                        )
                    }
                } catch (e: Exception) {
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
        // Back presses go to ActivityBackPressedCallback, tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 5))

        val mAnalytics = MainApplication.analytics
        if (mAnalytics != null) {
            // Logged only when analytics is available.
            AnalyticsLogger.logEvent(mAnalytics, "MainAct_onCreate")
        }
    }

    /**
     * Handles results for the calendar request (1011) and the notification request (2221). Each
     * can lead to an explanation dialog or to the settings dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 1011) {
            // request cancelled, results arrays are empty
            if (grantResults.isEmpty()) {
                // An interrupted request delivers empty arrays and is ignored.
                return
            }

            // Check if both permissions were granted
            if (grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                // Calendar permission granted, now load events
                loadEventsIntoCalendar()

                // Now check notification permission (Android 13+ only)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(
                            MainActivity@ this,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Ask notification permission
                        ActivityCompat.requestPermissions(
                            MainActivity@ this,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            2221
                        )
                    }
                }
            } else {
                // Calendar permission denied
                val rationale1 = shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR)
                val rationale2 = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)

                // The rationale is true after an ordinary denial. When both are false the system
                // no longer shows the prompt, so the settings dialog from
                // requestPermissionsFallback is shown instead.
                if (rationale1 || rationale2) {
                    // Show custom dialog
                    AppUtils2.applyTheme(this@MainActivity)
                    AppUtils2.applySavedLanguage(this@MainActivity)

                    // A new full-screen dialog that back presses and outside taps cannot cancel.
                    // Its three buttons use MainClickListener modes 0, 5 and 6.
                    calendarPermissionDialog = Dialog(this@MainActivity)
                    calendarPermissionDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    calendarPermissionDialog!!.setContentView(R.layout.dialog_calendar_permission)
                    calendarPermissionDialog!!.setCancelable(false)
                    calendarPermissionDialog!!.setCanceledOnTouchOutside(false)
                    calendarPermissionDialog!!.window!!.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    calendarPermissionDialog!!.window!!.attributes.windowAnimations =
                        R.style.dialog_theme
                    calendarPermissionDialog!!.show()

                    val allow = calendarPermissionDialog!!.findViewById<TextView>(R.id.txtAllow)
                    val notNow = calendarPermissionDialog!!.findViewById<TextView>(R.id.txtNotNow)
                    val close = calendarPermissionDialog!!.findViewById<ImageView>(R.id.ivClosee)

                    notNow.setOnClickListener(MainClickListener(this@MainActivity, 0))
                    close.setOnClickListener(MainClickListener(this@MainActivity, 5))
                    allow.setOnClickListener(MainClickListener(this@MainActivity, 6))
                } else {
                    // "Don't ask again" checked
                    requestPermissionsFallback()
                }
            }
        }

            // This is for notifications (Android 13+)
            if (requestCode == 2221) {
                if (grantResults.isEmpty()) {
                    return
                }

                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Notification permission granted, nothing else required
                } else {
                    // Notification permission denied
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                        // Show the notification explanation dialog
                        AppUtils2.applyTheme(this@MainActivity)
                        AppUtils2.applySavedLanguage(this@MainActivity)

                        // The notification dialog reuses the calendar permission layout and
                        // replaces its message text below.
                        notificationPermissionDialog = Dialog(this@MainActivity)
                        notificationPermissionDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        notificationPermissionDialog!!.setContentView(R.layout.dialog_calendar_permission)
                        notificationPermissionDialog!!.setCancelable(false)
                        notificationPermissionDialog!!.setCanceledOnTouchOutside(false)
                        notificationPermissionDialog!!.window!!.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        notificationPermissionDialog!!.window!!.attributes.windowAnimations =
                            R.style.dialog_theme
                        notificationPermissionDialog!!.show()

                        val allow = notificationPermissionDialog!!.findViewById<TextView>(R.id.txtAllow)
                        val notNow = notificationPermissionDialog!!.findViewById<TextView>(R.id.txtNotNow)
                        val close = notificationPermissionDialog!!.findViewById<ImageView>(R.id.ivClosee)

                        notificationPermissionDialog!!.findViewById<TextView>(R.id.txtMsg)
                            .text = resources.getString(R.string.msg_we_need_noti_perm)

                        // The notification dialog's buttons use MainMenuClickListener modes 0, 1
                        // and 2, not the MainClickListener modes of the calendar dialog.
                        notNow.setOnClickListener(MainMenuClickListener(this@MainActivity, 0))
                        close.setOnClickListener(MainMenuClickListener(this@MainActivity, 1))

                        allow.setOnClickListener(
                            MainMenuClickListener(
                                this@MainActivity,
                                2
                            )
                        )
                    } else {
                    // The request was refused for good, so the same settings dialog as for the
                    // calendar permission is shown.
                    requestPermissionsFallback()
                    }

                }
            }
    }

    /**
     * The flag sets dragging and elevation, not expansion. true lets the app bar scroll with 20 px
     * elevation, and false locks it flat. The arrow is made visible either way.
     */
    fun setAppBarState(expanded: Boolean) {
        val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as MyAppBarBehavior
        if (expanded) {
            // Drag move
            behavior.setScrollEnabled(true)
            appBarLayout.elevation = 20f
        } else {
            // Drag locked
            behavior.setScrollEnabled(false)
            appBarLayout.elevation = 0f
        }

        arrowImageView.visibility = View.VISIBLE
    }


    /**
     * Each resume refreshes the permission artwork and asks once for a pending notification
     * permission. It also checks for updates through AppUpdateResultHandler in mode 1.
     */
    override fun onResume() {
        super.onResume()

        try {
            // Keeps the dialog artwork in step with a theme change made while the app was away;
            // errors are ignored.
            updatePermissionBannerIcon()
        } catch (e: Exception) {
        }

        if (notificationPending) {
            notificationPending = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        MainActivity@ this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        2221
                    )
                }
            }
        }

        val appUpdateInfoTask = updateManager.appUpdateInfo
        if (appUpdateInfoTask != null) {
            val resultHandler = AppUpdateResultHandler(this, 1)
            appUpdateInfoTask.addOnSuccessListener { resultHandler.invoke(it) }
        }
        val mAnalytics = MainApplication.analytics
        if (mAnalytics != null) {
            AnalyticsLogger.logEvent(mAnalytics, "MainAct_onResume")
        }
    }

    /**
     * Unregisters the install listener that checkAppUpdate added; an error is only printed.
     */
    override fun onStop() {
        super.onStop()
        try {
            updateManager.unregisterListener(appUpdateListener)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val mAnalytics = MainApplication.analytics
        if (mAnalytics != null) {
            AnalyticsLogger.logEvent(mAnalytics, "MainAct_onStop")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes onCreate's bus and refresh-broadcast registrations.
        EventBus.getDefault().unregister(this)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
    }


    /**
     * With true, it switches to the alias named by "pref_date_change_activity" unless that alias
     * is already enabled, and marks the change pending. With false, it acts only if a change is
     * pending and then clears the mark. handleFirstLaunch calls true then false, so a disabled
     * alias is switched on, setAppIconAlias(false) runs at once, and the mark ends false.
     */
    fun applyAppIconAlias(isEnable: Boolean) {
        try {
            val aliasName = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("pref_date_change_activity", "AliasIcon28")!!
            if (isEnable) {
                var isAliasEnabled = false
                try {
                    // getComponentEnabledSetting throws for a component that does not exist. The
                    // exception is printed and the alias is treated as not enabled.
                    val state = packageManager.getComponentEnabledSetting(
                        ComponentName(this, "$packageName.aliasesIcon.$aliasName")
                    )
                    if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        isAliasEnabled = true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!isAliasEnabled) {
                    setAppIconAlias(true)
                    PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putBoolean("pref_is_app_icon_enabled_pending", true).apply()
                }
            } else if (PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean("pref_is_app_icon_enabled_pending", false)
            ) {
                setAppIconAlias(false)
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean("pref_is_app_icon_enabled_pending", false).apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Changes the launcher icon through AppUtils.changeAppIcon, using the icon for today's day of
     * month from AppUtils.aliasIconNames.
     */
    fun setAppIconAlias(isEnable: Boolean) {
        try {
            val calendar = Calendar.getInstance()
            // The loop ends with day equal to today's day of month, 1 to 31; the return at 32 runs
            // only if no day matched.
            var day = 1
            while (day < 32) {
                if (calendar.get(Calendar.DAY_OF_MONTH) == day) break
                day++
            }
            if (day >= 32) return
            // true reads "pref_date_change_activity" and false reads
            // "pref_date_change_activity_with_enable_only". Both default to "AliasIcon28", and a
            // null string keeps that default.
            var aliasName = "AliasIcon28"
            if (isEnable) {
                aliasName = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("pref_date_change_activity", "AliasIcon28")!!
            } else {
                val enabledOnly = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("pref_date_change_activity_with_enable_only", "AliasIcon28")
                if (enabledOnly != null) aliasName = enabledOnly
            }
            // The lookup is zero-based: the 15th uses aliasIconNames[14].
            val iconName = AppUtils.aliasIconNames[day - 1]
            AppUtils.changeAppIcon(this, aliasName, iconName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs after the first launch. It applies the icon alias twice and then stores
     * "pref_is_app_launch_first" as false. An exception before that write leaves the flag true, so
     * the next start repeats the work.
     */
    fun handleFirstLaunch() {
        try {
            if (firstLaunchPending) {
                applyAppIconAlias(true)
                applyAppIconAlias(false)

                val preferences =
                    getSharedPreferences("MyCountryPref", Context.MODE_PRIVATE)
                val editTask = preferences.edit()
                editTask.putBoolean("pref_is_app_launch_first", false).apply()
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * The snackbar stays until it is dismissed or its action, MainMenuClickListener mode 21, is
     * tapped.
     */
    fun showSnackbarRestart() {
        val snackbar =
            Snackbar.make(findViewById(android.R.id.content), getString(R.string.txt_almost), Snackbar.LENGTH_INDEFINITE)

        snackbar.setAction(getString(R.string.txt_restrt), MainMenuClickListener(this, 21))
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.purple_500))
        snackbar.show()
    }

    /**
     * Acts only while permissionDialog is showing. "dark" uses the dark artwork, "system" follows
     * the night bit of uiMode, and any other theme uses the light artwork. With "system" and an
     * undefined night mode, the image is left as it is.
     */
    fun updatePermissionBannerIcon() {
        val dialog = permissionDialog
        if (dialog != null && dialog.isShowing) {
            permissionBannerImage?.let { img ->
                when {
                    AppUtils2.getThemeName(this) == "dark" -> {
                        img.setImageResource(R.drawable.ic_calendar_access_dark)
                    }
                    AppUtils2.getThemeName(this) == "system" -> {
                        val nightModeFlags =
                            resources.getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK

                        when (nightModeFlags) {
                            Configuration.UI_MODE_NIGHT_YES -> {
                                img.setImageResource(R.drawable.ic_calendar_access_dark)
                            }
                            Configuration.UI_MODE_NIGHT_NO -> {
                                img.setImageResource(R.drawable.ic_calendar_access)
                            }
                        }
                    }
                    else -> {
                        img.setImageResource(R.drawable.ic_calendar_access)
                    }
                }
            }
        }
    }

    /**
     * Shows a new settings dialog only when none exists or the last one is hidden, so repeated
     * denials do not stack dialogs.
     */
    fun requestPermissionsFallback() {
        if (permissionDialog != null) {
            if (!permissionDialog!!.isShowing) {
                showPermissionDialog()
            }
        } else {
            showPermissionDialog()
        }
    }

    /**
     * Builds a new bottom-aligned dialog that cannot be cancelled, on every call. show() comes
     * before updatePermissionBannerIcon, which does nothing unless the dialog is showing.
     */
    fun showPermissionDialog() {
        AppUtils2.applyTheme(this)
        AppUtils2.applySavedLanguage(this)
        permissionDialog = Dialog(this)
        permissionDialog!!.setContentView(R.layout.dialog_setting_permission)
        permissionDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        permissionDialog!!.setCancelable(false)
        permissionDialog!!.window!!.setGravity(Gravity.BOTTOM)
        permissionDialog!!.setCanceledOnTouchOutside(false)
        permissionDialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        permissionDialog!!.window!!.attributes.windowAnimations = R.style.dialog_theme
        permissionDialog!!.show()

        val openSetting = permissionDialog!!.findViewById<View>(R.id.txtOpensetting) as TextView
        val close = permissionDialog!!.findViewById<View>(R.id.ivClosee) as ImageView
        // Stored so onResume can update the artwork later.
        permissionBannerImage = permissionDialog!!.findViewById<View>(R.id.ivPerBanner) as ImageView
        updatePermissionBannerIcon()
        // The close button uses MainMenuClickListener mode 16 and the open-settings text mode 18.
        close.setOnClickListener(MainMenuClickListener(this, 16))
        openSetting.setOnClickListener(MainMenuClickListener(this, 18))
    }

    /**
     * Asking for READ then WRITE fixes grantResults indexes 0 and 1 in onRequestPermissionsResult.
     */
    fun requestCalendarPermissions() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
            1011
        )
    }

    /**
     * Replaces reviewManager on every call. The rating flow launches only if requestReviewFlow
     * succeeds, and a failure does nothing.
     */
    fun requestInAppReview() {
        val manager = ReviewManagerFactory.create(this)
        reviewManager = manager
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task -> if (task.isSuccessful) reviewManager.launchReviewFlow(this, task.result) }
    }

    /**
     * Builds an AdMob adaptive banner. Its width in dp is the container width, or the screen width
     * if the container has not been laid out yet, divided by density. Example: 1080 px at density
     * 2.75 gives 392 dp. AdStateListener mode 0 handles the results.
     */
    fun loadBannerAd(activity: MainActivity, adId: String, adTextView: TextView, bannerLayout: FrameLayout) {
        val adView: BaseAdView = AdView(activity)
        adView.adUnitId = adId
        bannerLayout.addView(adView)
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        // bannerLayout.width is still 0 before layout, as it is when onCreate calls this.
        val layoutWidth = bannerLayout.width
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            activity,
            ((if (layoutWidth == 0) outMetrics.widthPixels else layoutWidth) / density).toInt()
        )
        adView.setAdSize(adSize)
        val bundle = Bundle()
        // maxAdRatingContent from AdsIDClass goes to the AdMob adapter as a network extra;
        // loadNativeAd does the same.
        bundle.putString("maxAdRatingContent", AdsIDClass.maxAdRatingContent)
        val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundle).build()
        adView.loadAd(adRequest)
        adView.adListener = AdStateListener(activity, this, bannerLayout, adTextView, adId, 0)
    }

    /**
     * Requests one native ad. On load, populateNativeAdView fills nativeLayout, and
     * AdStateListener mode 1 handles the listener events.
     */
    fun loadNativeAd(activity: MainActivity, adID: String, adTextView: TextView, nativeLayout: FrameLayout) {
        val builder = AdLoader.Builder(activity, adID)
            .forNativeAd { nativeAd -> populateNativeAdView(activity, nativeLayout, adTextView, nativeAd) }
        val adLoader = builder.withAdListener(AdStateListener(activity, this, nativeLayout, adTextView, adID, 1)).build()
        val bundle = Bundle()
        bundle.putString("maxAdRatingContent", AdsIDClass.maxAdRatingContent)
        val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundle).build()
        adLoader.loadAd(adRequest)
    }

    /**
     * Shows the next house ad from moreAdsArrayList. The shared counter is raised first and wraps
     * to 0 at the list size, so from 0 with three ads the calls show indexes 1, 2, 0, 1. The list
     * must not be empty; onCreate checks this before calling.
     */
    fun loadBannerMoreAds(activity: MainActivity, bannerLayout: FrameLayout) {
        val view = activity.layoutInflater
            .inflate(R.layout.google_banner_more_ads_60, activity.findViewById<ViewGroup>(R.id.bannerAd), false)
        val adIcon = view.findViewById<ImageView>(R.id.adIconClone)
        val adName = view.findViewById<TextView>(R.id.adNameClone)
        val adBody = view.findViewById<TextView>(R.id.adBodyClone)
        val adCallToAction = view.findViewById<TextView>(R.id.adCallToActionClone)
        bannerLayout.removeAllViews()
        bannerLayout.addView(view)
        // mAdCounter is shared with loadNativeMoreAds, so both walk one sequence.
        AdsIDClass.mAdCounter = AdsIDClass.mAdCounter + 1
        if (AdsIDClass.moreAdsArrayList.size <= AdsIDClass.mAdCounter) {
            AdsIDClass.mAdCounter = 0
        }
        val adCounter = AdsIDClass.mAdCounter
        Glide.with(activity.applicationContext)
            .load(AdsIDClass.moreAdsArrayList[adCounter].appIcon).into(adIcon)
        adName.text = AdsIDClass.moreAdsArrayList[adCounter].appAdsName
        adBody.text = AdsIDClass.moreAdsArrayList[adCounter].appAdsDescription
        adCallToAction.text = activity.getString(R.string.msg_install)
        // All four views use MainBannerMoreAdsClickListener with the same index, in modes 0 to 3.
        adIcon.setOnClickListener(MainBannerMoreAdsClickListener(this, activity, adCounter, 0))
        adName.setOnClickListener(MainBannerMoreAdsClickListener(this, activity, adCounter, 1))
        adBody.setOnClickListener(MainBannerMoreAdsClickListener(this, activity, adCounter, 2))
        adCallToAction.setOnClickListener(MainBannerMoreAdsClickListener(this, activity, adCounter, 3))
    }

    /**
     * Same rotation as loadBannerMoreAds, for the exit sheet's house ad, with a banner image sized
     * like a native media view.
     */
    fun loadNativeMoreAds(nativeLayout: FrameLayout) {
        val view = layoutInflater
            .inflate(R.layout.google_native_big_more_ads, findViewById<ViewGroup>(R.id.nativeAd), false)
        val adIcon = view.findViewById<ImageView>(R.id.appinstall_app_icon)
        val adHeadline = view.findViewById<TextView>(R.id.appinstall_headline1)
        val adBody = view.findViewById<TextView>(R.id.appinstall_body)
        val adMedia = view.findViewById<ImageView>(R.id.ad_media)
        val adCallToAction = view.findViewById<TextView>(R.id.appinstall_call_to_action)
        nativeLayout.removeAllViews()
        nativeLayout.addView(view)
        AdsIDClass.mAdCounter = AdsIDClass.mAdCounter + 1
        if (AdsIDClass.moreAdsArrayList.size <= AdsIDClass.mAdCounter) {
            AdsIDClass.mAdCounter = 0
        }
        val adCounter = AdsIDClass.mAdCounter
        Glide.with(applicationContext)
            .load(AdsIDClass.moreAdsArrayList[adCounter].appIcon).into(adIcon)
        adHeadline.text = AdsIDClass.moreAdsArrayList[adCounter].appAdsName
        adBody.text = AdsIDClass.moreAdsArrayList[adCounter].appAdsDescription
        val layoutParams = adMedia.layoutParams
        // The media height is a fifth of screenHeightPixels but at least 300 px: 2400 gives 480,
        // and 1200 gives 300.
        val mediaHeight = screenHeightPixels / 5
        if (mediaHeight > 300) {
            layoutParams.height = mediaHeight
        } else {
            layoutParams.height = 300
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        adMedia.layoutParams = layoutParams
        Glide.with(applicationContext)
            .load(AdsIDClass.moreAdsArrayList[adCounter].appAdsBanner).into(adMedia)
        adCallToAction.text = getString(R.string.msg_install)
        adMedia.setOnClickListener(MoreAppsClickListener(this, adCounter, 0))
        adCallToAction.setOnClickListener(MoreAppsClickListener(this, adCounter, 1))
    }

    /**
     * Fills a NativeAdView from nativeAd and places it in nativeLayout, hiding the ad label text.
     * The asset views are registered before setNativeAd so the SDK can bind them.
     */
    fun populateNativeAdView(activity: MainActivity, nativeLayout: FrameLayout, adTextView: TextView, nativeAd: NativeAd) {
        adTextView.visibility = View.GONE
        val adView = layoutInflater
            .inflate(R.layout.google_native_big, activity.findViewById<ViewGroup>(R.id.nativeAd), false) as NativeAdView
        adView.iconView = adView.findViewById(R.id.appinstall_app_icon)
        adView.headlineView = adView.findViewById(R.id.appinstall_headline1)
        adView.bodyView = adView.findViewById(R.id.appinstall_body)
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        val layoutParams = mediaView.layoutParams
        // Same 300 px floor as in loadNativeMoreAds.
        val mediaHeight = screenHeightPixels / 5
        if (mediaHeight > 300) {
            layoutParams.height = mediaHeight
        } else {
            layoutParams.height = 300
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        mediaView.layoutParams = layoutParams
        mediaView.setOnHierarchyChangeListener(AdjustBoundsHierarchyListener(1))
        adView.mediaView = mediaView
        adView.callToActionView = adView.findViewById(R.id.appinstall_call_to_action)
        (adView.headlineView as TextView).text = nativeAd.headline
        // A body or call to action that is absent is made INVISIBLE and keeps its space, while an
        // absent icon is made GONE.
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            adView.iconView?.visibility = View.VISIBLE
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }
        adView.setNativeAd(nativeAd)
        // Old content is removed, so only one ad shows.
        nativeLayout.removeAllViews()
        nativeLayout.addView(adView)
    }

    /**
     * Three exit paths. With exit ads on, it shows an ad bottom sheet. Otherwise the very first
     * exit shows the rate dialog, and later exits go through a counter. Example: RateExitCount
     * starts at 1, so counted exits store 2 and finish, then 3 (reset to 0, dialog), then 1, 2 and
     * 3 (dialog) again.
     */
    fun showExitDialog() {
        if (AdsIDClass.showExitDialogWithAds == "yes") {
            exitBottomSheet = BottomSheetDialog(this@MainActivity)
            val view = layoutInflater.inflate(R.layout.dialog_exit_with_ad, null)
            val space = view.findViewById<Space>(R.id.space)
            val adTextView = view.findViewById<TextView>(R.id.tvAdText)
            val flNative = view.findViewById<FrameLayout>(R.id.flNative)
            val btnTapToExit = view.findViewById<TextView>(R.id.btnTapToExit)

            // Get screen height
            val displayMetrics = DisplayMetrics()
            this@MainActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            // The field set here is what the native ad media heights read.
            this@MainActivity.screenHeightPixels = displayMetrics.heightPixels

            // The spacer is one fifth of the screen tall.
            val layoutParamsHeight =
                this@MainActivity.screenHeightPixels / 5
            var layoutParams = space.layoutParams
            layoutParams.height = layoutParamsHeight
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            space.layoutParams = layoutParams

            // Uses house ads if configured, with the label hidden when there are none. Otherwise
            // it uses the preloaded native ad, or makes a fresh request.
            if (AdsIDClass.onlyShowNativeMoreAppAds == "yes") {
                if (AdsIDClass.moreAdsArrayList.size > 0) {
                    this@MainActivity.loadNativeMoreAds(flNative)
                } else {
                    adTextView.visibility = View.GONE
                }
            } else {
                if (GoogleBigNativeLoadClass.INSTANCE.exitDialogNativeAds != null) {
                    this@MainActivity.populateNativeAdView(
                        this@MainActivity,
                        flNative,
                        adTextView,
                        GoogleBigNativeLoadClass.INSTANCE.exitDialogNativeAds!!
                    )
                } else {
                    this@MainActivity.loadNativeAd(
                        this@MainActivity,
                        AdsIDClass.GL_NATIVE_EXIT_DIALOG,
                        adTextView,
                        flNative
                    )
                }
            }

            // The exit button uses MainMenuClickListener mode 20.
            btnTapToExit.setOnClickListener(MainMenuClickListener(this, 20))
            exitBottomSheet!!.setContentView(view)
            exitBottomSheet!!.setOnDismissListener(DismissNoOpListener())
            exitBottomSheet!!.show()
        } else if (AppUtils2.getPrefBoolean(this, "isFirstRateExit", true)) {
            AppUtils2.setPrefBoolean(this, "isFirstRateExit", false)
            showExitRateDialog()
        } else {
            val rateCounter: Int = this@MainActivity.rateCounter() + 1
            if (AppUtils2.defaultPrefs == null) {
                AppUtils2.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this)
            }
            val prefRateCounter: SharedPreferences.Editor = AppUtils2.defaultPrefs!!.edit()
            prefRateCounter.putInt("RateExitCount", rateCounter)
            // commit writes synchronously, so the count is saved before the activity may finish
            // below.
            prefRateCounter.commit()

            if (rateCounter % 3 == 0) {
                if (AppUtils2.defaultPrefs == null) {
                    AppUtils2.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this)
                }
                val prefRateCounter: SharedPreferences.Editor = AppUtils2.defaultPrefs!!.edit()
                prefRateCounter.putInt("RateExitCount", 0)
                prefRateCounter.commit()
                showExitRateDialog()
            } else {
                // The alarm and first-launch icon work run before finishAffinity closes the task;
                // the widgets are refreshed afterwards.
                this@MainActivity.scheduleAlarmAndFinish(this@MainActivity)
                this@MainActivity.finishAffinity()
                DateTimeUtils.updateCalendarWidgets(this@MainActivity)
            }
        }
    }

    /**
     * Returns the stored RateExitCount, or 1 when it was never written. AppUtils2.defaultPrefs is
     * created on first use.
     */
    fun rateCounter(): Int {
        if (AppUtils2.defaultPrefs == null) {
            AppUtils2.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        }
        return AppUtils2.defaultPrefs!!.getInt("RateExitCount", 1)
    }


    /**
     * Applies theme and language, then with a 30 in 100 chance (a random 0..99 below 30) starts
     * the rating flow. That needs fewer than 2 counted rating messages and no stored rating.
     * Unlike onCreate, it does not mark ratingValCalendar.
     */
    fun checkRatingPrompt(activity: Activity) {
        AppUtils2.applyTheme(this)
        AppUtils2.applySavedLanguage(this)
        val prefs = activity.getSharedPreferences("rate_pref_mtg", Context.MODE_PRIVATE)
        AppUtils2.ratingValCalendar = prefs.getBoolean("rating_val_Calendar", false)
        if ((0..99).random() < 30) {
            if (prefs.getInt(
                    "rating_MsgCount",
                    0
                ) < 2
            ) {
                if (!AppUtils2.ratingValCalendar) {
                    if (!activity.isFinishing) {
                        requestInAppReview()

                    }
                }
            }
        }
    }
    /**
     * Only schedules the alarm and runs handleFirstLaunch, printing any error. Finishing the
     * activity is left to the caller, as showExitDialog does right after.
     */
    fun scheduleAlarmAndFinish(activity: Activity) {
        try {
            scheduleAlarm(this)
            handleFirstLaunch()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new rate dialog on each call, bound to fresh star views. Star taps use modes 22 to
     * 26, exit 27, rate 28 and close 29, and the dialog cancels on an outside touch.
     */
    fun showExitRateDialog() {
        AppUtils2.applyTheme(this@MainActivity)

        exitDialog = Dialog(this@MainActivity)
        val dialogView = layoutInflater.inflate(R.layout.dialog_exit, null)
        exitDialog?.let { dialog ->
            dialog.setContentView(dialogView)
            dialog.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                it.attributes.windowAnimations = R.style.dialog_theme
                it.setGravity(Gravity.CENTER)
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
        val btnExit = dialogView.findViewById<TextView>(R.id.btnExit)
        val btnRateUs = dialogView.findViewById<TextView>(R.id.btnRateUs)
        val ivDialogClose = dialogView.findViewById<ImageView>(R.id.ivDialogClose)
        ivStar1 = dialogView.findViewById(R.id.ivStar1)
        ivStar2 = dialogView.findViewById(R.id.ivStar2)
        ivStar3 = dialogView.findViewById(R.id.ivStar3)
        ivStar4 = dialogView.findViewById(R.id.ivStar4)
        ivStar5 = dialogView.findViewById(R.id.ivStar5)
        // Starts at 4 stars every time the dialog opens.
        starCount = 4
        ivStar1.setOnClickListener(MainMenuClickListener(this, 22))
        ivStar2.setOnClickListener(MainMenuClickListener(this, 23))
        ivStar3.setOnClickListener(MainMenuClickListener(this, 24))
        ivStar4.setOnClickListener(MainMenuClickListener(this, 25))
        ivStar5.setOnClickListener(MainMenuClickListener(this, 26))
        btnExit.setOnClickListener(MainMenuClickListener(this, 27))
        btnRateUs.setOnClickListener(MainMenuClickListener(this, 28))
        ivDialogClose.setOnClickListener(MainMenuClickListener(this, 29))

    }

    /**
     * Uses the star views from the last showExitRateDialog call. Calling it before that throws,
     * because they are lateinit.
     */
    fun resetStars() {
        this.ivStar1.setImageResource(R.drawable.r_ic_unselected_star)
        this.ivStar2.setImageResource(R.drawable.r_ic_unselected_star)
        this.ivStar3.setImageResource(R.drawable.r_ic_unselected_star)
        this.ivStar4.setImageResource(R.drawable.r_ic_unselected_star)
        this.ivStar5.setImageResource(R.drawable.r_ic_unselected_star)
    }


    /**
     * true gives formatDateHeader's weekday header. false gives the month name, plus the year only
     * outside the current year. On an error the title stays unchanged.
     */
    fun updateTitleForView(calendar: Calendar, showDayOfWeek: Boolean) {
        try {
            if (showDayOfWeek) {
                // Show day of the week view
                monthNameView.text = formatDateHeader(calendar)
            } else {
                // Show month view
                val year = calendar.get(Calendar.YEAR)
                val isYearDefault= if (year == Calendar.getInstance().get(Calendar.YEAR)) "" else "$year"
                val monthName = SimpleDateFormat("MMMM", Locale.getDefault()).format(calendar.time)

                if (!DateTimeUtils.isBlank(isYearDefault)) {
                    monthNameView.text = "$monthName $isYearDefault"
                } else {
                    monthNameView.text = monthName
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @Subscribe
    fun onEvent(event: RefreshModel) {

    }

    /**
     * Updates the title and slides it when the month page changes; ignored until the first
     * CalendarResult arrives.
     */
    @Subscribe
    fun onEvent(event: MonthChangeModel) {
        if (!isInitialViewState) {
            val today = CalendarDate()
            val year =  if (event.message!!.year == today.year) "" else "${event.message!!.year}"
            if (!isDayView) {
                // Default fallback if the year string is empty
                val finalYear = if (year.isEmpty()) CalendarDate().year.toString() else year
                // The current year is filled back in, so outside the day view the title always
                // ends with a year.
                monthNameView.text = "${event.message!!.format("MMMM")} $finalYear"
            }


            // Animations are limited to one per 600 ms. mdy above 0 starts the title and arrow at
            // +35 px translationY, and below 0 at -35 px. Both then slide to 0 over 200 ms, and
            // mdy 0 leaves them still.
            val animate = System.currentTimeMillis() - lastAnimationTime > 600

            if (animate && event.mdy > 0) {
                // Forward swipe -> animate in from top
                monthNameView.translationY = 35f
                arrowImageView.translationY = 35f
                lastAnimationTime = System.currentTimeMillis()
                monthNameView.animate().translationY(0f).setDuration(200).start()
                arrowImageView.animate().translationY(0f).setDuration(200).start()
            } else if (animate && event.mdy < 0) {
                // Backward swipe -> animate in from bottom
                monthNameView.translationY = -35f
                arrowImageView.translationY = -35f
                lastAnimationTime = System.currentTimeMillis()
                monthNameView.animate().translationY(0f).setDuration(200).start()
                arrowImageView.animate().translationY(0f).setDuration(200).start()
            }
        }
    }

    @Subscribe
    fun onEvent(dateMessage: MessageModelEvent) {
        try {
            // Removes up to three placeholder rows ("dupli" or "click") at pendingIndex; each
            // removal shifts the next row into that index. positionByDate is then restored from
            // allEventsByDate, and pendingIndex is left set.
            if (pendingIndex != -1) {
                for (index in 1..3) {
                    if (eventList.getOrNull(pendingIndex)?.strEventName == "dupli" || eventList.getOrNull(pendingIndex)?.strEventName == "click")
                        eventList.removeAt(pendingIndex)
                }
                positionByDate = hashMapOf()
                positionByDate.putAll(allEventsByDate)
                eventRecyclerView.adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val linearLayoutManager = eventRecyclerView.layoutManager as LinearLayoutManager?
        try {
            // The date already has a row index.
            if (positionByDate.contains(dateMessage.message)) {
                /* scroll to 1st position last and next */
                val position = positionByDate[dateMessage.message]
                if (position != null) {
                    val pos = position
                    val eventInfo = eventList[pos]
                    val eventType = eventInfo.evntType
                    selectedDate = dateMessage.message!!
                    // Types 0, 2, 3 and 10 scroll straight to the row. For type 10, the row after
                    // it is used when one exists. Only this branch resets pendingIndex to -1.
                    if (listOf(0, 2, 3, 10).contains(eventType)) {
                        if (eventType == 10) { // holiday checks
                            var next: EventInfoModel? = null
                            if (pos >= 0) try {
                                if (pos + 1 != eventList.size) next = eventList[pos + 1]
                            } catch (ignore: Exception) {
                                ignore.printStackTrace()
                            }
                            if (next != null) pendingOffset = pos + 1
                            else pendingOffset = pos
                        } else pendingOffset = pos
                        try {
                            linearLayoutManager!!.scrollToPositionWithOffset(pendingOffset, 0)
                            pendingIndex = -1
                        } catch (ignore: Exception) {
                            ignore.printStackTrace()
                        }
                    } else {
                        // Starts after the date's row and moves past every row that is not after
                        // the date. Example: date row at 4, rows 5 and 6 not later, row 7 later,
                        // so insertIndex is 7.
                        var insertIndex = (positionByDate[dateMessage.message] ?: 0) + 1
                        while (insertIndex < eventList.size) {
                            if (dateMessage.message!!.isBefore(eventList[insertIndex].strLocalDate)) break
                            insertIndex += 1
                        }
                        pendingIndex = insertIndex
                        // Placeholders take type 200 when the row after the insertion point has
                        // type 200, and 100 otherwise.
                        val type =
                            if (eventList.getOrNull(insertIndex + 1)?.evntType == 200) 200 else 100
                        // The first placeholder is added unless the row before is already one. The
                        // second goes at pendingOffset unless a placeholder is already there. In
                        // the example, rows 7 and 8 become placeholders and the list scrolls to 8.
                        if (eventList[insertIndex - 1].strEventName!!
                                .contains("dup").not()
                        ) {
                            eventList.add(
                                insertIndex,
                                EventInfoModel("dupli", dateMessage.message!!, type)
                            )
                            insertIndex += 1
                        }
                        pendingOffset = insertIndex
                        if (eventList.getOrNull(insertIndex)?.strEventName?.contains("dup") != true) {
                            eventList.add(
                                insertIndex,
                                EventInfoModel("dupli", dateMessage.message!!, type)
                            )
                        }
                        eventRecyclerView.adapter!!.notifyDataSetChanged()
                        try {
                            linearLayoutManager!!.scrollToPositionWithOffset(pendingOffset, 0)
                        } catch (ignore: Exception) {
                            ignore.printStackTrace()
                        }

                        // Real rows from the insertion point onward have shifted, so their indexes
                        // are rewritten.
                        for (listIndex in pendingIndex until eventList.size) {
                            if (eventList[listIndex].strEventName!!.contains("dup")
                                    .not()
                            ) positionByDate[eventList[listIndex].strLocalDate] =
                                listIndex
                        }
                    }
                }
                return
            }

            // The date has no row, so the search starts after the row of the day before the first
            // day of its week, per CalendarDate. If that row does not exist either, nothing
            // changes.
            val pos = positionByDate[dateMessage.message!!.dayOfWeek().withMinimumValue().minusDays(1)]
            if (pos != null) {
                var insertIndex = pos + 1
                while (insertIndex < eventList.size) {
                    if (dateMessage.message!!.isBefore(eventList[insertIndex].strLocalDate)) break
                    insertIndex += 1
                }
                pendingIndex = insertIndex
                val type =
                    if (eventList.getOrNull(insertIndex + 1)?.evntType == 200) 200 else 100

                if (eventList[insertIndex - 1].strEventName!!
                        .contains("dup").not()
                ) {
                    eventList.add(
                        insertIndex,
                        EventInfoModel("dupli", dateMessage.message!!, type)
                    )
                    insertIndex += 1
                }

                pendingOffset = insertIndex
                /* scroll to 2nd position and next */
                if (eventList.getOrNull(insertIndex)?.strEventName?.contains("dup") != true) eventList.add(
                    insertIndex,
                    EventInfoModel("dupli", dateMessage.message!!, type)
                )
                eventRecyclerView.adapter!!.notifyDataSetChanged()

                // Unlike the branch above, a failure here goes to the outer catch.
                linearLayoutManager!!.scrollToPositionWithOffset(pendingOffset, 0)

                // Same reindexing of shifted rows as in the branch above.
                for (listIndex in pendingIndex until eventList.size) {
                    if (eventList[listIndex].strEventName!!.contains("dup")
                            .not()
                    ) positionByDate[eventList[listIndex].strLocalDate] = listIndex
                }
                return
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }
}
