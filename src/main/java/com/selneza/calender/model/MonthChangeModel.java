/*
 * Mutable pair of a CalendarDate and an integer mdy, both settable after construction. Neither
 * value is checked, so a null date is accepted.
 */
package com.selneza.calender.model;

import com.selneza.calender.CalendarDate;

public final class MonthChangeModel {

    private int mdy;
    private CalendarDate message;

    public MonthChangeModel(CalendarDate message, int mdy) {
        this.message = message;
        this.mdy = mdy;
    }

    public final int getMdy() {
        return this.mdy;
    }

    public final CalendarDate getMessage() {
        return this.message;
    }

    public final void setMdy(int mdy) {
        this.mdy = mdy;
    }

    public final void setMessage(CalendarDate message) {
        this.message = message;
    }
}
