/*
 * Pairs an event colour enum with a display name and two integer codes. The four-argument
 * constructor sets every field. The three-argument one leaves eventIntegerCode at 0, so
 * getEventIntegerCode cannot tell that form apart from an explicit 0.
 */
package com.selneza.calender.model;

public final class EventColorModel {

    /**
     * Public with no accessor methods; it is read and written directly, and nothing here checks
     * its value.
     */
    public int eventColorCode;
    private int eventIntegerCode;
    private AppEnum.EventColorType eventColorType;
    private String eventColorName;

    public EventColorModel(AppEnum.EventColorType eventColorType, String eventColorName, int eventColorCode,
                           int eventIntegerCode) {
        this.eventColorType = eventColorType;
        this.eventColorName = eventColorName;
        this.eventIntegerCode = eventIntegerCode;
        this.eventColorCode = eventColorCode;
    }

    public EventColorModel(AppEnum.EventColorType eventColorType, String eventColorName,
                           int eventColorCode) {
        this.eventColorName = eventColorName;
        this.eventColorType = eventColorType;
        this.eventColorCode = eventColorCode;
    }

    public final String getEventColorName() {
        return this.eventColorName;
    }

    public final AppEnum.EventColorType getEventColorType() {
        return this.eventColorType;
    }

    public final int getEventIntegerCode() {
        return this.eventIntegerCode;
    }

    public final void setEventColorName(String eventColorName) {
        this.eventColorName = eventColorName;
    }

    public final void setEventColorType(AppEnum.EventColorType eventColorType) {
        this.eventColorType = eventColorType;
    }

    public final void setEventIntegerCode(int eventIntegerCode) {
        this.eventIntegerCode = eventIntegerCode;
    }
}
