/*
 * Holds one calendar event's times, reminder, repeat and colour settings. Equality uses only the
 * id, so records that share an id are equal whatever else differs.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import java.util.Calendar;

public final class EventRecord {
    public final long id;
    public final String title;
    public final Calendar startTime;
    public final Calendar endTime;
    public boolean allDay;
    public boolean reminderEnabled;
    public int reminderMinutes;
    public Calendar repeatEndTime;
    public final String description;
    public int repeatType;
    public int color;
    public long lastModified;

    public EventRecord(long eventId, String eventTitle, Calendar start, Calendar end, boolean reminder, String eventDescription) {
        // Only startTime is checked; the title, end and description may be null.
        Intrinsics.checkNotNullParameter(start, "startTime");
        this.id = eventId;
        this.title = eventTitle;
        this.startTime = start;
        this.endTime = end;
        this.reminderEnabled = reminder;
        this.description = eventDescription;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !EventRecord.class.equals(obj.getClass())) {
            return false;
        }
        return this.id == ((EventRecord) obj).id;
    }

    @Override
    public final int hashCode() {
        long idBits = this.id;
        // Folds the 64-bit id into 32 bits, matching equals. For example, id 1L<<32 gives
        // (1L<<32)^1, which casts to 1.
        return (int) (idBits ^ (idBits >>> 32));
    }
}
