package com.selneza.calender;

/** One field of a ZonedTime, moved to its first or last value (for example a month's first day). */
public final class DateIterator {
    private final ZonedTime time;
    private final DateTimeField field;

    public DateIterator(ZonedTime time, DateTimeField field) {
        this.time = time;
        this.field = field;
    }

    public ZonedTime firstDay() {
        return time.withMillis(field.set(field.getMinimumValue(time.millis), time.millis));
    }

    public ZonedTime lastDay() {
        return time.withMillis(field.set(field.getMaximumValue(time.millis), time.millis));
    }

    /** The field's largest value here: the number of days in the month for the day field. */
    public int daysInMonth() {
        return field.getMaximumValue(time.millis);
    }
}
