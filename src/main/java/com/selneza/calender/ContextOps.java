package com.selneza.calender;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Kind 14 is the week view's date-time interpreter: "Mon 5" over each day column and "9 AM" beside
 * each hour line.
 */
public final class ContextOps implements CalendarTextFormatter {
    public final int kind;

    public ContextOps(int kind) {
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
