package com.selneza.calender;

import java.time.temporal.ChronoField;
import java.util.TimeZone;

/** The ISO calendar in one time zone: hands out its fields. */
public final class ChronologyProvider {
    private final TimeZone zone;

    public ChronologyProvider(TimeZone zone) {
        this.zone = zone;
    }

    /** The last instance getInstance made, null before the first; withZone moves it to any zone. */
    public static ChronologyProvider cachedInstance;

    /** The ISO calendar in the default time zone. */
    public static ChronologyProvider getInstance() {
        cachedInstance = new ChronologyProvider(TimeZone.getDefault());
        return cachedInstance;
    }

    public ChronologyProvider withZone(TimeZone timeZone) {
        return new ChronologyProvider(timeZone == null ? TimeZone.getDefault() : timeZone);
    }

    public TimeZone timeZone() {
        return zone;
    }

    private DateTimeField field(ChronoField field) {
        return new DateTimeField(field, zone.toZoneId());
    }

    public DateTimeField year() {
        return field(ChronoField.YEAR);
    }

    public DateTimeField monthOfYear() {
        return field(ChronoField.MONTH_OF_YEAR);
    }

    public DateTimeField dayOfMonth() {
        return field(ChronoField.DAY_OF_MONTH);
    }

    public DateTimeField hourOfDay() {
        return field(ChronoField.HOUR_OF_DAY);
    }

    /** Monday is 1 and Sunday is 7. */
    public DateTimeField dayOfWeek() {
        return field(ChronoField.DAY_OF_WEEK);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ChronologyProvider && ((ChronologyProvider) obj).zone.getID().equals(zone.getID());
    }

    @Override
    public int hashCode() {
        return zone.getID().hashCode();
    }
}
