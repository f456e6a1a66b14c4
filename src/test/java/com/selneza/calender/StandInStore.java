package com.selneza.calender;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.provider.CalendarContract;
import java.util.TimeZone;

/** What the tests and the start put into the calendar store stand-in: calendars and events. */
final class StandInStore {
    private StandInStore() {}

    /** A visible calendar of the account, named after it; returns its id. */
    static long calendar(Context context, String account) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, account);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, account);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        return ContentUris.parseId(context.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, values));
    }

    /** An event's columns every test sets, in the default time zone; callers add the rest. */
    static ContentValues event(long calendarId, String title, long start, long end) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.DTEND, end);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        return values;
    }

    /** Inserts the event; returns its id. */
    static long insert(Context context, ContentValues event) {
        return ContentUris.parseId(context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event));
    }
}
