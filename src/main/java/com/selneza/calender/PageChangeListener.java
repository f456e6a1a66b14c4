package com.selneza.calender;

import androidx.viewpager.widget.ViewPager;

/**
 * The page-change listener the month and year pagers take (MonthPageListener).
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
