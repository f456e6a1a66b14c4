package com.selneza.calender

import androidx.viewpager2.widget.ViewPager2
import com.selneza.calender.customview.GlCalenderView

/**
 * Fits the top strip's height to the rows of the month shown.
 */
class MonthPageChangeCallback(
    private val calendarView: GlCalenderView,
    private val adapter: MonthPagerAdapter
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (position >= adapter.months.size) return
        calendarView.updateHeight()
    }
}
