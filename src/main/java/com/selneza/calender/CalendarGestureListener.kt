/*
 * Turns touch gestures into calendar actions for two kinds of view, chosen by mode. Mode 0 drives
 * a CalendarWeekView: it scrolls, flings by one page, finds the event or empty time slot under a
 * long press, and on a tap shows event details or opens EventInfoActivity through MainActivity.
 * The year-view branch of onSingleTapConfirmed handles every other mode: it maps a tap on a
 * CustomYearView to a month and switches MainActivity to its month pager. The week-view handlers
 * share scroll state kept on the view: onDown records scrollStartX, onScroll fixes gestureMode
 * from the first dominant direction and moves scrollOffset, and onFling uses that gestureMode and
 * scrollStartX to choose its target. Each handler casts view to the type its mode expects, so a
 * mode that does not match the view's type throws ClassCastException.
 */
package com.selneza.calender

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout

import com.selneza.calender.activity.EventInfoActivity
import com.selneza.calender.activity.MainActivity
import com.selneza.calender.customview.CustomYearView
import com.selneza.calender.model.EventDetailModel
import com.selneza.calender.utils.MyAppBarBehavior
import com.selneza.calender.weekview.CalendarWeekView

import java.util.Calendar
import java.util.TimeZone
import kotlin.math.ceil

/**
 * mode 0 expects view to be a CalendarWeekView, and the year-view tap branch expects a
 * CustomYearView; mode 1 also affects double taps.
 */
class CalendarGestureListener(val mode: Int, val view: View) : GestureDetector.SimpleOnGestureListener() {

