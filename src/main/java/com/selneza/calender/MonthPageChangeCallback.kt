package com.selneza.calender

import androidx.viewpager2.widget.ViewPager2
import com.selneza.calender.customview.GlCalenderView

/**
 * Keeps the top strip's current month and its height in step with the page shown.
 */
class MonthPageChangeCallback(
    private val calendarView: GlCalenderView,
    private val adapter: MonthPagerAdapter
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (position >= adapter.months.size) return
        calendarView.curMonthNo = position
        calendarView.updateHeight()
    }
}
