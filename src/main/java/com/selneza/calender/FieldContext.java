package com.selneza.calender;

import java.util.TimeZone;

/** A time zone of the date printers, parsers and converters. */
public interface FieldContext {
    TimeZone getTimeZone();

    static FieldContext forTimeZone(TimeZone timeZone) {
        if (timeZone == null) {
            throw new IllegalArgumentException("The TimeZone must not be null");
        }
        return () -> timeZone;
    }

    static FieldContext getDefault() {
        return forTimeZone(TimeZone.getDefault());
    }
}
