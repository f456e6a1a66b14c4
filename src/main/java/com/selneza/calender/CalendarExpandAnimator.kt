/*
 * Animator listener that grows the calendar's background rectangle on each frame, using the same
 * edge math as the collapse animator. When the value reaches 100, it switches MainActivity from
 * the month grid to the agenda for the tapped day. On that last frame it reads the selected cell's
 * DayViewModel and stores it as MainActivity.selectedDate. It also updates the month label and
 * calendar view, posts a MessageModelEvent, swaps the visible views, locks the drawer and enables
 * app bar scrolling. Selection and touch state are reset afterwards whether or not the switch
 * happened.
 */
package com.selneza.calender

import org.greenrobot.eventbus.EventBus
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Handler
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.selneza.calender.activity.MainActivity
import com.selneza.calender.customview.MonthViewCalendar
import com.selneza.calender.model.DayViewModel
import com.selneza.calender.model.MessageModelEvent
import com.selneza.calender.utils.MyAppBarBehavior

class CalendarExpandAnimator(
    private val startLeft: Int,
    private val leftExpandFactor: Int,
    private val rightExpandFactor: Int,
    private val startTop: Int,
    private val topExpandFactor: Int,
    private val bottomExpandFactor: Int,
    private val calendar: MonthViewCalendar) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        val left = startLeft - leftExpandFactor * value / 100
        val right = startLeft + rightExpandFactor * value / 100
        val top = startTop - topExpandFactor * value / 100
        val bottom = startTop + bottomExpandFactor * value / 100
        calendar.backgroundRect = Rect(left, top, right, bottom)
        calendar.invalidate()
        // The agenda switch runs only on a frame whose value is exactly 100, so the animator must
        // end on 100 for it to happen.
        if (value == 100) {
            val activity = calendar.hostActivity as MainActivity?
            if (activity != null && calendar.selectedCell != -1) {
                // When the expand animation ends, switch the activity to the agenda
                // of the selected day.
                val dayModel = calendar.dayModels!![calendar.selectedCell] as DayViewModel
                val year = dayModel.mYear
                val month = dayModel.mMonth
                val day = dayModel.mDay

                // selectedDate is a static shared through MainActivity's companion, so later
                // readers there see this day.
                MainActivity.selectedDate = CalendarDate(year, month, day)
                val todayDate = CalendarDate()
                var formatedDay = ""
                // For today the label shows the month name alone.
                if (MainActivity.selectedDate != todayDate)
                    formatedDay = MainActivity.selectedDate.day.toString()
                // The label is the formatted month, then a space and the day number; for today it
                // ends in a trailing space only.
                activity.monthNameView!!.text =
                    MainActivity.selectedDate.format("MMMM") + " $formatedDay"
                activity.calendarView!!.setMonthCurrent(MainActivity.selectedDate)
                activity.calendarView!!.updateHeight()

                activity.isMonthExpanded = false
                activity.appBarLayout!!.setExpanded(false, false)

                EventBus.getDefault().post(MessageModelEvent(
                    CalendarDate(year, month, day))
                )

                activity.monthViewPager!!.visibility = View.GONE
                activity.yearViewPager!!.visibility = View.GONE
                activity.agendaMainLayout!!.visibility = View.VISIBLE

                activity.drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

                ((activity.appBarLayout!!.layoutParams as CoordinatorLayout.LayoutParams).behavior
                        as MyAppBarBehavior).scrollEnabled = true
                activity.appBarLayout!!.elevation = 20f
                activity.arrowImageView!!.visibility = View.VISIBLE
                // The follow-up MainActivityTask with code 1 runs 200 ms later on the current
                // thread's looper.
                Handler().postDelayed(MainActivityTask(activity,1),200)
            }
            // Runs even when no activity or no cell was selected, clearing the highlight and touch
            // coordinates so the next tap starts fresh.
            calendar.backgroundRect = null
            calendar.selectedCell = -1
            calendar.touchDownX = -1f
            calendar.touchDownY = -1f
            calendar.invalidate()
        }
    }

}
