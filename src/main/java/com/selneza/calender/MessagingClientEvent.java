/*
 * An immutable value object carrying one event's details, from its numeric id and text fields to
 * its category, priority, reminder offset and display colour, with no behaviour beyond holding
 * them.
 */
package com.selneza.calender;

/**
 * Every field is final and is set once in the constructor, with no null checks on any reference.
 */
public final class MessagingClientEvent {
    public final String colorHex;
    public final String timeZoneId;


    public final MessageType category;
    public final long eventId;
    public final String location;
    public final String notes;
    public final String owner;
    public final int priority;
    public final int reminderMinutes;
    public final String subtitle;
    public final String title;

    /**
     * Arguments are positional and their order differs from the field order, so owner comes before
     * colorHex and timeZoneId; values are stored without range checks.
     */
    public MessagingClientEvent(long eventId, String title, String subtitle, MessageType category, String location,
            String notes, int priority, int reminderMinutes, String owner, String colorHex, String timeZoneId) {
        this.eventId = eventId;
        this.title = title;
        this.subtitle = subtitle;
        this.category = category;
        this.location = location;
        this.notes = notes;
        this.priority = priority;
        this.reminderMinutes = reminderMinutes;
        this.owner = owner;
        this.colorHex = colorHex;
        this.timeZoneId = timeZoneId;
    }
}
