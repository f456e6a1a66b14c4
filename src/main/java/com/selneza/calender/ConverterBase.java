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

    public TypeConverter.ZoneRef toDateTime(Object value) {
        return TypeConverter.IsoZoneRef.getDefaultInstance();
    }

    public long toMillis(Object value, TypeConverter.ZoneRef zoneRef) {
        return System.currentTimeMillis();
    }

    public int[] getPartialValues(TypeConverter.CalendarDate partial, Object value, TypeConverter.ZoneRef zoneRef, TypeConverter.DateFormatter formatter) {
        return validate(partial, value, zoneRef);
    }

    public int[] validate(TypeConverter.CalendarDate partial, Object value, TypeConverter.ZoneRef zoneRef) {
        long millis = toMillis(value, zoneRef);
        int[] values = new int[3];
        for (int i = 0; i < 3; i++) {
            values[i] = partial.getFieldType(i).getField((TypeConverter.BaseZoneRef) zoneRef).get(millis);
        }
        return values;
    }
}
