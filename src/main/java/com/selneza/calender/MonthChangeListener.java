package com.selneza.calender;

import java.util.List;

/** The week view's month-change listener: supplies the events of a month (1-12) of a year. */
public interface MonthChangeListener {
    List<? extends EventRecord> onMonthChange(int newYear, int newMonth);
}
