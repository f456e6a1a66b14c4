/*
 * Animator listener that grows a background rectangle on a MonthViewCalendar around a start point,
 * then redraws the calendar on every frame.
 */
package com.selneza.calender

import android.animation.ValueAnimator
import android.graphics.Rect
import com.selneza.calender.customview.MonthViewCalendar

class CalendarCollapseAnimator(
    private val startLeft: Int,
    private val leftExpandFactor: Int,
    private val rightExpandFactor: Int,
    private val startTop: Int,
    private val topExpandFactor: Int,
    private val bottomExpandFactor: Int,
    private val calendar: MonthViewCalendar) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        // Each edge moves by its factor times the value as a percentage, so at value 50 with
        // leftExpandFactor 200 the left edge is 100 px left of startLeft.
        val left = startLeft - leftExpandFactor * value / 100
        val right = startLeft + rightExpandFactor * value / 100
        val top = startTop - topExpandFactor * value / 100
        val bottom = startTop + bottomExpandFactor * value / 100
        calendar.backgroundRect = Rect(left, top, right, bottom)
        calendar.invalidate()
    }
}
