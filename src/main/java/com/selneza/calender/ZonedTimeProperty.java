package com.selneza.calender;

/** One field of a ZonedTime, moved to its first or last value (for example a month's first day). */
public final class ZonedTimeProperty {
    private final ZonedTime time;
    private final DateTimeField field;

    public ZonedTimeProperty(ZonedTime time, DateTimeField field) {
        this.time = time;
        this.field = field;
    }

    public ZonedTime withMinimumValue() {
        return time.withMillis(field.set(field.getMinimumValue(time.millis), time.millis));
    }

    public ZonedTime withMaximumValue() {
        return time.withMillis(field.set(field.getMaximumValue(time.millis), time.millis));
    }

    /** The field's largest value here: the number of days in the month for the day field. */
    public int getMaximumValue() {
        return field.getMaximumValue(time.millis);
    }
}
