package com.selneza.calender;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoField;

/**
 * One field of the ISO calendar (year, month, day, hour, weekday) read and set on epoch millis
 * in one time zone. Its difference counts whole units of the field (months for the month field).
 */
public final class DateTimeField {
    private final ChronoField field;
    private final ZoneId zone;

    public DateTimeField(ChronoField field, ZoneId zone) {
        this.field = field;
        this.zone = zone;
    }

    private ZonedDateTime at(long millis) {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), zone);
    }

    public int get(long millis) {
        return at(millis).get(field);
    }

    public long set(int value, long millis) {
        return at(millis).with(field, value).toInstant().toEpochMilli();
    }

    public int getMinimumValue(long millis) {
        return (int) at(millis).range(field).getMinimum();
    }

    public int getMaximumValue(long millis) {
        return (int) at(millis).range(field).getMaximum();
    }

    public int getDifference(long minuend, long subtrahend) {
        return (int) field.getBaseUnit().between(at(subtrahend), at(minuend));
    }

    ChronoField type() {
        return field;
    }
}
