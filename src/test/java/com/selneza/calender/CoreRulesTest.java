/*
 * Robolectric tests that check event loading, account filtering, duration parsing, ISO-duration
 * and relative-day formatting, reminder lookup and several small helper types against a
 * CalendarStoreProvider registered under the calendar authority. Each test runs with the default
 * zone forced to UTC and both calendar permissions granted. It inserts calendars and events
 * through StandInStore or the content resolver, then calls EventRepository or DateTimeUtils.
 * Inserted times are offsets from todayStart, so they land on known day keys of the map that load
 * returns. tearDown puts the saved zone back, because the default zone is JVM-wide.
 */
package com.selneza.calender;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.airbnb.lottie.value.LottieValueCallback;
import com.android.providers.calendar.CalendarStoreProvider;
import com.google.gson.Gson;
import com.selneza.calender.model.EventDetailModel;
import com.selneza.calender.model.GeneralItem;
import com.selneza.calender.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

/** The rules event loading and the date helpers rest on, read from the calendar-store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    private static final long HOUR = 3_600_000L;
    /**
     * 86,400,000 ms; adding whole DAYs to todayStart lands exactly on later midnights only because
     * the zone is UTC, which has no daylight-saving shifts.
     */
    private static final long DAY = 24 * HOUR;

    private Application app;
    /**
     * Holds the zone found before setUp so tearDown can restore it for later tests in the same
     * JVM.
     */
    private TimeZone savedZone;
    /**
     * Millis of the current day's 00:00, computed after the zone is switched to UTC.
     */
    private long todayStart;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        // Set before todayStart and any CalendarDate is built, so day keys and HOUR offsets use
        // the same zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        app = RuntimeEnvironment.getApplication();
        // Routes every CalendarContract URI the code under test queries or inserts into to
        // CalendarStoreProvider.
        Robolectric.setupContentProvider(CalendarStoreProvider.class, CalendarContract.AUTHORITY);
        // Granted for all tests; withoutCalendarPermissionNothingIsLoaded revokes READ_CALENDAR
        // afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        todayStart = new CalendarDate().atStartOfDay(null).millis;
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    /**
     * Builds the base row with StandInStore.event, adds the DELETED flag as 1 or 0, inserts it and
     * returns the new event id, which the reminder tests use as EVENT_ID.
     */
    private long event(long calendarId, String title, long start, long end, boolean deleted) {
        ContentValues values = StandInStore.event(calendarId, title, start, end);
        values.put(CalendarContract.Events.DELETED, deleted ? 1 : 0);
        return StandInStore.insert(app, values);
    }

    /** The store stand-in, keeping each cursor it hands out. */
    public static class KeepingStore extends CalendarStoreProvider {
        /**
         * Static, so a test can read it without a handle on the provider instance; it outlives a
         * single query, so the test clears it just before the call it measures.
         */
        static final ArrayList<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The recorded cursor is the same object handed to the caller, so isClosed later shows
            // whether the caller closed it.
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    private HashMap<CalendarDate, EventDetailModel> load() {
        // Loads from CalendarDate().rangeStart() to six years ahead; the result is keyed by start
        // day, and is null without read permission, as the permission test asserts.
        return EventRepository.getEventsInRange(app, new CalendarDate().rangeStart(), new CalendarDate().plusYears(6));
    }

    @Test
    public void eventsAreKeyedByStartDayWithDeletedOnesLeftOut() {
        long work = StandInStore.calendar(app, "a@mail.com");
        // Two calendars under different account names, so the test can check which account each
        // event node carries.
        long home = StandInStore.calendar(app, "b@mail.com");
        event(work, "Standup", todayStart + 10 * HOUR, todayStart + 11 * HOUR, false);
        event(home, "Review", todayStart + 15 * HOUR, todayStart + 16 * HOUR, false);
        // Trip runs 50 h, from tomorrow 09:00 to 11:00 three days from today, past the 24 h limit
        // the next comment describes.
        event(work, "Trip", todayStart + DAY + 9 * HOUR, todayStart + DAY + 59 * HOUR, false);
        // Marked deleted, so day +2 must be missing from the map.
        event(work, "Gone", todayStart + 2 * DAY, todayStart + 2 * DAY + HOUR, true);

        HashMap<CalendarDate, EventDetailModel> map = load();

        // A freshly built CalendarDate for today finds the entry, so lookups match keys by day
        // value.
        EventDetailModel today = map.get(new CalendarDate());
        assertEquals("Standup", today.eventName);
        // Both of today's events, in start order; the earlier one heads the entry and the later
        // one is chained as nextEventNode.
        assertArrayEquals(new String[]{"Standup", "Review"}, today.eventNameList);
        assertEquals("Review", today.nextEventNode.eventName);
        // Review came from the second calendar, so the node keeps its own account name.
        assertEquals("b@mail.com", today.nextEventNode.strAccountname);
        // Over 24 h: the end moves a day on, the event turns all-day, and whole days are counted
        // from the start day's 00:00 to the end day's last millisecond.
        EventDetailModel trip = map.get(new CalendarDate().plusDays(1));
        assertTrue(trip.isSetAllday);
        assertEquals(3, trip.eventNoofday);
        assertFalse(map.containsKey(new CalendarDate().plusDays(2)));
        // The accounts seen are stored for the drawer's account filter.
        String stored = app.getSharedPreferences("MyCountryPref", 0).getString("event_account_list", null);
        assertTrue(stored.contains("a@mail.com") && stored.contains("b@mail.com"));
    }

    @Test
    public void daysOfUnselectedAccountsAreFilteredOut() {
        long work = StandInStore.calendar(app, "a@mail.com");
        long home = StandInStore.calendar(app, "b@mail.com");
        event(work, "Standup", todayStart + 10 * HOUR, todayStart + 11 * HOUR, false);
        event(home, "Dentist", todayStart + 2 * DAY + 10 * HOUR, todayStart + 2 * DAY + 11 * HOUR, false);
        ArrayList<UserModel> accounts = new ArrayList<>();
        accounts.add(new UserModel("a@mail.com", "", 0, true));
        accounts.add(new UserModel("b@mail.com", "", 0, false));
        app.getSharedPreferences("MyCountryPref", 0).edit()
                .putString("event_account_list", new Gson().toJson(accounts)).commit();

        HashMap<CalendarDate, EventDetailModel> map = load();

        assertEquals("Standup", map.get(new CalendarDate()).eventName);
        assertFalse(map.containsKey(new CalendarDate().plusDays(2)));
    }

    @Test
    public void withoutCalendarPermissionNothingIsLoaded() {
        event(StandInStore.calendar(app, "a@mail.com"), "Standup", todayStart + 10 * HOUR, todayStart + 11 * HOUR, false);
        // Revoked after the insert, so data exists and only the permission decides; the result is
        // null, not an empty map.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALENDAR);

        assertNull(load());
    }

    @Test
    public void aDurationReplacesTheEndOfAnEvent() {
        ContentValues values = new ContentValues();
        // Inserted through the resolver directly so the row carries both DTEND and DURATION.
        values.put(CalendarContract.Events.CALENDAR_ID, StandInStore.calendar(app, "a@mail.com"));
        values.put(CalendarContract.Events.TITLE, "Weekly");
        values.put(CalendarContract.Events.DTSTART, todayStart + 8 * HOUR);
        values.put(CalendarContract.Events.DTEND, todayStart + 13 * HOUR);
        values.put(CalendarContract.Events.DURATION, "PT2H");
        app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);

        EventDetailModel weekly = load().get(new CalendarDate());

        // 08:00 + PT2H = 10:00: the duration wins over the 13:00 DTEND.
        assertEquals(todayStart + 10 * HOUR, weekly.stopPointTime);
        // A 2 h event within one day counts 0 extra days.
        assertEquals(0, weekly.eventNoofday);
        // P1DT2H = 86,400,000 + 7,200,000 = 93,600,000 ms.
        assertEquals(93_600_000L, EventRepository.parseDurationMillis("P1DT2H"));
        // A leading minus negates the value: 30 × 60,000 = 1,800,000 becomes -1,800,000.
        assertEquals(-1_800_000L, EventRepository.parseDurationMillis("-PT30M"));
    }

    @Test
    public void isoDurationsCountThirtyDayMonthsAndYearsOf365Days() {
        // 90,061,000 ms = 86,400,000 (1 day) + 3,600,000 (1 h) + 60,000 (1 min) + 1,000 (1 s).
        assertEquals("P1DT1H1M1S", DateTimeUtils.toIsoDuration(0, 90_061_000L));
        // 400 days = 365 (1 year) + 30 (1 month) + 5 days.
        assertEquals("P1Y1M5D", DateTimeUtils.toIsoDuration(0, 400 * DAY));
        // An end before the start yields the bare "P" with no fields.
        assertEquals("P", DateTimeUtils.toIsoDuration(DAY, 0));
    }

    @Test
    public void relativeDaysAreNamedAroundToday() {
        // Taken from the system clock; in UTC, now ± DAY always falls on yesterday or tomorrow.
        long now = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM");
        assertEquals("Yesterday", DateTimeUtils.formatRelativeDay(now - DAY, sdf));
        assertEquals("Today", DateTimeUtils.formatRelativeDay(now, sdf));
        assertEquals("Tomorrow", DateTimeUtils.formatRelativeDay(now + DAY, sdf));
        // Three days on has no name, so the given formatter's output is returned.
        assertEquals(sdf.format(now + 3 * DAY), DateTimeUtils.formatRelativeDay(now + 3 * DAY, sdf));
    }

    @Test
    public void theLastReminderOfAnEventGivesItsMinutes() {
        long id = event(StandInStore.calendar(app, "a@mail.com"), "Standup", todayStart + 10 * HOUR, todayStart + 11 * HOUR, false);
        // With no reminder rows the lookup returns 0.
        assertEquals(0, DateTimeUtils.getReminderMinutes(app, id));
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, id);
        reminder.put(CalendarContract.Reminders.MINUTES, 30);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        app.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);

        assertEquals(30, DateTimeUtils.getReminderMinutes(app, id));
    }

    // An event without reminder rows gives 0 and leaves no cursor open.
    @Test
    public void aReminderLookupWithoutRowsClosesItsCursor() {
        // Re-registers the authority with KeepingStore for the rest of this test, so queries made
        // by the lookup are recorded.
        Robolectric.setupContentProvider(KeepingStore.class, CalendarContract.AUTHORITY);
        long id = event(StandInStore.calendar(app, "a@mail.com"), "Standup", todayStart + 10 * HOUR, todayStart + 11 * HOUR, false);
        // Cleared after the insert, so only cursors opened by getReminderMinutes are counted; a
        // size of 1 shows that it runs a single query.
        KeepingStore.cursors.clear();

        assertEquals(0, DateTimeUtils.getReminderMinutes(app, id));

        assertEquals(1, KeepingStore.cursors.size());
        assertTrue(KeepingStore.cursors.get(0).isClosed());
    }

    // List items that are equal hash alike, so a hash set keeps one of them.
    @Test
    public void equalListItemsHashAlike() {
        // Two separate GeneralItem instances with identical id, start and name; a set size of 1
        // needs equals and hashCode to agree on them.
        HashSet<GeneralItem> items = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            EventDetailModel detail = new EventDetailModel();
            detail.idEvent = 7;
            detail.startPointTime = todayStart;
            detail.eventName = "Standup";
            GeneralItem item = new GeneralItem("today");
            item.setEventDetail(detail);
            items.add(item);
        }
        assertEquals(1, items.size());
    }

    @Test
    public void dateFieldsAddMillisAndPrintTheYearsLastTwoDigits() throws Exception {
        // The result is the sum of the two arguments: 1000 + 5 = 1005.
        assertEquals(1005L, MillisDurationField.INSTANCE.addScaled(5, 1000L));

        // Its getField returns null; the printer reaches the year only through the partial, whose
        // indexOf always answers 1.
        DateTimeFieldType year = new DateTimeFieldType(0) {
            @Override
            public CalendarField getField(ZoneContext system) {
                return null;
            }
        };
        AbstractPartial monthAndYear = new AbstractPartial() {
            public int size() { return 2; }
            public CalendarField getField(int index, ZoneContext context) { return null; }
            // Index 1 holds 1987 and index 0 holds 6, so the year lookup reads 1987.
            public int getValue(int index) { return index == 1 ? 1987 : 6; }
            public int indexOf(DateTimeFieldType type) { return 1; }
            public boolean isSupported(DateTimeFieldType type) { return true; }
            public ZoneContext getChronology() { return null; }
        };
        StringBuilder printed = new StringBuilder();
        // Prints only the last two digits of 1987.
        new TwoDigitYearField(year, 2000, false).appendTwoDigitYear(printed, monthAndYear, Locale.US);
        assertEquals("87", printed.toString());
    }

    @Test
    public void gregorianCalendarsKeepTheirCalendarSystem() {
        GregorianCalendar calendar = new GregorianCalendar();
        // A Gregorian change date of Long.MIN_VALUE makes GregorianCalendar purely Gregorian, so
        // the converter must report "Gregorian".
        calendar.setGregorianChange(new Date(Long.MIN_VALUE));
        assertEquals("Gregorian", ((TypeConverter.AssembledCalendarSystem) TypeConverter.calendarType.toDateTime(calendar)).calendar);
        // A change date of Long.MAX_VALUE makes it purely Julian, so the converter must report
        // "Julian".
        calendar.setGregorianChange(new Date(Long.MAX_VALUE));
        assertEquals("Julian", ((TypeConverter.AssembledCalendarSystem) TypeConverter.calendarType.toDateTime(calendar)).calendar);
    }

    @Test
    public void anIntegerValueCallbackAlsoAnswersTheLastKeyframe() {
        Keyframe last = new Keyframe(10, 20, 0f, null);
        KeyframeAnimation animation = new KeyframeAnimation(1, Collections.singletonList(last));
        // A callback with the fixed value 7 overrides whatever the keyframe holds.
        animation.setValueCallback(new LottieValueCallback<>(7));

        // Even for the final keyframe at progress 0.5, getValue answers the callback's 7.
        assertEquals(7, animation.getValue(last, 0.5f));
    }
}
