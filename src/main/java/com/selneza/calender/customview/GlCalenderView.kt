/*
 * Builds a month-paged calendar and, alongside it, a date-sorted flat agenda list from a map of
 * events and a date range. setEvents must run first: it finds the ViewPager2, builds one
 * MonthlyModel per month from the start month through the end month, installs a MonthPagerAdapter
 * with a MonthPageChangeCallback, and posts a CalendarResult on the default EventBus. That result
 * holds the agenda rows, a map from date to row index, and the month models. setEvents also sets
 * selectedDate, and updateHeight, getPositionForDate and setMonthCurrent check it before touching
 * the pager. Agenda rows are told apart by marker names: tojigs-prefixed week labels, start for a
 * month's first day, todaydate for today, and dup dividers of type 100 or 200.
 */
package com.selneza.calender.customview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selneza.calender.ArrayUtils
import com.selneza.calender.CalendarDate
import com.selneza.calender.CalendarResult
import com.selneza.calender.ChronologyProvider
import com.selneza.calender.ZonedTimeProperty
import com.selneza.calender.DatePatternFormatter
import org.greenrobot.eventbus.EventBus
import com.selneza.calender.MonthChangeCallback
import com.selneza.calender.MonthPageChangeCallback
import com.selneza.calender.MonthPageHolder
import com.selneza.calender.MonthPagerAdapter
import com.selneza.calender.Months
import com.selneza.calender.R
import com.selneza.calender.StringUtils
import com.selneza.calender.TimeZones
import com.selneza.calender.ZonedTime
import com.selneza.calender.model.DayViewModel
import com.selneza.calender.model.EventDetailModel
import com.selneza.calender.model.EventInfoModel
import com.selneza.calender.model.MonthlyModel
import java.util.Locale
import java.util.TreeMap

/**
 * A LinearLayout wrapping the inflated pager layout; every field beyond the pager layout stays
 * empty until setEvents runs.
 */
class GlCalenderView : LinearLayout {

    /**
     * Inflating with this as the root attaches layout_view_pager's views as children, which lets
     * setEvents find R.id.viewpager with findViewById.
     */
    constructor(mCtx: Context, attributeSet: AttributeSet?) : super(mCtx, attributeSet) {
        LayoutInflater.from(mCtx).inflate(R.layout.layout_view_pager, this)
        context = mCtx
    }

    private val context: Context
    private var viewPager: ViewPager2? = null
    /**
     * Copy of the last map passed to setEvents; a day cell is marked as having events only when
     * its date is a key here.
     */
    private var eventMap: HashMap<CalendarDate, EventDetailModel> = HashMap()
    /**
     * Set to the bill start date by setEvents, after viewPager is found. While it is null,
     * updateHeight and setMonthCurrent return at once and getPositionForDate returns 0, so their
     * viewPager!! uses never run before the pager exists.
     */
    private var selectedDate: CalendarDate? = null
    /**
     * Page index of the month holding today, set in setEvents when today falls inside the range
     * and left unchanged otherwise; setMonthCurrent overwrites it.
     */
    var curMonthNo: Int = 0
    private val defaultEventColor = Color.parseColor("#9fc6e7")
    private var monthChangeListener: MonthChangeCallback? = null
    /**
     * Kept so the next setEvents call can unregister it before registering a new one.
     */
    private var pageChangeCallback: MonthPageChangeCallback? = null


    /**
     * Sizes this view to fit the current month's grid: leading blank cells plus days, rounded up
     * to whole weeks. For example, 31 days with isFirstday 5 gives 36 cells, which is 5 weeks
     * remainder 1, so rowCount is 6. The height is rowCount item heights plus 75 px, the ten-size
     * dimension and the status bar height.
     */
    fun updateHeight() {
        if (selectedDate == null) return
        val adapter = this.viewPager!!.adapter as MonthPagerAdapter? ?: return
        val curItem = this.viewPager!!.currentItem
        val dayViewArrayList = adapter.months[curItem].dayViewArrayList!!
        val cellCount = dayViewArrayList.size + adapter.months[curItem].isFirstday
        val rowCount = if (cellCount % 7 == 0) cellCount / 7 else cellCount / 7 + 1
        val layoutParams: ViewGroup.LayoutParams = this.layoutParams
        val height =
            context.resources.getDimensionPixelSize(R.dimen.dimen_item_hight) * rowCount + 75 +
                    context.resources.getDimensionPixelSize(R.dimen.dimen_ten_size) + getStatusBarHeight()
        // An unchanged height returns early, so layoutParams is not reassigned and no further
        // layout pass is requested.
        if (layoutParams.height == height) return
        layoutParams.height = height
        this@GlCalenderView.layoutParams = layoutParams
    }


