package com.selneza.calender;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.TimeZone;

/** An instant seen in one time zone: its calendar fields, moves and formatting follow that zone. */
public final class ZonedTime {
    public final long millis;
    private final ChronologyProvider chronology;

    /** Now, in the default time zone. */
    public ZonedTime() {
        this(System.currentTimeMillis());
    }

    public ZonedTime(long millis) {
        this(millis, TimeZone.getDefault());
    }

    public ZonedTime(long millis, TimeZone zone) {
        this.millis = millis;
        this.chronology = new ChronologyProvider(zone == null ? TimeZone.getDefault() : zone);
    }

    public ZonedTime(long millis, ChronologyProvider chronology) {
        this(millis, chronology.timeZone());
    }

    /** Whole days from start to end, counted in start's zone. */
    public static DayCount daysBetween(ZonedTime start, ZonedTime end) {
        return new DayCount(start.chronology.dayOfMonth().getDifference(end.millis, start.millis));
    }

    private ZonedDateTime at() {
        return Instant.ofEpochMilli(millis).atZone(chronology.timeZone().toZoneId());
    }

    private ZonedTime with(ZonedDateTime dateTime) {
        return new ZonedTime(dateTime.toInstant().toEpochMilli(), chronology.timeZone());
    }

    public long getMillis() {
        return millis;
    }

    public long getInstant() {
        return millis;
    }

    public ChronologyProvider getChronology() {
        return chronology;
    }

    public ChronologyProvider zone() {
        return chronology;
    }

    public ZonedTime withMillis(long newMillis) {
        return new ZonedTime(newMillis, chronology.timeZone());
    }

    public ZonedTime setTime(int hour, int minute, int second, int millisOfSecond) {
        return with(at().withHour(hour).withMinute(minute).withSecond(second).withNano(millisOfSecond * 1_000_000));
    }

    public ZonedTime plusDays(int days) {
        return with(at().plusDays(days));
    }

    public ZonedTime plusMonths(int months) {
        return with(at().plusMonths(months));
    }

    public int year() {
        return at().getYear();
    }

    /** 1 to 12. */
    public int month() {
        return at().getMonthValue();
    }

    public int dayOfMonth() {
        return at().getDayOfMonth();
    }

    /** Monday is 1 and Sunday is 7. */
    public int dayOfWeek() {
        return at().getDayOfWeek().getValue();
    }

    /** The day-of-month field of this time: first and last day of its month, days in it. */
    public ZonedTimeProperty monthRange() {
        return new ZonedTimeProperty(this, chronology.dayOfMonth());
    }

    /** The day this time falls on in its zone. */
    public CalendarDate toDate() {
        return new CalendarDate(at().toLocalDate());
    }

    public CalendarDate toDateKey() {
        return toDate();
    }

    public String format(String pattern) {
        return DatePatternFormatter.of(pattern).format(this);
    }

    ZonedDateTime dateTime() {
        return at();
    }
}
