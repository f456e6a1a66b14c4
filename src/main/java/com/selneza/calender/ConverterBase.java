/*
 * Gives the converters their defaults: every value maps to the ISO system in the default zone and
 * to the current time. Partial values are read as fields of that instant. getPartialValues goes
 * through validate, which gets its instant from toMillis, so a subclass that overrides toMillis
 * changes the fields read.
 */
package com.selneza.calender;

/**
 * Base of the converters: the ISO system in the default zone, the current time, and partial values
 * read at the converted instant.
 */
public abstract class ConverterBase {
    public final int kind;

    public ConverterBase(int kind) {
        this.kind = kind;
    }

    public TypeConverter.CalendarSystem toDateTime(Object value) {
        return TypeConverter.IsoCalendarSystem.getDefaultInstance();
    }

    public long toMillis(Object value, TypeConverter.CalendarSystem calendarSystem) {
        return System.currentTimeMillis();
    }

    public int[] getPartialValues(TypeConverter.CalendarDate partial, Object value,
            TypeConverter.CalendarSystem calendarSystem, TypeConverter.DateFormatter formatter) {
        return validate(partial, value, calendarSystem);
    }

    public int[] validate(TypeConverter.CalendarDate partial, Object value,
            TypeConverter.CalendarSystem calendarSystem) {
        // All three fields are read at one instant, so they agree with each other. partial must
        // supply field types 0 to 2, and each is resolved against calendarSystem cast to
        // BaseCalendarSystem.
        long millis = toMillis(value, calendarSystem);
        int[] values = new int[3];
        for (int i = 0; i < 3; i++) {
            values[i] = partial.getFieldType(i).getField((TypeConverter.BaseCalendarSystem) calendarSystem).get(millis);
        }
        return values;
    }
}