    /**
     * Counts whole months, by the chronology's monthOfYear difference, from the first day of
     * selectedDate's month to the last day of targetDate's month. For example, a targetDate two
     * months after selectedDate's month gives 2. Returns 0 when either date is null.
     */
    fun getPositionForDate(targetDate: CalendarDate?): Int {
        targetDate?.let { date ->
            selectedDate?.let { selectedCycle ->
                val firstDayOfBillCycle = selectedCycle.atStartOfDay(null).monthRange().withMinimumValue().toDate()
                val dayProperty = date.dayOfMonth()
                val lastDayNumber = dayProperty.getMaximumValue()
                // Last day of the month of the given date
                val monthEnd = dayProperty.date.withLocalMillis(dayProperty.dateField.set(lastDayNumber, dayProperty.date.millis))
                val monthsFromStart = Months.fromNumber(
                    (firstDayOfBillCycle.chronology ?: ChronologyProvider.getInstance()).monthOfYear()
                        .getDifference(monthEnd.millis, firstDayOfBillCycle.millis)
                ).number
                return monthsFromStart
            }
        }
        return 0
    }

    /**
     * Rebuilds the pages and the agenda for the range from billStartDate to billEndDate.
     * namesByDate collects the ordered row names for each date: a week label first, then that
     * day's event names, with start put in front on each month's first day and today's marker
     * added once all months are built.
     */
    fun setEvents(
        eventsByDate: HashMap<CalendarDate, EventDetailModel>,
        billStartDate: CalendarDate,
        billEndDate: CalendarDate
    ) {
        this.eventMap = HashMap(eventsByDate)
        this.viewPager = this.findViewById<ViewPager2?>(R.id.viewpager)
        this.selectedDate = billStartDate
        var start = billStartDate.atStartOfDay(null)
        val end = billEndDate.atStartOfDay(null)
        // duration is the month difference from start to end; the loop below runs over 0..duration
        // inclusive, so duration + 1 pages are built.
        val duration: Int = Months.fromNumber(
            (start.zone() ?: ChronologyProvider.getInstance()).monthOfYear()
                .getDifference(end.instant, start.instant)
        ).number
        val months = ArrayList<MonthlyModel>()
        // Shared by all months, so a week that straddles two months is labelled once: both months
        // begin from the same week start date, and the containsKey check keeps the first label.
        var namesByDate = HashMap<CalendarDate, EventDetailModel>()

        for (i in 0..duration) {
            val monthStart = start.monthRange().withMinimumValue()
            val firstDayInt: Int = monthStart.dayOfWeek()
            // Leading blank cells in the month grid. A weekday value of 7 maps to 0, so a month
            // starting on that weekday has no blanks, while a weekday value of 3 gives three
            // blanks.
            val dayIndex = if (firstDayInt == 7) 0 else firstDayInt

            val monthlyModel = MonthlyModel().apply {
                this.strMonthName =
                    DatePatternFormatter.of("MMMM").format(start)
                this.valMonth = start.month()
                this.valNoOfDay = start.monthRange().getMaximumValue()
                this.valYear = start.year()
                this.isFirstday = (dayIndex)
            }
            val currentDate = CalendarDate()
            // The current year; a week label adds the year to its end date only when weekStart
            // lies in another year.
            val year = currentDate.year()
            val currentStartDateList: ArrayList<DayViewModel> = ArrayList()

            val curStart =  start.monthRange().withMinimumValue()
            var monthDay = curStart.toDate().atStartOfDay(curStart.zone().timeZone())
            // weekStart is the day before the first weekday of the week containing the 1st. It
            // steps by 7 while it is before the month's last day, so a week that runs past the
            // month end still gets a label.
            var weekStart = ZonedTimeProperty(monthDay, monthDay.chronology.dayOfWeek()).withMinimumValue().toDate().minusDays(1)
            val dateFormat = "d MMM"
            // Week range labels ("tojigs" entries), one per week up to the end of the month
            while (weekStart.compareTo(monthDay.monthRange().withMaximumValue().toDate()) < 0) {
                val startDayOfWeek = weekStart.dayOfWeek()
                val endDayOfWeek = weekStart.plusDays(6).dayOfWeek()
                if (startDayOfWeek == endDayOfWeek) {
                    val endFormat = if (weekStart.year() == year) "d MMM" else "d MMM YYYY"
                    val weekLabel =
                        "tojigs" + weekStart.format("d").uppercase(Locale.ENGLISH) + " - " + weekStart.plusDays(
                            6
                        ).format(endFormat).uppercase(
                            Locale.ENGLISH
                        )
                    if (!namesByDate.containsKey(weekStart)) {
                        namesByDate[weekStart] = EventDetailModel(arrayOf(weekLabel))
                    }
                    weekStart = weekStart.plusDays(1)
                    continue
                }
                // The label is tojigs, then the start in d MMM, a dash, and the date six days
                // later in endFormat, all uppercased in English.
                val endFormat = if (weekStart.year() == year) "d MMM" else "d MMM YYYY"
                val weekLabel =
                    "tojigs" + weekStart.format(dateFormat).uppercase(Locale.ENGLISH) + " - " + weekStart.plusDays(
                        6
                    ).format(endFormat).uppercase(
                        Locale.ENGLISH
                    )
                if (!namesByDate.containsKey(weekStart)) {
                    namesByDate[weekStart] = EventDetailModel(arrayOf(weekLabel))
                }
                weekStart = weekStart.plusDays(7)
            }
            for (count in 1..monthlyModel.valNoOfDay) {
                val dayViewModel = DayViewModel()
                dayViewModel.mDay = monthDay.dayOfMonth()
                dayViewModel.mMonth = monthDay.month()
                dayViewModel.mYear = monthDay.year()
                // On a day with events, the event names go after any names already stored for that
                // date and the cell gets isEventlist; with nothing stored, eventMap's own entry is
                // stored.
                if (eventMap.containsKey(monthDay.toDate())) {
                    if (namesByDate.containsKey(monthDay.toDate())) {
                        val dayEntry = namesByDate[monthDay.toDate()]!!
                        val nameList: MutableList<String?> =
                            ArrayList(ArrayUtils.asList(dayEntry.eventNameList))
                        val dayEvents = eventMap[monthDay.toDate()]!!
                        for (addedName in dayEvents.eventNameList!!) {
                            nameList.add(addedName)
                        }
                        dayEntry.eventNameList = nameList.toTypedArray()
                        namesByDate.put(monthDay.toDate(), dayEntry)
                    } else {
                        namesByDate.put(monthDay.toDate(), eventMap[monthDay.toDate()]!!)
                    }
                    dayViewModel.isEventlist = true
                }

                // Flags today's cell and records this page index in curMonthNo.
                if (monthDay.toDate() == CalendarDate()) {
                    dayViewModel.today = true
                    curMonthNo = i
                } else {
                    dayViewModel.today = false
                }
                currentStartDateList.add(dayViewModel)


                // Each month's first day gets start as its first name, ahead of any week label or
                // event names already stored for that date.
                if (count == 1) {
                    var monthStartEntry: EventDetailModel = EventDetailModel()
                    val startNames = arrayOf("start")
                    monthStartEntry.eventNameList = startNames
                    if (namesByDate.containsKey(monthDay.toDate())) {
                        monthStartEntry = namesByDate[monthDay.toDate()]!!
                        val nameList: MutableList<String?> =
                            ArrayList(ArrayUtils.asList(monthStartEntry.eventNameList))
                        nameList.add(0, "start")
                        monthStartEntry.eventNameList = nameList.toTypedArray()
                    }
                    namesByDate.put(monthDay.toDate(), monthStartEntry)
                }
                monthDay = monthDay.plusDays(1)
            }
            monthlyModel.dayViewArrayList = currentStartDateList
            months.add(monthlyModel)
            start = start.plusMonths(1)
        }
        val pagerAdapter =
            MonthPagerAdapter(context, months)
        viewPager!!.adapter = pagerAdapter

        // The callback of an earlier call goes, so only the shown adapter's one follows the pages.
        pageChangeCallback?.let { this.viewPager!!.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = MonthPageChangeCallback(this, pagerAdapter)
        this.viewPager!!.registerOnPageChangeCallback(pageChangeCallback!!)

        val today = CalendarDate()
        // Today gets a todaydate marker row when nothing is stored for it yet.
        if (!namesByDate.containsKey(today)) {
            val todayNames = arrayOf("todaydate")
            val eventDetailModel = EventDetailModel(todayNames)
            namesByDate.put(
                today,
                eventDetailModel
            )
        } else {
            val eventDetailModel = namesByDate.get(today)
            val currList = eventDetailModel?.eventNameList?.let { ArrayUtils.asList(it) }
            val newList: MutableList<String?> = ArrayList(currList)
            eventDetailModel!!.eventNameList = newList.toTypedArray()
            namesByDate.put(today, eventDetailModel)
        }
        // Sorting by key puts dates in CalendarDate's natural order; within a date, rows keep the
        // order of its name array.
        val sortedMap = TreeMap(namesByDate)
        val eventPositionList = HashMap<CalendarDate, Int>()
        // position counts every row added, dividers included, so it always equals the index the
        // next row gets in finalEventList.
        var position = 0
        val finalEventList: ArrayList<EventInfoModel> = ArrayList()
        for ((key, eventDetailsModel) in sortedMap) {
            eventDetailsModel.eventNameList!!.forEach { eventName ->
                eventName?.let { nonNullEventName ->
                    // 0: event, 1: month start, 2: today, 3: week label
                    var curType = 0
                    if (StringUtils.startsWith(nonNullEventName, "todaydate", false)) {
                        curType = 2
                    } else if (nonNullEventName == "start") {
                        curType = 1
                    } else if (StringUtils.startsWith(nonNullEventName, "tojigs", false)) {
                        curType = 3
                    }

                    // A today marker right after an event row of the same date is dropped.
                    // Otherwise a dup divider goes in: type 100 between events on different dates,
                    // or before a week label or today marker that follows an event; type 200
                    // between an event and a month start. Dividers after an event keep that
                    // event's date; those before an event take key.
                    if (curType == 2 && finalEventList.size > 0 &&
                        finalEventList[finalEventList.size - 1].evntType == 0 &&
                        finalEventList[finalEventList.size - 1].strLocalDate == key
                    ) {
                        return@let
                    } else if (curType == 0 && finalEventList.size > 0 &&
                        finalEventList[finalEventList.size - 1].evntType == 0 &&
                        finalEventList[finalEventList.size - 1].strLocalDate != key
                    ) {
                        finalEventList.add(EventInfoModel("dup", key, 100))
                        position++
                    } else if (curType == 3 &&
                        finalEventList.size > 0 && finalEventList[finalEventList.size - 1].evntType == 0
                    ) {
                        finalEventList.add(
                            EventInfoModel(
                                "dup",
                                finalEventList[finalEventList.size - 1].strLocalDate, 100
                            )
                        )
                        position++
                    } else if (curType == 1
                        && finalEventList.size > 0 && finalEventList[finalEventList.size - 1].evntType == 0
                    ) {
                        finalEventList.add(
                            EventInfoModel(
                                "dup",
                                finalEventList[finalEventList.size - 1].strLocalDate, 200
                            )
                        )
                        position++
                    } else if (curType == 0 &&
                        finalEventList.size > 0 && finalEventList[finalEventList.size - 1].evntType == 1
                    ) {
                        finalEventList.add(EventInfoModel("dup", key, 200))
                        position++
                    } else if (curType == 2 && finalEventList.size > 0 && finalEventList[finalEventList.size - 1].evntType == 0) {
                        finalEventList.add(
                            EventInfoModel(
                                "dup",
                                finalEventList[finalEventList.size - 1].strLocalDate, 100
                            )
                        )
                        position++
                    }
                    var name: String? = null
                    var eventColor = defaultEventColor
                    if (curType == 0) {
                        var newEvent: EventDetailModel? =
                            eventsByDate.get(key)
                        // Walks the nextEventNode chain from the date's entry in eventsByDate to
                        // the node whose eventName matches. Every event name stored for a date
                        // must match a node, or newEvent!! throws.
                        while (newEvent != null && newEvent.eventName != nonNullEventName) {
                            newEvent = newEvent.nextEventNode
                        }
                        eventColor = newEvent!!.eventColor
                        if (eventColor == 0) {
                            eventColor = defaultEventColor
                        }

                        // Multi-day events show their span in d MMMM, from key to key plus
                        // eventNoofday - 1. Timed events show start and stop times, with the
                        // start's am/pm marker only when it differs from the stop's: 11:00 AM to
                        // 1:00 PM gives (11:00 AM-1:00 PM), while 9:00 AM to 10:30 AM gives (9:00
                        // -10:30 AM).
                        if (newEvent.eventNoofday > 1) {
                            name = (nonNullEventName + " (" + key.format("d MMMM") + "-"
                                    + key.plusDays(newEvent.eventNoofday - 1)
                                .format("d MMMM") + ")")
                        } else if (!newEvent.isSetAllday) {
                            val startTime = ZonedTime(newEvent.startPointTime, TimeZones.forId(newEvent.eventTimezone))
                            val stopTime = ZonedTime(newEvent.stopPointTime, TimeZones.forId(newEvent.eventTimezone))
                            var amPm = "a"
                            if ((startTime.format(amPm)) == (stopTime.format(amPm))) amPm = ""
                            name = (nonNullEventName + " (" + startTime.format("h:mm $amPm") + "-"
                                    + stopTime.format("h:mm a") + ")")
                        } else {
                            name = (nonNullEventName)
                        }
                    } else {
                        // Marker rows keep their raw names, tojigs prefix included.
                        name = (nonNullEventName)
                    }
                    val eventInfoModel = EventInfoModel(name!!, key, curType)
                    eventInfoModel.eventColor = eventColor
                    finalEventList.add(eventInfoModel)
                    // The map keeps the index of the first row for each date.
                    if (!eventPositionList.containsKey(key)) eventPositionList[key] = position
                    position++
                }
            }
        }
        val calendarResult = CalendarResult()
        calendarResult.eventList = finalEventList
        calendarResult.positionMap = eventPositionList
        calendarResult.monthList = months
        // Subscribers to CalendarResult on the default EventBus receive the agenda rows, the
        // date-to-row map and the month models; the caller gets nothing back.
        EventBus.getDefault().post(calendarResult)

    }

    fun refreshCurrentPage() {
        // ViewPager2's child 0 is its internal RecyclerView. This does nothing before the month
        // pages are set up, or if the current page has no bound holder.
        val adapter = viewPager?.adapter as MonthPagerAdapter? ?: return
        val curItem = viewPager!!.currentItem
        val monthPageHolder =
            (viewPager!!.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(curItem) as MonthPageHolder?
        val inflatedView = monthPageHolder?.containerView ?: return
        // Makes the current page measure and draw again, for example after a jump between months.
        inflatedView.requestLayout()
        inflatedView.invalidate()
    }

    /**
     * Looks up the platform status_bar_height dimension by name; getIdentifier returns 0 when it
     * is absent, and the height then stays 0.
     */
    fun getStatusBarHeight(): Int {
        var height = 0
        val resourceId: Int =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) height = resources.getDimensionPixelSize(resourceId)
        return height
    }


    fun setMonthChangeListener(listener: MonthChangeCallback?) {
        this.monthChangeListener = listener
    }

    /**
     * Jumps without animation to the page that getPositionForDate gives and redraws it. A null
     * targetDate goes to page 0, and nothing happens before setEvents.
     */
    fun setMonthCurrent(targetDate: CalendarDate?) {
        if (selectedDate == null) return
        curMonthNo = getPositionForDate(targetDate)
        if (viewPager!!.currentItem != curMonthNo) {
            this.viewPager!!.setCurrentItem(curMonthNo, false)
        }
        refreshCurrentPage()
    }

}
