package com.selneza.calender;

/** A type of date-time field (year, month...): finds its field in a calendar system. */
public abstract class DateTimeFieldType {
    // The type's ordinal among the field types.
    public final int type;

    public DateTimeFieldType(int type) {
        this.type = type;
    }

    public abstract CalendarField getField(ZoneContext system);
}
