/*
 * Supplies a pager with one MonthFragment per MonthlyModel, and FragmentStatePagerAdapter
 * recreates pages as they are needed. Each page gets its month, year, first-day flag and day rows.
 * It also gets the activity's shared event maps and this adapter's display mode.
 */
package com.selneza.calender

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.selneza.calender.activity.MainActivity
import com.selneza.calender.model.DayViewModel
import com.selneza.calender.model.MonthlyModel

class MonthFragmentPagerAdapter(
    private val activity: MainActivity,
    fm: FragmentManager,
    @JvmField val months: ArrayList<MonthlyModel?>,
    private val displayMode: Int
) : FragmentStatePagerAdapter(fm) {
    override fun getCount(): Int {
        return months.size
    }

    override fun getItem(monthIndex: Int): Fragment {
        try {
            // Only indexes inside months build a fragment, and every entry at such an index must
            // be non-null.
            if (months.size > monthIndex) {
                val month = months[monthIndex]!!.valMonth
                val year = months[monthIndex]!!.valYear
                val firstDay = months[monthIndex]!!.isFirstday
                val rows: ArrayList<DayViewModel> = months[monthIndex]!!.dayViewArrayList
                val eventsByDate = activity.eventsByDate
                // The display mode is passed unchanged as the fragment's isInitialView argument.
                val isInitialView = displayMode

                val multiDayEvents = activity.multiDayEvents
                return MonthFragment.createMonthFragment(month, year, firstDay, rows,
                    eventsByDate!!, isInitialView, multiDayEvents!!)

            }
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }
        TODO("Provide the return value")
    }

}
