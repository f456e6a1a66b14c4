package com.selneza.calender

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The year pager: page i shows the year 2000 + i.
 */
class YearPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    override fun getCount(): Int {
        return 100
    }

    override fun getItem(position: Int): Fragment {
        return YearFragment.newInstance(2000 + position)
    }
}
