package com.selneza.calender;

import java.time.temporal.ChronoUnit;

/** A whole number of days between two days. */
public final class DayCount {
    public final int days;

    public DayCount(int days) {
        this.days = days;
    }

    public static DayCount between(CalendarDate start, CalendarDate end) {
        return new DayCount((int) ChronoUnit.DAYS.between(start.local(), end.local()));
    }
}
