/*
 * Mutable wrapper around a single CalendarDate, read with getMessage and replaced with setMessage;
 * null is accepted.
 */
package com.selneza.calender.model;

import com.selneza.calender.CalendarDate;

public final class MessageModelEvent {

    private CalendarDate message;

    public MessageModelEvent(CalendarDate message) {
        this.message = message;
    }

    public final CalendarDate getMessage() {
        return this.message;
    }

    public final void setMessage(CalendarDate message) {
        this.message = message;
    }
}
