package com.selneza.calender;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * A date pattern ("MMMM", "d MMM YYYY", "h:mm a") in the default locale. As in the app's
 * patterns, Y is the calendar year, not the week-based year.
 */
public final class DatePatternFormatter {
    final DateTimeFormatter formatter;

    private DatePatternFormatter(String pattern) {
        this.formatter = DateTimeFormatter.ofPattern(pattern.replace('Y', 'y'), Locale.getDefault());
    }

    public static DatePatternFormatter of(String pattern) {
        return new DatePatternFormatter(pattern);
    }

    public String format(ZonedTime time) {
        return formatter.format(time.dateTime());
    }

    public CalendarDate parse(String text) {
        return new CalendarDate(LocalDate.parse(text, formatter));
    }
}
