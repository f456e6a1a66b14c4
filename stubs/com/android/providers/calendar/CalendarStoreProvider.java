package com.android.providers.calendar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;

/**
 * Stand-in for the device's calendar store (the system CalendarProvider behind authority
 * com.android.calendar), which Robolectric does not have. It keeps calendars, events, reminders
 * and calendar alerts in SQLite and answers the URIs the app uses: calendars, events,
 * events/<id>, reminders, calendar_alerts and calendar_alerts/by_instance, with query, insert,
 * update and delete. Events are read through a view that joins their calendar's account name,
 * display name and colour, as the real store does. Like the real store, a reminder schedules a
 * calendar alert at (event start - minutes) and an EVENT_REMINDER broadcast at that time, with
 * content://com.android.calendar/<alarmTime> as its data. The start and the tests register it
 * with Robolectric.setupContentProvider(CalendarStoreProvider.class, "com.android.calendar").
 */
public class CalendarStoreProvider extends ContentProvider {
    private static final int CALENDARS = 1;
    private static final int CALENDAR_ID = 2;
    private static final int EVENTS = 3;
    private static final int EVENT_ID = 4;
    private static final int REMINDERS = 5;
    private static final int REMINDER_ID = 6;
    private static final int ALERTS = 7;
    private static final int ALERTS_BY_INSTANCE = 8;
    private static final int ALERT_ID = 9;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(CalendarContract.AUTHORITY, "calendars", CALENDARS);
        MATCHER.addURI(CalendarContract.AUTHORITY, "calendars/#", CALENDAR_ID);
        MATCHER.addURI(CalendarContract.AUTHORITY, "events", EVENTS);
        MATCHER.addURI(CalendarContract.AUTHORITY, "events/#", EVENT_ID);
        MATCHER.addURI(CalendarContract.AUTHORITY, "reminders", REMINDERS);
        MATCHER.addURI(CalendarContract.AUTHORITY, "reminders/#", REMINDER_ID);
        MATCHER.addURI(CalendarContract.AUTHORITY, "calendar_alerts", ALERTS);
        // In this store by_instance reads the same plain alerts table as calendar_alerts, while
        // the system calendar store groups these alerts by event and begin time.
        MATCHER.addURI(CalendarContract.AUTHORITY, "calendar_alerts/by_instance", ALERTS_BY_INSTANCE);
        MATCHER.addURI(CalendarContract.AUTHORITY, "calendar_alerts/#", ALERT_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "calendar.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT,"
                        + " account_type TEXT, ownerAccount TEXT, calendar_displayName TEXT, calendar_color INTEGER,"
                        + " visible INTEGER NOT NULL DEFAULT 1, isPrimary INTEGER NOT NULL DEFAULT 0,"
                        + " calendar_access_level INTEGER, calendar_timezone TEXT, sync_events INTEGER DEFAULT 1)");
                db.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER,"
                        + " title TEXT, description TEXT, eventLocation TEXT, eventColor INTEGER NOT NULL DEFAULT 0,"
                        + " dtstart INTEGER, dtend INTEGER, duration TEXT, eventTimezone TEXT, eventEndTimezone TEXT,"
                        + " allDay INTEGER NOT NULL DEFAULT 0, rrule TEXT, rdate TEXT, exrule TEXT, exdate TEXT,"
                        + " hasAlarm INTEGER NOT NULL DEFAULT 0, hasAttendeeData INTEGER NOT NULL DEFAULT 0,"
                        + " organizer TEXT, availability INTEGER NOT NULL DEFAULT 0, accessLevel INTEGER NOT NULL DEFAULT 0,"
                        + " eventStatus INTEGER, deleted INTEGER NOT NULL DEFAULT 0, customAppUri TEXT)");
                db.execSQL("CREATE VIEW view_events AS SELECT Events.*, Calendars.account_name AS account_name,"
                        + " Calendars.account_type AS account_type, Calendars.ownerAccount AS ownerAccount,"
                        + " Calendars.calendar_displayName AS calendar_displayName,"
                        + " Calendars.calendar_color AS calendar_color, Calendars.visible AS visible"
                        + " FROM Events LEFT JOIN Calendars ON Events.calendar_id = Calendars._id");
                db.execSQL("CREATE TABLE Reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER,"
                        + " minutes INTEGER, method INTEGER NOT NULL DEFAULT 0)");
                db.execSQL("CREATE TABLE CalendarAlerts (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER,"
                        + " begin INTEGER, end INTEGER, alarmTime INTEGER, creationTime INTEGER, receivedTime INTEGER,"
                        + " notifyTime INTEGER, state INTEGER NOT NULL DEFAULT 0, minutes INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String table(int match) {
        switch (match) {
            case CALENDARS:
            case CALENDAR_ID:
                return "Calendars";
            case EVENTS:
            case EVENT_ID:
                return "Events";
            case REMINDERS:
            case REMINDER_ID:
                return "Reminders";
            case ALERTS:
            case ALERTS_BY_INSTANCE:
            case ALERT_ID:
                return "CalendarAlerts";
            default:
                // A URI outside this matcher fails here, such as instances or attendees, although
                // the system calendar store answers those.
                throw new IllegalArgumentException("Unknown URI");
        }
    }

    private static boolean isItem(int match) {
        return match == CALENDAR_ID || match == EVENT_ID || match == REMINDER_ID || match == ALERT_ID;
    }

    /** Adds "_id = ?" for an item URI, its id going in as a parameter. */
    private static String selection(int match, String selection) {
        if (!isItem(match)) {
            return selection;
        }
        return selection == null ? "_id = ?" : "(" + selection + ") AND _id = ?";
    }

    private static String[] selectionArgs(int match, Uri uri, String[] selectionArgs) {
        if (!isItem(match)) {
            return selectionArgs;
        }
        return DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        String source = match == EVENTS || match == EVENT_ID ? "view_events" : table(match);
        Cursor cursor = helper.getReadableDatabase().query(source, projection, selection(match, selection),
                selectionArgs(match, uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // This store gives no MIME type for any URI, whereas the system calendar store reports dir
        // and item types for events and reminders.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        if (isItem(match) || match == ALERTS_BY_INSTANCE) {
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        // Values go in with no checks here, while the system calendar store rejects an event that
        // has no calendar id or no start time.
        long id = helper.getWritableDatabase().insertOrThrow(table(match), null, values);
        if (match == REMINDERS) {
            scheduleAlerts(values.getAsLong(CalendarContract.Reminders.EVENT_ID));
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        String where = selection(match, selection);
        String[] args = selectionArgs(match, uri, selectionArgs);
        long[] eventIds = match == EVENTS || match == EVENT_ID ? ids("Events", "_id", where, args)
                : match == REMINDERS || match == REMINDER_ID ? ids("Reminders", "event_id", where, args) : new long[0];
        int count = helper.getWritableDatabase().update(table(match), values, where, args);
        for (long eventId : eventIds) {
            scheduleAlerts(eventId);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        String where = selection(match, selection);
        String[] args = selectionArgs(match, uri, selectionArgs);
        SQLiteDatabase db = helper.getWritableDatabase();
        long[] eventIds = match == EVENTS || match == EVENT_ID ? ids("Events", "_id", where, args)
                : match == REMINDERS || match == REMINDER_ID ? ids("Reminders", "event_id", where, args) : new long[0];
        int count = db.delete(table(match), where, args);
        for (long eventId : eventIds) {
            if (match == EVENTS || match == EVENT_ID) {
                // A deleted event takes its reminders along.
                db.delete("Reminders", "event_id = ?", new String[]{String.valueOf(eventId)});
            }
            scheduleAlerts(eventId);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    private long[] ids(String table, String column, String where, String[] args) {
        try (Cursor cursor = helper.getReadableDatabase().query(true, table, new String[]{column}, where, args,
                null, null, null, null)) {
            long[] ids = new long[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                ids[i] = cursor.getLong(0);
            }
            return ids;
        }
    }

    /**
     * Rebuilds the event's alerts from its reminders: one alert at start - minutes for each
     * reminder, and an EVENT_REMINDER alarm for it. An event that is gone keeps no alerts.
     */
    private void scheduleAlerts(Long eventId) {
        if (eventId == null) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] idArg = {String.valueOf(eventId)};
        db.delete("CalendarAlerts", "event_id = ?", idArg);
        try (Cursor cursor = db.rawQuery("SELECT Events.dtstart, Events.dtend, Reminders.minutes FROM Reminders"
                + " JOIN Events ON Events._id = Reminders.event_id WHERE Reminders.event_id = ?", idArg)) {
            while (cursor.moveToNext()) {
                if (cursor.isNull(0)) {
                    continue;
                }
                long begin = cursor.getLong(0);
                // Recurrence rules are not read, so each reminder gives one alert before the
                // event's stored dtstart only, where the system store schedules alerts for the
                // coming instances of a recurring event.
                long alarmTime = begin - cursor.getLong(2) * 60_000L;
                ContentValues alert = new ContentValues();
                alert.put(CalendarContract.CalendarAlerts.EVENT_ID, eventId);
                alert.put(CalendarContract.CalendarAlerts.BEGIN, begin);
                alert.put(CalendarContract.CalendarAlerts.END, cursor.isNull(1) ? begin : cursor.getLong(1));
                alert.put(CalendarContract.CalendarAlerts.ALARM_TIME, alarmTime);
                alert.put(CalendarContract.CalendarAlerts.CREATION_TIME, System.currentTimeMillis());
                alert.put(CalendarContract.CalendarAlerts.MINUTES, cursor.getInt(2));
                db.insert("CalendarAlerts", null, alert);
                Context context = getContext();
                Intent intent = new Intent(CalendarContract.ACTION_EVENT_REMINDER,
                        Uri.parse("content://" + CalendarContract.AUTHORITY + "/" + alarmTime));
                intent.setPackage(context.getPackageName());
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) alarmTime, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                context.getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            }
        }
    }
}
