/*
 * Pairs one CalendarDate with one DateTimeField so that field can be read, bounded and reset, with
 * each call working on the date's localMillis.
 */
package com.selneza.calender;

/** One field of a CalendarDate (day of month, day of week), read and moved to its limits. */
public final class DateProperty {
    public final CalendarDate date;
    public final DateTimeField dateField;

    public DateProperty(CalendarDate date, DateTimeField dateField) {
        this.date = date;
        this.dateField = dateField;
    }

    public int get() {
        return dateField.get(date.localMillis);
    }

    public int getMaximumValue() {
        return dateField.getMaximumValue(date.localMillis);
    }

    public CalendarDate withMinimumValue() {
        // Sets the field to its minimum for that date; for day of month this gives the first of
        // the month.
        return date.withLocalMillis(dateField.set(dateField.getMinimumValue(date.localMillis), date.localMillis));
    }

    @Override
    public boolean equals(Object obj) {
        // Only the field's current value and its ChronoField type are compared, not the date, so 3
        // March and 3 April are equal for day of month.
        return obj instanceof DateProperty && ((DateProperty) obj).get() == get()
                && ((DateProperty) obj).dateField.type() == dateField.type();
    }

    @Override
    public int hashCode() {
        return get() * 31 + dateField.type().hashCode();
    }
}
