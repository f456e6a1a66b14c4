package com.selneza.calender;

import java.io.Serializable;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.TimeZone;

/**
 * A day of the ISO calendar with no time and no zone: the key of the day maps (events by day,
 * positions by day). localMillis is the day's midnight in UTC, so equal days have equal millis.
 */
public final class CalendarDate implements Comparable<CalendarDate>, Serializable {
    private static final ChronologyProvider LOCAL = new ChronologyProvider(TimeZone.getTimeZone("UTC"));

    public final long localMillis;

    /** Today in the default time zone. */
    public CalendarDate() {
        this(System.currentTimeMillis());
    }

    /** The day that holds the instant in the default time zone. */
    public CalendarDate(long millis) {
        this(millis, TimeZone.getDefault());
    }

    /** The day that holds the instant in the given time zone. */
    public CalendarDate(long millis, TimeZone zone) {
        this(Instant.ofEpochMilli(millis).atZone(zone.toZoneId()).toLocalDate());
    }

    /** The day that holds the instant in the calendar's time zone. */
    public CalendarDate(long millis, ChronologyProvider chronology) {
        this(millis, chronology.timeZone());
    }

    /** month is 1 to 12. */
    public CalendarDate(int year, int month, int day) {
        this(LocalDate.of(year, month, day));
    }

    CalendarDate(LocalDate date) {
        this.localMillis = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    /** The day of the date's fields (year, month, day) in the default time zone. */
    public static CalendarDate fromDate(Date date) {
        return new CalendarDate(date.getTime());
    }

    LocalDate local() {
        return Instant.ofEpochMilli(localMillis).atZone(ZoneOffset.UTC).toLocalDate();
    }

    public long getMillis() {
        return localMillis;
    }

    /** The calendar of localMillis: the ISO calendar in UTC. */
    public ChronologyProvider getChronology() {
        return LOCAL;
    }

    public int getYear() {
        return local().getYear();
    }

    public int year() {
        return getYear();
    }

    /** 1 to 12. */
    public int getMonth() {
        return local().getMonthValue();
    }

    public int month() {
        return getMonth();
    }

    public int getDayOfMonth() {
        return local().getDayOfMonth();
    }

    public int getDay() {
        return getDayOfMonth();
    }

    public CalendarDate copy() {
        return new CalendarDate(local());
    }

    public CalendarDate withLocalMillis(long millis) {
        return new CalendarDate(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate());
    }

    public CalendarDate plusDays(int days) {
        return new CalendarDate(local().plusDays(days));
    }

    public CalendarDate minusDays(int days) {
        return new CalendarDate(local().minusDays(days));
    }

    public CalendarDate plusMonths(int months) {
        return new CalendarDate(local().plusMonths(months));
    }

    /** Moves the date by whole years: plusYears(6) is six years ahead, the end of the shown range. */
    public CalendarDate plusYears(int years) {
        return new CalendarDate(local().plusYears(years));
    }

    public CalendarDate withMonth(int month) {
        return new CalendarDate(local().withMonth(month));
    }

    /** The start of the shown range: five years back, as the year picker's first year. */
    public CalendarDate rangeStart() {
        return new CalendarDate(local().minusYears(5));
    }

    /** The start of this day in the zone (the default zone when null). */
    public ZonedTime atStartOfDay(TimeZone zone) {
        TimeZone timeZone = zone == null ? TimeZone.getDefault() : zone;
        return new ZonedTime(local().atStartOfDay(timeZone.toZoneId()).toInstant().toEpochMilli(), timeZone);
    }

    public DateProperty dayOfMonth() {
        return new DateProperty(this, LOCAL.dayOfMonth());
    }

    /** Monday is 1 and Sunday is 7. */
    public DateProperty dayOfWeek() {
        return new DateProperty(this, LOCAL.dayOfWeek());
    }

    public boolean isAfter(CalendarDate other) {
        return compareTo(other) > 0;
    }

    public boolean isBefore(CalendarDate other) {
        return compareTo(other) < 0;
    }

    public boolean isEqual(CalendarDate other) {
        return compareTo(other) == 0;
    }

    /** Formats with a date pattern ("MMMM", "d MMM, YYYY") in the default locale. */
    public String format(String pattern) {
        return DatePatternFormatter.of(pattern).formatter.format(local());
    }

    @Override
    public int compareTo(CalendarDate other) {
        return Long.compare(localMillis, other.localMillis);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CalendarDate && ((CalendarDate) obj).localMillis == localMillis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(localMillis);
    }

    /** yyyy-MM-dd */
    @Override
    public String toString() {
        return local().toString();
    }
}
