/*
 * Serializable record of one calendar event. It holds ids, colour, an alarm value, start and stop
 * times, an all-day flag, names, account and timezone strings, a country code and a holiday flag.
 * nextEventNode lets one detail point to another of the same type. alertBeforeMinutes starts at -1
 * and is the only private field, reached through its getter and setter.
 */
package com.selneza.calender.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EventDetailModel implements Serializable {

    public boolean isSetAllday;
    public boolean isalreadyset;
    public String[] eventNameList;
    public int idEvent, eventNoofday;
    public int eventColor, hasAlarm;
    public long startPointTime, stopPointTime;
    public String eventName, strDescription,
            eventTimezone, strAccountname, account_nameExtra, isActiveAccountUser, isDeletedEvent;
    public String strCountryISOCode;
    public EventDetailModel nextEventNode = null;
    private int alertBeforeMinutes = -1;
    public boolean isHoliday;

    public EventDetailModel(String[] eventtitles) {
        Intrinsics.checkNotNullParameter(eventtitles, "eventtitles");
        eventNameList = eventtitles;
    }

    /**
     * Starts with an empty title array rather than null, so eventNameList.length is 0.
     */
    public EventDetailModel() {
        eventNameList = new String[0];
    }

    /**
     * Copies only a subset of fields, and shallowly: eventNameList shares the source's array.
     * strDescription, hasAlarm, account_nameExtra, isDeletedEvent, nextEventNode,
     * alertBeforeMinutes and isHoliday are not copied and keep their defaults; for example,
     * alertBeforeMinutes stays -1 and nextEventNode stays null.
     */
    public EventDetailModel(EventDetailModel eventDetailModel) {
        Intrinsics.checkNotNullParameter(eventDetailModel, "eventInfo");
        eventNameList = new String[0];
        this.eventNameList = eventDetailModel.eventNameList;
        this.idEvent = eventDetailModel.idEvent;
        this.strAccountname = eventDetailModel.strAccountname;
        this.isalreadyset = eventDetailModel.isalreadyset;
        this.eventNoofday = eventDetailModel.eventNoofday;
        this.eventColor = eventDetailModel.eventColor;
        this.startPointTime = eventDetailModel.startPointTime;
        this.stopPointTime = eventDetailModel.stopPointTime;
        this.isSetAllday = eventDetailModel.isSetAllday;
        this.eventName = eventDetailModel.eventName;
        this.eventTimezone = eventDetailModel.eventTimezone;
        this.strCountryISOCode = eventDetailModel.strCountryISOCode;
        this.isActiveAccountUser = eventDetailModel.isActiveAccountUser;
    }

    public final int getAlertBeforeMinutes() {
        return this.alertBeforeMinutes;
    }

    public final void setAlertBeforeMinutes(int alertBeforeMinutes) {
        this.alertBeforeMinutes = alertBeforeMinutes;
    }
}
