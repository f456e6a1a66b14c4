/*
 * Declares what a calendar field does on millisecond instants and partial dates: reading and
 * setting its value, adding amounts, rounding, text forms, value bounds and its related duration
 * fields. Subclasses supply every operation except two defaults, getMaxValueAt and addToValue,
 * which route through getMaximumValueForInstant and setValue. ParsedValue applies parsed results
 * through addToValue, setText and roundHalfFloor, and orders fields by their leap and plain
 * duration fields.
 */
package com.selneza.calender;

import java.util.Locale;

public abstract class CalendarField {

    public abstract String getTextForPartial(AbstractPartial partial, Locale locale);

    public abstract long addValue(int value, long instant);

    public abstract long addWrapped(long instant, long value);

    public abstract int getValue(long instant);

    public abstract String getShortTextForValue(int value, Locale locale);

    public abstract String getShortTextForPartial(AbstractPartial partial, Locale locale);

    public abstract String getShortTextForInstant(long instant, Locale locale);

    public abstract String getTextForValue(int value, Locale locale);

    public abstract String getTextForInstant(long instant, Locale locale);

    public abstract int getIntDifference(long minuendInstant, long subtrahendInstant);

    public abstract long getLongDifference(long minuendInstant, long subtrahendInstant);

    public abstract DurationFieldBase getDurationField();

    public abstract int getMaximumTextLength(Locale locale);

    public abstract DurationFieldBase getRangeDurationField();

    public abstract int getMaximumValue();

    public abstract int getMaximumValueForInstant(long instant);

    public abstract int getMaximumValueForPartialSet(CalendarDate calendarDate, int[] values);

    public abstract int getMaximumValueForPartial(CalendarDate calendarDate);

    /**
     * The value argument is ignored, so the bound depends only on the instant.
     */
    public int getMaxValueAt(long instant, int value) {
        return this.getMaximumValueForInstant(instant);
    }


    public abstract String getName();

    public abstract int getLeapAmount(long instant);

    public abstract int getMinimumValue();

    public abstract int getMinimumValueForPartial(CalendarDate calendarDate);

    public abstract int getMinimumValueForPartialSet(CalendarDate calendarDate, int[] values);

    public abstract DateTimeFieldType getType();

    public abstract DurationFieldBase getLeapDurationField();

    public abstract boolean isLeap(long instant);

    public abstract boolean isLenient();

    public abstract boolean isSupported();

    public abstract long roundFloor(long instant);

    public abstract long roundCeiling(long instant);

    /**
     * Sets rather than adds: the call forwards to setValue with the arguments swapped into that
     * method's value-first order, so the given amount becomes the field's new value.
     */
    public long addToValue(long instant, int value) {
        return this.setValue(value, instant);
    }

    public abstract long roundHalfFloor(long instant);

    /**
     * Takes the value before the instant, the reverse of addToValue and setText.
     */
    public abstract long setValue(int value, long instant);

    public abstract long setText(long instant, String text, Locale locale);


}
