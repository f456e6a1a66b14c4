package com.selneza.calender;

import java.util.ArrayList;

/**
 * A parse in progress: the calendar system the parsers read fields from, and the field values
 * saved so far.
 */
public final class DateParseBucket {
    public final ZoneContext zoneContext;
    public final ArrayList<ParsedValue> savedFields = new ArrayList<>();

    public DateParseBucket(ZoneContext zoneContext) {
        this.zoneContext = zoneContext;
    }

    public ParsedValue obtainSaveField() {
        ParsedValue saved = new ParsedValue();
        savedFields.add(saved);
        return saved;
    }

    /**
     * Orders duration fields longest first; an unsupported or missing field sorts last.
     */
    public static int compareFields(DurationFieldBase a, DurationFieldBase b) {
        if (a == null || !a.isSupported()) {
            return (b == null || !b.isSupported()) ? 0 : -1;
        }
        if (b == null || !b.isSupported()) {
            return 1;
        }
        return -a.compareTo(b);
    }
}
