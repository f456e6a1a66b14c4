/*
 * Keeps MainActivity's title text in step with the page chosen in a ViewPager. A single listener
 * class serves both pagers. In mode 0, the page is read as a month from the month pager's adapter:
 * the title becomes the month name and year, and the first day of that month is stored as the
 * selected month. In any other mode, the page index is read as a year offset. The scroll callbacks
 * are left empty.
 */
package com.selneza.calender;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.model.MonthlyModel;

public final class MonthPageListener implements ViewPager.OnPageChangeListener {
    public final int mode;
    public final MainActivity activity;

    public MonthPageListener(MainActivity mainActivity, int pagerMode) {
        this.mode = pagerMode;
        this.activity = mainActivity;
    }

    @Override
    public void onPageScrollStateChanged(final int scrollState) {
        // Scroll state changes need no handling in either mode
    }

    @Override
    public void onPageScrolled(final int pageIndex, final float positionOffset, final int positionOffsetPixels) {
        // Scrolling needs no handling in either mode
    }

    /**
     * Updates the title only while the month pager is not GONE.
     */
    private void onMonthPageSelected(MainActivity mainActivity, int position) {
        if (mainActivity.monthViewPager.getVisibility() != View.GONE) {
            CalendarDate today = new CalendarDate();
            MonthFragmentPagerAdapter adapter = (MonthFragmentPagerAdapter) mainActivity.monthViewPager
                    .getAdapter();
            MonthlyModel shownMonth = adapter.months.get(position);
            // The year text is blank when the shown month falls in the current year, and that
            // blank is then refilled with the current year, so the title always ends with the
            // shown month's year.
            String yearText = (shownMonth
                    .getValYear() == today.getYear() ? "" :
                    new StringBuilder().append("").append(shownMonth.getValYear()).toString());
            if (yearText.length() == 0) {
                yearText = String.valueOf(new CalendarDate().getYear());
            }
            StringBuilder sb = new StringBuilder();
            TextView textView = mainActivity.monthNameView;
            textView.setText(sb.append(shownMonth.getStrMonthName())
                    .append(" ").append(yearText).toString());
            // Stored as day 1 of the shown month; the app bar listener later hands this value to
            // the calendar view when the bar re-expands after being collapsed.
            MainActivity.selectedMonth = new CalendarDate(
                    shownMonth.getValYear(),
                    shownMonth.getValMonth(), 1);
        }
    }

    private void onYearPageSelected(MainActivity mainActivity, int position) {
        // Year titles change only while the app bar is collapsed; for example, page 24 gives 2024.
        if (mainActivity.yearViewPager.getVisibility() != View.GONE && mainActivity.appBarCollapsed) {
            TextView textView = mainActivity.monthNameView;
            // Year pages are indexed from the year 2000
            textView.setText(new StringBuilder().append("").append(position + 2000).toString());
        }
    }

    @Override
    public void onPageSelected(final int pageIndex) {
        // Mode 0 is the month pager; every other value falls through to the year handling.
        switch (this.mode) {
            case 0:
                this.onMonthPageSelected(this.activity, pageIndex);
                return;
            default:
                this.onYearPageSelected(this.activity, pageIndex);
                return;
        }
    }
}
