/*
 * Serializable event summary holding a name, a CalendarDate, a colour and a fixed type code.
 * Natural ordering follows the date alone, exactly as CalendarDate.compareTo defines it.
 */
package com.selneza.calender.model;

import kotlin.jvm.internal.Intrinsics;
import com.selneza.calender.CalendarDate;

import java.io.Serializable;

public final class EventInfoModel implements Comparable<EventInfoModel>, Serializable {

    public int eventColor;
    public String strEventName;
    public CalendarDate strLocalDate;
    public final int evntType;

    /**
     * Leaves eventColor at 0.
     */
    public EventInfoModel(String strEventName, CalendarDate localDate, int evntType) {
        Intrinsics.checkNotNullParameter(localDate, "localDate");
        this.strEventName = strEventName;
        this.evntType = evntType;
        this.strLocalDate = localDate;
    }

    @Override
    public int compareTo(EventInfoModel eventInfoModel) {
        Intrinsics.checkNotNullParameter(eventInfoModel, "eventModel");
        // Ignores name, colour and type, so compareTo returning 0 does not imply equals; equals
        // here is plain object identity.
        return this.strLocalDate.compareTo(eventInfoModel.strLocalDate);
    }

    public EventInfoModel(int eventColor, String strEventName, CalendarDate localDate, int evntType) {
        Intrinsics.checkNotNullParameter(localDate, "localDate");
        this.strLocalDate = localDate;
        this.strEventName = strEventName;
        this.eventColor = eventColor;
        this.evntType = evntType;
    }
}