    /**
     * In mode 1 a double tap is consumed; other modes fall back to the default, which returns
     * false.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        return when (mode) {
            1 -> true
            else -> super.onDoubleTap(e)
        }
    }

    /**
     * Every mode returns true, so GestureDetector.onTouchEvent reports the down event as consumed.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                val calendarWeekView = view as CalendarWeekView
                // This snapshot is the base onFling pages from, so a fling moves one full page
                // from where the drag began, not from where it ended.
                calendarWeekView.scrollStartX = calendarWeekView.scrollOffset.x
                calendarWeekView.resetGestureState()

                true
            }
            else -> true
        }
    }


    override fun onLongPress(e: MotionEvent) {
        when (mode) {
            0 -> {
                super.onLongPress(e)
                val calendarWeekView = view as CalendarWeekView

                // Long press detected, determine the clicked event
                val events = calendarWeekView.eventDrawInfos
                // Presses at or above this y fall in the header and all-day band and are ignored
                // by the empty-slot code below.
                val allDayHeight =
                    calendarWeekView.headerHeight + calendarWeekView.timeTextHeight * 3 + calendarWeekView.bottomPadding
                // Hit test with strict bounds, so a press exactly on an event's edge misses it;
                // where events overlap, the first in list order wins.
                if (calendarWeekView.eventLongPressListener != null && events != null) {
                    val clickedEvent = events.firstOrNull {
                        it.bounds != null &&
                                e.x > it.bounds!!.left && e.x < it.bounds!!.right &&
                                e.y > it.bounds!!.top && e.y < it.bounds!!.bottom
                    }
                    // A hit event only gives haptic feedback and returns, so the empty-slot code
                    // below never runs for it.
                    if (clickedEvent != null) {
                        // Event clicked, perform action
                        calendarWeekView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                        return
                    }
                }
                // Empty-slot handling needs its listener set and a press right of the time column
                // and below the all-day band.
                if (calendarWeekView.emptyViewLongPressListener == null || e.x <= calendarWeekView.timeColumnEnd || e.y <= allDayHeight) return


                // Determine the clicked day based on the clicked x coordinate
                val leftDaysWithGaps = (-ceil(calendarWeekView.scrollOffset.x / (calendarWeekView.dayWidth + calendarWeekView.columnGap))).toInt()
                // Left edge of the first partly visible column. With the numbers above: 110*2 -
                // 250 + timeColumnEnd = timeColumnEnd - 30, so that column starts 30 px behind the
                // time column.
                val startPixel = (calendarWeekView.dayWidth + calendarWeekView.columnGap) * leftDaysWithGaps + calendarWeekView.scrollOffset.x + calendarWeekView.timeColumnEnd
                var day: Calendar? = null
                var dayLeftPixels = startPixel
                // Walks maxDayIndex + 1 columns starting at the first partly visible one;
                // dayNumber - 1 is that column's offset in days from today, so in the example the
                // first column is today + 2.
                for (dayNumber in leftDaysWithGaps + 1..calendarWeekView.maxDayIndex + leftDaysWithGaps + 1) {
                    // The visible part of a day never starts left of the time column
                    val visibleLeftPixels = if (dayLeftPixels < calendarWeekView.timeColumnEnd) calendarWeekView.timeColumnEnd else dayLeftPixels
                    val dayRightPixels = calendarWeekView.dayWidth + dayLeftPixels
                    // A column fully hidden behind the time column has no visible width and is
                    // skipped; a press in the gap between columns matches none and leaves day
                    // null.
                    if (dayRightPixels - visibleLeftPixels > 0 && e.x > visibleLeftPixels && e.x < dayRightPixels) {
                        // Calendar.getInstance gives now in the default time zone; clearing the
                        // time fields puts it at midnight before the day offset is added.
                        day = Calendar.getInstance()
                        day[Calendar.HOUR_OF_DAY] = 0
                        day[Calendar.MINUTE] = 0
                        day[Calendar.SECOND] = 0
                        day[Calendar.MILLISECOND] = 0
                        day.add(Calendar.DAY_OF_MONTH, dayNumber - 1)
                        break
                    }
                    dayLeftPixels += calendarWeekView.dayWidth + calendarWeekView.columnGap
                }
                // When no column matched, nothing further happens.
                if (day != null) {
                    // Determine the clicked hour based on the clicked y coordinate
                    val pixelsFromZero = e.y - calendarWeekView.scrollOffset.y - calendarWeekView.headerHeight -
                            calendarWeekView.timeTextHeight * 3 - calendarWeekView.headerOffset / 2f - calendarWeekView.bottomPadding
                    // Example: hourHeight 60 and pixelsFromZero 150 give clickedHour 2, and the
                    // line below gives minute (150 - 120) * 60 / 60 = 30, so 02:30.
                    val clickedHour = (pixelsFromZero / calendarWeekView.hourHeight).toInt()
                    day.add(Calendar.HOUR, clickedHour)
                    day[Calendar.MINUTE] = ((pixelsFromZero - calendarWeekView.hourHeight * clickedHour) * 60f / calendarWeekView.hourHeight).toInt()

                    // Trigger haptic feedback
                    calendarWeekView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                }
            }
            else -> {}
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                val calendarWeekView = view as CalendarWeekView
                // Determine the clicked event
                val events = calendarWeekView.eventDrawInfos
                // With no events or no click listener the tap falls to the default result, false.
                if (events == null || calendarWeekView.onEventClickListener == null) return super.onSingleTapConfirmed(e)
                val clickedEvent = events.firstOrNull {
                    it.bounds != null &&
                            e.x > it.bounds!!.left && e.x < it.bounds!!.right &&
                            e.y > it.bounds!!.top && e.y < it.bounds!!.bottom
                } ?: return super.onSingleTapConfirmed(e)

                // Event clicked, perform action
                val activity = calendarWeekView.onEventClickListener as MainActivity
                val eventId = clickedEvent.event.id

                // In the initial view state a tap only toggles the app bar; stopScroll halts any
                // scroll still running in the event list before the bar animates.
                if (activity.isInitialViewState) {
                    activity.appBarExpanded = !activity.appBarExpanded
                    // Toggle the expanded state of the AppBarLayout
                    activity.eventRecyclerView!!.stopScroll()
                    activity.appBarLayout!!.setExpanded(activity.appBarExpanded, true)
                } else {
                    // Fills the detail views with title, date text and description; further down
                    // the close button is shown, these views are hidden, and the event screen is
                    // opened.
                    activity.textView12!!.text = clickedEvent.event.title
                    // reminderEnabled selects a date-only text, and allDay then chooses between a
                    // day range and a single day; otherwise the text shows a start and end time.
                    if (clickedEvent.event.reminderEnabled) {
                        if (clickedEvent.event.allDay) {
                            // Date range from the first to the last day
                            val startTime = CalendarDate(
                                clickedEvent.event.repeatEndTime!!.timeInMillis,
                                clickedEvent.event.startTime!!.timeZone
                            )
                            val today = CalendarDate()
                            // lastModified is used here as a day count: a value of 3 gives a last
                            // day two days after the start, so the range spans three days.
                            val lastDay = startTime.plusDays((clickedEvent.event.lastModified - 1).toInt())
                            // The year is shown only when the date is not in the current year.
                            if (startTime.year == today.year) {
                                // dayNames must hold an entry at every index dayOfWeek().get() can
                                // return, or this lookup throws.
                                val startWeekday = activity.dayNames!![startTime.dayOfWeek().get()]
                                val startDay = startTime.format("d MMM")
                                val endWeekday = activity.dayNames!![lastDay.dayOfWeek().get()]
                                val endDay = lastDay.format("d MMM")
                                activity.textView13!!.text = "$startWeekday, $startDay - $endWeekday, $endDay"
                            } else {
                                val startWeekday = activity.dayNames!![startTime.dayOfWeek().get()]
                                val startDay = startTime.format("d MMM, YYYY")
                                val endWeekday = activity.dayNames!![lastDay.dayOfWeek().get()]
                                val endDay = lastDay.format("d MMM, YYYY")
                                activity.textView13!!.text = "$startWeekday, $startDay - $endWeekday, $endDay"
                            }
                        } else {
                            // Single date
                            val startTime = CalendarDate(clickedEvent.event.startTime!!.timeInMillis)
                            val today = CalendarDate()
                            if (startTime.year == today.year) {
                                val startWeekday = activity.dayNames!![startTime.dayOfWeek().get()]
                                val startDay = startTime.format("d MMM")
                                activity.textView13!!.text = "$startWeekday, $startDay"
                            } else {
                                val startWeekday = activity.dayNames!![startTime.dayOfWeek().get()]
                                val startDay = startTime.format("d MMM, YYYY")
                                activity.textView13!!.text = "$startWeekday, $startDay"
                            }
                        }
                    } else {
                        // Date with start and end time
                        val startDateTime = ZonedTime(
                            clickedEvent.event.startTime!!.timeInMillis,
                            clickedEvent.event.startTime!!.timeZone
                        )
                        val endDateTime = ZonedTime(
                            clickedEvent.event.endTime!!.timeInMillis,
                            clickedEvent.event.endTime!!.timeZone
                        )
                        // The start time drops its AM/PM marker when both ends share one. For
                        // example 9:00 to 11:00 AM shows as 9:00 - 11:00 AM, but 11:00 AM to 1:00
                        // PM keeps both markers.
                        val amPmPattern = if (startDateTime.format("a") == endDateTime.format("a")) {
                            ""
                        } else {
                            "a"
                        }
                        val weekday = activity.dayNames!![startDateTime.chronology.dayOfWeek().get(startDateTime.millis)]
                        val startDateText = startDateTime.format("d MMM")
                        val startTimeText = startDateTime.format("h:mm $amPmPattern")
                        val endTimeText = endDateTime.format("h:mm a")
                        val text = "$weekday, $startDateText · $startTimeText - $endTimeText"

                        activity.textView13!!.text = text
                    }
                    activity.textView14!!.text = clickedEvent.event.description
                    activity.closeButton!!.visibility = View.VISIBLE
                    activity.textView12!!.visibility = View.GONE
                    activity.textView014!!.visibility = View.GONE
                    activity.textView13!!.visibility = View.GONE
                    activity.textView14!!.visibility = View.GONE
                    activity.roundRect!!.visibility = View.GONE
                    // The !! throws when the repository has no event for this id; that, like any
                    // other exception here, falls through to the cache lookup in the catch block.
                    // When eventId is 0 nothing opens and the cache is not tried.
                    try {

                        val model = EventRepository.getEventById(activity, eventId)!!

                        if (eventId != 0L) {
                            // The formatted start and end texts travel with the model to
                            // EventInfoActivity; each part of the pair must be a String, or the
                            // casts below throw.
                            val timeRange = DateTimeUtils.formatTimeRange(model.startPointTime, model.stopPointTime)!!

                            val resultIntent = Intent(activity, EventInfoActivity::class.java).apply {
                                putExtra("Event", model)
                                putExtra("startPointTime", timeRange.first as String)
                                putExtra("stopPointTime", timeRange.second as String)
                            }

                            activity.startActivity(resultIntent)
                        }
                    } catch (e: Exception) {
                        // A cached item matches only if both its start millis and its title are
                        // equal; the first match is used. Without one (a holiday) nothing opens.
                        val model: EventDetailModel = DateTimeUtils.cachedItems.find {
                            it.startPointTime == clickedEvent.event.startTime!!.timeInMillis && it.eventName == clickedEvent.event.title
                        } ?: return false

                        val timeRange = DateTimeUtils.formatTimeRange(model.startPointTime, model.stopPointTime)!!

                        val resultIntent = Intent(activity, EventInfoActivity::class.java).apply {
                            putExtra("Event", model)
                            putExtra("startPointTime", timeRange.first as String)
                            putExtra("stopPointTime", timeRange.second as String)
                        }

                        activity.startActivity(resultIntent)
                    }
                }
                // Every path that reaches here plays the click sound and returns the default
                // result, false, even after the tap was handled.
                calendarWeekView.playSoundEffect(SoundEffectConstants.CLICK)
                return super.onSingleTapConfirmed(e)
            }
            else -> {
                // Every mode other than 0 is handled as a tap on the year view.
                val yearView = view as CustomYearView
                val clickedX = e.x.toInt()
                val clickedY = e.y.toInt()

                var clickedTime = 0L

                // Month rectangles are built on the first tap from the current view size, then
                // stored on the year view and reused.
                val cellBounds = yearView.cellBounds ?: run {
                    // Calculate the rectangles representing each month block
                    val originalMonthBlocks = Array(12) { Rect() }
                    yearView.cellBounds = originalMonthBlocks

                    // Calculate the dimensions of each month block
                    val monthBlockWidth = (view.width - 30) / 3f // Adjust for inter-block space
                    val monthBlockHeight =
                        (view.height - 30) / 4f // Adjust for inter-block space

                    for (row in 0 until 4)
                        for (col in 0 until 3) {
                            // Calculate the coordinates of each month block
                            val left = (col * monthBlockWidth + 30).toInt()
                            val top = (row * monthBlockHeight + 30).toInt()
                            val right = (left + monthBlockWidth).toInt()
                            val bottom = (top + monthBlockHeight).toInt()

                            // Create a rectangle representing the month block
                            val monthBlock = Rect(left, top, right, bottom)
                            // Blocks are stored row by row: row 2, column 1 is index 7, which the
                            // loop below maps to month 8.
                            originalMonthBlocks[row * 3 + col] = monthBlock
                        }
                    yearView.cellBounds!!
                }
                // The first block containing the tap wins; its index 0 to 11 becomes month index +
                // 1.
                for ((index, rect) in cellBounds.withIndex()) {
                    if (rect.contains(clickedX, clickedY)) {
                        // The clicked coordinates are within this month block:
                        // take the first day of that month in the shown year
                        val now = ZonedTime()
                        // Builds the 1st of the tapped month in the shown year at hour 1, keeping
                        // the current minute and second. Example: tapped at 14:25, the result is
                        // 1:25 on the 1st.
                        val withYear = now.withMillis(now.chronology.year().set(yearView.year, now.millis))
                        val withMonth = withYear.withMillis(withYear.chronology.monthOfYear().set(index + 1, withYear.millis))
                        val withDay = withMonth.withMillis(withMonth.chronology.dayOfMonth().set(1, withMonth.millis))
                        clickedTime = withDay.withMillis(withDay.chronology.hourOfDay().set(1, withDay.millis)).millis
                        break
                    }
                }
                // clickedTime stays 0 when the tap missed every block, and then nothing changes.
                if (clickedTime != 0L) {
                    // When no MainActivity instance exists, only the year view is redrawn.
                    val activity = MainActivity.instance
                    if (activity != null) {
                        // Switch to the month view showing the clicked month
                        val currentDate = CalendarDate(clickedTime, TimeZone.getDefault())
                        // Sets the view mode and selected date, hides the agenda, week and year
                        // containers, and shows the month pager.
                        activity.viewMode = 3
                        MainActivity.selectedDate = currentDate
                        activity.appBarLayout!!.setExpanded(false, false)
                        activity.agendaMainLayout!!.visibility = View.GONE
                        activity.drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                        activity.weekViewContainer!!.visibility = View.GONE
                        activity.yearViewPager!!.visibility = View.GONE
                        activity.monthViewPager!!.visibility = View.VISIBLE
                        // The app bar's behavior must be a MyAppBarBehavior, or this cast throws.
                        val params = activity.appBarLayout!!.layoutParams as CoordinatorLayout.LayoutParams
                        val behavior = params.behavior as MyAppBarBehavior
                        behavior.scrollEnabled = false
                        activity.appBarLayout!!.elevation = 0f
                        activity.arrowImageView!!.visibility = View.INVISIBLE
                        activity.drawerLayout!!.closeDrawers()
                        activity.monthNameView!!.text =
                            currentDate.format("MMMM") + " " + currentDate.year
                        // Moves the month pager, with animation, to the page holding the chosen
                        // date.
                        val position = activity.calendarView!!.getPositionForDate(currentDate)
                        activity.monthViewPager!!.setCurrentItem(position, true)
                    }
                    yearView.invalidate()
                }
                return true
            }
        }
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        when (mode) {
            0 -> {
                val calendarWeekView = view as CalendarWeekView
                // A locked view consumes the fling without moving.
                if (calendarWeekView.isLocked) return true

                // Stops any scroll still running so the new fling or page animation starts from
                // the current offset.
                calendarWeekView.scroller.forceFinished(true)
                // Keeps the direction that was active when the fling began.
                calendarWeekView.flingGestureMode = calendarWeekView.gestureMode
                when (calendarWeekView.flingGestureMode) {
                    CalendarWeekView.GESTURE_MODE_SCROLL_UP -> {
                        // Vertical fling between 0 and minus the content height beyond the view.
                        // Example: hourHeight 50 (1200), headerHeight 100, timeTextHeight 20 (60),
                        // bottomPadding 10, headerOffset 0 and height 1000 give a lower bound of
                        // -370.
                        calendarWeekView.scroller.fling(
                            calendarWeekView.scrollOffset.x.toInt(),
                            calendarWeekView.scrollOffset.y.toInt(),
                            0,
                            velocityY.toInt(),
                            Int.MIN_VALUE,
                            Int.MAX_VALUE,
                            (-(calendarWeekView.headerOffset / 2f + (calendarWeekView.hourHeight * 24 + calendarWeekView.headerHeight
                                    + calendarWeekView.timeTextHeight * 3 + calendarWeekView.bottomPadding) - calendarWeekView.height)).toInt(),
                            0
                        )
                        calendarWeekView.postInvalidateOnAnimation()
                    }
                    CalendarWeekView.GESTURE_MODE_SCROLL_RIGHT -> {
                        // Targets one page back from where the drag began. Example: scrollStartX
                        // 0, dayWidth 100, 7 visible days give -700, reached over 70 ms from the
                        // current offset, so a half-dragged page completes.
                        val newScrollOffsetX = calendarWeekView.scrollStartX - calendarWeekView.dayWidth * calendarWeekView.numberOfVisibleDays
                        val animator = ValueAnimator.ofFloat(calendarWeekView.scrollOffset.x, newScrollOffsetX)
                        animator.duration = 70
                        // Each animation frame goes to a WeekViewAnimatorListener built from this
                        // listener and a direction code.
                        animator.addUpdateListener(WeekViewAnimatorListener(this, 0))
                        animator.start()
                    }
                    CalendarWeekView.GESTURE_MODE_SCROLL_LEFT -> {
                        val newScrollOffsetX = calendarWeekView.dayWidth * calendarWeekView.numberOfVisibleDays + calendarWeekView.scrollStartX
                        val animator = ValueAnimator.ofFloat(calendarWeekView.scrollOffset.x, newScrollOffsetX)
                        animator.duration = 70
                        animator.addUpdateListener(WeekViewAnimatorListener(this, 1))
                        animator.start()
                    }
                }
                // Runs a FlingSettleTask after 100 ms, after the 70 ms page animation would have
                // ended; the Handler uses the calling thread's looper.
                Handler().postDelayed(
                    FlingSettleTask(this, 3),
                    100
                )

                return true
            }
            else -> return true
        }
    }

    /**
     * GestureDetector reports distances as previous position minus current, so a positive
     * distanceX means the finger moved left.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        when (mode) {
            0 -> {
                val calendarWeekView = view as CalendarWeekView

                // Don't scroll if it's locked
                if (calendarWeekView.isLocked) return true
                // Determine which direction we can attempt to scroll horizontally.
                when (calendarWeekView.gestureMode) {
                    // The first move picks a direction from the dominant axis. A vertical choice
                    // stays fixed for the gesture, since the vertical mode has no branch that
                    // switches it.
                    CalendarWeekView.GESTURE_MODE_IDLE -> calendarWeekView.gestureMode = if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        if (distanceX > 0) CalendarWeekView.GESTURE_MODE_SCROLL_RIGHT else CalendarWeekView.GESTURE_MODE_SCROLL_LEFT
                    } else {
                        CalendarWeekView.GESTURE_MODE_SCROLL_UP
                    }
                    // A horizontal mode flips only when the reverse horizontal movement dominates
                    // and exceeds touchSlop, so small jitter does not flip the page direction.
                    CalendarWeekView.GESTURE_MODE_SCROLL_RIGHT -> {
                        // Switch direction when the horizontal movement reverses past the touch slop.
                        if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX < -calendarWeekView.touchSlop) {
                            calendarWeekView.gestureMode = CalendarWeekView.GESTURE_MODE_SCROLL_LEFT
                        }
                    }
                    CalendarWeekView.GESTURE_MODE_SCROLL_LEFT ->
                        if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX > calendarWeekView.touchSlop) {
                            calendarWeekView.gestureMode = CalendarWeekView.GESTURE_MODE_SCROLL_RIGHT
                        }
                }

                // Calculate new scroll offset.
                when (calendarWeekView.gestureMode) {
                    CalendarWeekView.GESTURE_MODE_SCROLL_RIGHT, CalendarWeekView.GESTURE_MODE_SCROLL_LEFT -> {
                        // The horizontal offset moves by the drag distance scaled by pageWidth.
                        // Neither offset is clamped here.
                        calendarWeekView.scrollOffset.x -= distanceX * calendarWeekView.pageWidth
                        calendarWeekView.postInvalidateOnAnimation()
                    }
                    CalendarWeekView.GESTURE_MODE_SCROLL_UP -> {
                        calendarWeekView.scrollOffset.y -= distanceY
                        calendarWeekView.postInvalidateOnAnimation()
                    }
                }
                return true
            }
            else -> return true
        }
    }
}
