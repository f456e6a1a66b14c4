package com.selneza.calender;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.model.MonthlyModel;

/**
 * Mode 0 drives the month pager; any other value drives the year pager.
 */
public final class MonthPageListener implements ViewPager.OnPageChangeListener {
    public final int mode;
    public final MainActivity activity;

    public MonthPageListener(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    private void onMonthScrollStateChanged(int i) {
    }

    private void onYearScrollStateChanged(int i) {
    }

    private void onMonthPageScrolled(float f, int i, int i2) {
    }

    private void onYearPageScrolled(float f, int i, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(final int arg0) {
        // Scroll state changes need no handling in either mode
    }

    @Override
    public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
        // Scrolling needs no handling in either mode
    }

    /**
     * Updates the title only while the month pager is not GONE.
     */
    private void onMonthPageSelected(MainActivity mainActivity, int position) {
        if (mainActivity.monthViewPager.getVisibility() != 8) {
            CalendarDate calendarDate = new CalendarDate();
            MonthFragmentPagerAdapter adapter = (MonthFragmentPagerAdapter) mainActivity.monthViewPager
                    .getAdapter();
            MonthlyModel monthlyModel = (MonthlyModel) adapter.months.get(position);
            MonthlyModel monthlyModel2 = monthlyModel;
            // An empty string means the page is in the current year; the check below then fills in
            // the current year, so the title always ends with a year.
            String stringBuilder = (monthlyModel2
                    .getValYear() == calendarDate.getYear() ? "" :
                    new StringBuilder().append("").append(monthlyModel2.getValYear()).toString());
            if (stringBuilder.length() == 0) {
                stringBuilder = String.valueOf(new CalendarDate().getYear());
            }
            StringBuilder sb = new StringBuilder();
            TextView textView = mainActivity.monthNameView;
            textView.setText(sb.append(monthlyModel2.getStrMonthName())
                    .append(" ").append(stringBuilder).toString());
            // The selected month always points at day 1 of the page's month. It is read back when
            // the app bar fully expands.
            MainActivity.selectedMonth = new CalendarDate(
                    monthlyModel2.getValYear(),
                    monthlyModel2.getValMonth(), 1);
        }
    }

    /**
     * Position 3 shows "2003". The title changes only while the year pager is not GONE and the app
     * bar is collapsed.
     */
    private void onYearPageSelected(MainActivity mainActivity, int position) {
        if (mainActivity.yearViewPager.getVisibility() != 8 && mainActivity.appBarCollapsed) {
            TextView textView = mainActivity.monthNameView;
            // Year pages are indexed from the year 2000
            textView.setText(new StringBuilder().append("").append(position + 2000).toString());
        }
    }

    @Override
    public void onPageSelected(final int arg0) {
        // Any mode other than 0 falls through to the year handling.
        switch (this.mode) {
            case 0:
                this.onMonthPageSelected(this.activity, arg0);
                return;
            default:
                this.onYearPageSelected(this.activity, arg0);
                return;
        }
    }
}
