package com.selneza.calender;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Looks up the time zones that events name. */
public final class TimeZones {
    private TimeZones() {
    }

    /** A null id gives the default zone; an unknown id gives GMT, as TimeZone does. */
    public static TimeZone forId(String id) {
        return id == null ? TimeZone.getDefault() : TimeZone.getTimeZone(id);
    }

    /** A fixed zone at the given offset from UTC, in milliseconds. */
    public static TimeZone getTimeZone(int offsetMillis) {
        return new SimpleTimeZone(offsetMillis, "UTC");
    }

    public static TimeZone offsetOf(int offsetMillis) {
        return getTimeZone(offsetMillis);
    }

    public static TimeZone defaultContext() {
        return TimeZone.getDefault();
    }
}
