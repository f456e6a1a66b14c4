package com.selneza.calender;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The week view's date-time interpreter: "Mon 5" over each day column and "9 AM" beside each hour
 * line. kind is kept but not read.
 */
public final class WeekViewTextFormatter implements CalendarTextFormatter {
    public final int kind;

    public WeekViewTextFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String formatCalendar(Calendar calendar) {
        return new SimpleDateFormat("EEE d", Locale.getDefault()).format(calendar.getTime());
    }

    @Override
    public final String getFieldName(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        return new SimpleDateFormat("h a", Locale.getDefault()).format(calendar.getTime());
    }
}
