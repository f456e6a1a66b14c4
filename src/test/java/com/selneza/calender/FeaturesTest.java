/*
 * Robolectric tests drive the calendar app's screens, receivers, launcher aliases and home-screen
 * widget against a CalendarStoreProvider running in the test process. setUp pins the default zone
 * to UTC, registers the provider, grants calendar permissions and creates the calendar whose id
 * the insert helpers use; tearDown restores the saved zone and locale. Each test puts events and
 * reminders into the store, then builds an activity, service or receiver and advances the main
 * looper with idle. It then reads the outcome from views, shadows, SharedPreferences or
 * EventRepository. Tests that build MainActivity unregister it from the process-wide EventBus so
 * later tests do not reach it.
 */
package com.selneza.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.calendar.CalendarStoreProvider;
import com.selneza.calender.activity.EventInfoActivity;
import com.selneza.calender.activity.HolidayCountryActivity;
import com.selneza.calender.activity.LanguageActivity;
import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.activity.SearchHolidayActivity;
import com.selneza.calender.activity.SettingActivity;
import com.selneza.calender.model.CountryModel;
import com.selneza.calender.model.EventDetailModel;
import com.selneza.calender.model.EventInfoModel;
import com.selneza.calender.reciver.AlarmReceiver;
import com.selneza.calender.reciver.EventNotificationReceiver;
import com.selneza.calender.utils.PrefClass;
import com.selneza.calender.widget.CalendarWidgetClass;
import com.selneza.calender.widget.MyWidgetService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Holiday countries, event search, settings, reminders, the dated icon, the widget. */
@RunWith(RobolectricTestRunner.class)
public class FeaturesTest {
    /**
     * One minute in milliseconds; 24 * 60 * MINUTE is 86,400,000 ms, which the tests add to move a
     * time to the same hour of the next day.
     */
    private static final long MINUTE = 60_000L;

    /**
     * Set anew in every setUp from RuntimeEnvironment, so each test works on that test's
     * application and its fresh SharedPreferences.
     */
    private Application app;
    /**
     * Holds the JVM default zone from before setUp, because setUp replaces the default with UTC
     * and tearDown must put it back for later test classes.
     */
    private TimeZone savedZone;
    private Locale savedLocale;
    /**
     * Id of the calendar made in setUp; insertEvent files every event it creates under this
     * calendar.
     */
    private long calendarId;

    /**
     * Runs before each test, so every test starts with a UTC default zone, an empty store holding
     * one calendar, and calendar permissions already granted.
     */
    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        savedLocale = Locale.getDefault();
        // With UTC as the default, Calendar.getInstance, todayAt and CalendarDate day boundaries
        // agree on every host; the reminder test's expected text of 10:00 to 11:00 for todayAt(10)
        // relies on this.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        app = RuntimeEnvironment.getApplication();
        // AppUtils2 keeps the default preferences of the first context it saw.
        AppUtils2.Companion.setDefaultPrefs(null);
        // Binds the provider to CalendarContract.AUTHORITY, so the content resolver sends every
        // CalendarContract URI in these tests, including the Reminders insert in addReminder, to
        // it.
        Robolectric.setupContentProvider(CalendarStoreProvider.class, CalendarContract.AUTHORITY);
        // Grants the permissions up front, so code that checks for calendar access before reading
        // or writing events finds it granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // The calendar is named by an account string, and the returned row id is kept for every
        // event the test inserts.
        calendarId = StandInStore.calendar(app, "me@mail.com");
    }

    /**
     * Undoes the process-wide defaults set in setUp; without this, the UTC zone would stay in
     * force for any test class that runs after this one.
     */
    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
        Locale.setDefault(savedLocale);
    }

    /**
     * Builds the event's columns through StandInStore.event and inserts it, returning its row id;
     * withAlarm sets HAS_ALARM to 1 or 0, and the reminder tests pass true so the store schedules
     * their alarm.
     */
    private long insertEvent(String title, long start, long end, boolean withAlarm) {
        ContentValues values = StandInStore.event(calendarId, title, start, end);
        values.put(CalendarContract.Events.HAS_ALARM, withAlarm ? 1 : 0);
        return StandInStore.insert(app, values);
    }

    /**
     * Adds an alert reminder `minutes` before the event's start; with 10 minutes and a start an
     * hour away, the store's alarm falls 50 minutes from now, which reminderPostsNotification
     * checks.
     */
    private void addReminder(long eventId, int minutes) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, eventId);
        values.put(CalendarContract.Reminders.MINUTES, minutes);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        app.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, values);
    }

    /**
     * Returns today at the given hour in the default zone, which setUp makes UTC, with minutes,
     * seconds and milliseconds zeroed; todayAt(12) and todayAt(13) bound a one-hour event.
     */
    private static long todayAt(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Advances the main looper's clock by millis and runs every task due by then; idle(0) runs
     * only what is already due, such as posted clicks and recreations.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Measures the list at an exact 1080 by 1920 and lays it out so the adapter binds holders;
     * positions that do not fit on screen yield null, which callers check.
     */
    private static RecyclerView.ViewHolder layOut(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Reads the country name shown in a row of the holiday-country list.
     */
    private static String nameOf(RecyclerView.ViewHolder holder) {
        return ((TextView) holder.itemView.findViewById(R.id.tvCountryName)).getText().toString();
    }

    /**
     * Finds a country's row by its displayed name, the name of Locale("", iso) in the default
     * locale; null holders are skipped, and when no row matches, the AssertionError names the ISO
     * code.
     */
    private RecyclerView.ViewHolder countryRow(HolidayCountryActivity activity, String iso) {
        RecyclerView list = activity.findViewById(R.id.rvCountry);
        String name = new Locale("", iso).getDisplayCountry();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = layOut(list, i);
            if (holder != null && nameOf(holder).equals(name)) {
                return holder;
            }
        }
        throw new AssertionError("no row for " + iso);
    }

    /**
     * Clicks the row and then runs 300 ms of main-looper time so any work the click posts takes
     * effect before the next tap or assertion.
     */
    private void tapCountry(HolidayCountryActivity activity, String iso) {
        countryRow(activity, iso).itemView.performClick();
        idle(300);
    }

    /**
     * Walks the day's events as a linked list through nextEventNode, starting at the map entry; a
     * day with no entry gives null at once and so false.
     */
    private static boolean dayHas(HashMap<CalendarDate, EventDetailModel> days, CalendarDate day, String name) {
        for (EventDetailModel event = days.get(day); event != null; event = event.nextEventNode) {
            if (name.equals(event.eventName)) {
                return true;
            }
        }
        return false;
    }

    // Countries ticked and committed with Done put their holidays into the calendar.
    @Test
    public void chosenHolidayCountriesShowTheirHolidays() {
        // setup() runs the activity through create, start and resume, so the country list is shown
        // and rows can be tapped.
        HolidayCountryActivity activity = Robolectric.buildActivity(HolidayCountryActivity.class).setup().get();
        tapCountry(activity, "US");
        tapCountry(activity, "FR");
        activity.findViewById(R.id.tvDone).performClick();
        assertTrue(activity.isFinishing());

        // The saved list is written by Done, so both taps appear here only after the click above.
        ArrayList<CountryModel> saved = PrefClass.getSavedHolidayList(app);
        assertEquals(2, saved.size());
        // The range spans one month of the year, so both countries' national holidays fall inside
        // it.
        HashMap<CalendarDate, EventDetailModel> days = EventRepository.getEventsInRange(app, new CalendarDate(2026, 7, 1), new CalendarDate(2026, 7, 31));
        assertTrue(dayHas(days, new CalendarDate(2026, 7, 4), "Independence Day"));
        // The French name is written with a Unicode escape so the accented letter matches whatever
        // the source encoding is.
        assertTrue(dayHas(days, new CalendarDate(2026, 7, 14), "F\u00eate nationale"));
        // isHoliday is read from the first node of that day's chain, the one the map holds.
        assertTrue(days.get(new CalendarDate(2026, 7, 4)).isHoliday);
    }

    // Done's refresh reaches the main screen: its agenda lists the chosen country's holidays.
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void doneShowsTheHolidaysOnTheMainScreen() throws InterruptedException {
        // Stores the flag as false in MyCountryPref before MainActivity is built, so the main
        // screen is built with the flag already set.
        app.getSharedPreferences("MyCountryPref", 0).edit().putBoolean("pref_is_app_launch_first", false).commit();
        // The controller is kept so later checks can read the same activity's agenda after the
        // holiday screen has done its work.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        idle(100);
        // Checks the agenda first, so the later assertion shows that Done caused the holiday to
        // appear.
        assertFalse(agendaHas(main.get(), "Independence Day"));

        HolidayCountryActivity activity = Robolectric.buildActivity(HolidayCountryActivity.class).setup().get();
        tapCountry(activity, "US");
        activity.findViewById(R.id.tvDone).performClick();
        // Polls for up to 250 rounds; each round sleeps 20 ms of real time for work that runs off
        // the main thread and then idles 10 ms of looper time, capping the wait near 5 seconds.
        for (int i = 0; i < 250 && !agendaHas(main.get(), "Independence Day"); i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertTrue(agendaHas(main.get(), "Independence Day"));
        // EventBus.getDefault is shared by the whole process, so the activity is removed from it
        // to keep later tests' posts from reaching a finished test's screen.
        if (EventBus.getDefault().isRegistered(main.get())) {
            EventBus.getDefault().unregister(main.get());
        }
    }

    /**
     * Matches on the start of the name rather than equality, so a row whose name carries text
     * after the holiday's name still counts; rows with a null name are skipped.
     */
    private static boolean agendaHas(MainActivity activity, String name) {
        for (EventInfoModel row : activity.eventList) {
            if (row.strEventName != null && row.strEventName.startsWith(name)) {
                return true;
            }
        }
        return false;
    }

    // A sixth country is refused with the toast; untapping frees a place.
    @Test
    public void atMostFiveCountries() {
        HolidayCountryActivity activity = Robolectric.buildActivity(HolidayCountryActivity.class).setup().get();
        // Five taps fill every allowed place, so the next tap is the one that must be refused.
        for (String iso : new String[]{"US", "GB", "IN", "DE", "FR"}) {
            tapCountry(activity, iso);
        }
        tapCountry(activity, "CA");
        // The refusal is shown only as a toast, which ShadowToast records in place of the screen.
        assertEquals(app.getString(R.string.msg_toast_max_5_countries), ShadowToast.getTextOfLatestToast());
        assertEquals(5, PrefClass.getSelectHolidayList(app).size());
        // Untapping GB drops the selection to four, so CA then fits and the count goes back to
        // five.
        tapCountry(activity, "GB");
        tapCountry(activity, "CA");
        assertEquals(5, PrefClass.getSelectHolidayList(app).size());
        // contains compares using CountryModel.equals, here against a model that carries only the
        // code.
        assertTrue(PrefClass.getSelectHolidayList(app).contains(new CountryModel("CA", null, null)));
    }

    // Back leaves without committing and restores the selection the screen opened with.
    @Test
    public void backDiscardsTheSelection() {
        HolidayCountryActivity activity = Robolectric.buildActivity(HolidayCountryActivity.class).setup().get();
        tapCountry(activity, "DE");
        // The tap alone writes the selection list, before any Done; the saved list stays empty.
        assertEquals(1, PrefClass.getSelectHolidayList(app).size());
        // Back is sent through the dispatcher so the activity's registered back callback runs,
        // just as a system back press would.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(PrefClass.getSelectHolidayList(app).isEmpty());
        assertTrue(PrefClass.getSavedHolidayList(app).isEmpty());
    }

    // The search box narrows the list; no match shows the no-data view.
    @Test
    public void countrySearchFiltersTheList() throws InterruptedException {
        // The screen opens with the full country list; the search edit filters it as its text
        // changes.
        HolidayCountryActivity activity = Robolectric.buildActivity(HolidayCountryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvCountry);
        ((EditText) activity.findViewById(R.id.searchEdit)).setText("FRA");
        // Waits up to 50 rounds of 20 ms sleep plus 10 ms idle for the filter to leave a single
        // row, since the filtered list is not ready when setText returns.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(20);
            idle(10);
        }
        // FRA matches only one country, whose row is then laid out to check its name.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(new Locale("", "FR").getDisplayCountry(), nameOf(layOut(list, 0)));
        View clear = activity.findViewById(R.id.clearIcon);
        // Typing text makes the clear icon visible.
        assertEquals(View.VISIBLE, clear.getVisibility());
        // The clear button carries its word, unlike an unticked country's circle.
        assertEquals(app.getString(R.string.features_clear), ((TextView) ((ViewGroup) clear.getParent()).getChildAt(1)).getText().toString());
        ((EditText) activity.findViewById(R.id.searchEdit)).setText("zzz");
        for (int i = 0; i < 50 && activity.findViewById(R.id.noDataLayout).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataLayout).getVisibility());
    }

    // The search lists the user's events whose names match, in any case.
    @Test
    public void searchFindsEventsOfTheStore() {
        // Starts tomorrow at 10:00 UTC, so both events lie in the future and inside the range
        // loaded just below.
        long start = todayAt(10) + 24 * 60 * MINUTE;
        insertEvent("Team Meeting", start, start + 60 * MINUTE, false);
        insertEvent("Dentist", start, start + 30 * MINUTE, false);
        // The main screen's load fills the events the search reads.
        EventRepository.getEventsInRange(app, new CalendarDate(start).minusDays(1), new CalendarDate(start).plusDays(1));

        // The search screen is built only after the load above, because it searches the events
        // that load filled.
        SearchHolidayActivity activity = Robolectric.buildActivity(SearchHolidayActivity.class).setup().get();
        SearchView searchView = activity.findViewById(R.id.searchView);
        // Passing false sets the text without submitting it, so the list filters on the text
        // alone; the upper-case query still finds the mixed-case title.
        searchView.setQuery("TEAM", false);
        RecyclerView list = activity.findViewById(R.id.rvSearch);
        // Only Team Meeting matches, so one row is left; Dentist is filtered out.
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = layOut(list, 0);
        assertEquals("Team Meeting", ((TextView) row.itemView.findViewById(R.id.tvtitle)).getText().toString());

        // A leading space is trimmed away.
        searchView.setQuery(" dent", false);
        // The query shown in the box has lost its space, and dent, in lower case, still finds
        // Dentist.
        assertEquals("dent", searchView.getQuery().toString());
        assertEquals(1, list.getAdapter().getItemCount());

        // Clicking the only row starts the details screen, and shadowOf records the intent in
        // place of launching it.
        layOut(list, 0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventInfoActivity.class.getName(), next.getComponent().getClassName());
        // The clicked event travels in the Event extra as a serializable EventDetailModel, so its
        // name arrives unchanged.
        assertEquals("Dentist", ((EventDetailModel) next.getSerializableExtra("Event")).eventName);

        // Back first clears the query, then leaves.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The first back only empties the query, so the activity is not yet finishing.
        assertEquals("", searchView.getQuery().toString());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // The same month of the next year gets its own header.
    @Test
    public void searchHeadsTheSameMonthOfTheNextYear() {
        // A year apart, both events fall in the same month, so the second needs a header that
        // shows its year.
        long start = todayAt(10) + 24 * 60 * MINUTE;
        Calendar nextYear = Calendar.getInstance();
        nextYear.setTimeInMillis(start);
        nextYear.add(Calendar.YEAR, 1);
        insertEvent("Team Meeting", start, start + 60 * MINUTE, false);
        insertEvent("Team Lunch", nextYear.getTimeInMillis(), nextYear.getTimeInMillis() + 60 * MINUTE, false);
        // The loaded range runs from the day before the first event to the day after the second,
        // so both are in memory for the search.
        EventRepository.getEventsInRange(app, new CalendarDate(start).minusDays(1), new CalendarDate(nextYear.getTimeInMillis()).plusDays(1));

        SearchHolidayActivity activity = Robolectric.buildActivity(SearchHolidayActivity.class).setup().get();
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("team", false);
        RecyclerView list = activity.findViewById(R.id.rvSearch);
        // The lower-case query matches both Team events, giving two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the event of the next year, whose header must be visible even though the
        // month matches the row above it.
        TextView header = layOut(list, 1).itemView.findViewById(R.id.textHeader);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertTrue(header.getText().toString().endsWith(String.valueOf(nextYear.get(Calendar.YEAR))));
    }

    // A theme chosen in settings is saved and used, and back restarts the main screen.
    @Test
    public void themeFromSettingsTakesEffect() {
        // The controller is kept because, once the theme is picked, its get returns the recreated
        // screen, checked at the end of this test.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        activity.findViewById(R.id.llTheme).performClick();
        // ShadowDialog gives the dialog the click above opened, so its theme options can be
        // clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvDark).performClick();
        // idle(0) runs the work the pick posted, including the screen's recreation, before the
        // stored theme is read.
        idle(0);
        assertEquals("dark", AppUtils2.getThemeName(app));

        // A freshly built screen reads the stored theme, so the checks that follow prove the pick
        // was saved and not only shown.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(app.getString(R.string.theme_dark), ((TextView) reopened.findViewById(R.id.tvThemeName)).getText().toString());
        // Resolving text_color1 from the activity's theme shows which theme is applied: under the
        // dark theme it resolves to white.
        TypedArray colors = reopened.getTheme().obtainStyledAttributes(new int[]{R.attr.text_color1});
        assertEquals(app.getColor(R.color.white), colors.getColor(0, 0));
        // Recycling hands the TypedArray back to the framework after its one value is read.
        colors.recycle();

        // The pick recreated the screen; its back now restarts the main screen.
        SettingActivity recreated = controller.get();
        // The back press goes to the recreated instance, which starts the main screen and
        // finishes.
        recreated.getOnBackPressedDispatcher().onBackPressed();
        Intent next = shadowOf(recreated).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(recreated.isFinishing());
    }

    // The language row opens the language screen for settings, and the saved language is used.
    @Test
    public void languageFromSettingsTakesEffect() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.llLanguage).performClick();
        // The click starts LanguageActivity rather than changing the language in place.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // fromSetting marks that the language screen was opened from settings rather than from the
        // app's first launch.
        assertTrue(next.getBooleanExtra("fromSetting", false));

        // Stores the language straight under CalSelectedLang in VidCalendarPref, as the language
        // screen would, without driving that screen.
        app.getSharedPreferences("VidCalendarPref", Context.MODE_PRIVATE).edit().putString("CalSelectedLang", "fr").commit();
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The new settings screen's resources carry French as their first locale, so strings and
        // layout follow the stored language.
        assertEquals("fr", reopened.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    // Dark and the saved language reach the main screen before its layout is made.
    @Test
    public void themeAndLanguageReachTheMainScreenFromItsFirstFrame() {
        // Dark is picked through the real dialog, so it is stored the same way as in
        // themeFromSettingsTakesEffect.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.llTheme).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDark).performClick();
        idle(0);
        app.getSharedPreferences("VidCalendarPref", Context.MODE_PRIVATE).edit().putString("CalSelectedLang", "fr").commit();
        app.getSharedPreferences("MyCountryPref", 0).edit().putBoolean("pref_is_app_launch_first", false).commit();

        // Only create() runs, with no start or resume, so the checks read the state the main
        // screen has right after onCreate.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).create().get();
        // The toolbar's ColorDrawable already holds the dark colour, so the theme was applied
        // before the layout was inflated.
        assertEquals(app.getColor(R.color.dark_color), ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals("fr", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // onCreate alone registered the activity on the shared bus, so it is unregistered here
        // even though the screen never resumed.
        EventBus.getDefault().unregister(main);
    }

    // The alias of each day shows that day's logo, which differs from the day before's.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void todaysAliasShowsTodaysLogo() throws Exception {
        // Native graphics mode lets Canvas draw real pixels, which colorOf needs to tell icons
        // apart.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int today = aliasColor(day);
        // The drawable EventRepository gives for the day must match today's alias icon pixel for
        // pixel at the centre.
        assertEquals(colorOf(EventRepository.INSTANCE.getDayLogoDrawable(activity)), today);
        // On the first of the month the day before is taken as 31, so for the 1st the check is
        // against AliasIcon31; on the 15th it is against AliasIcon14.
        assertNotEquals(aliasColor(day == 1 ? 31 : day - 1), today);
    }

    /**
     * Builds the alias name from the package, .aliasesIcon.AliasIcon and the day number;
     * MATCH_DISABLED_COMPONENTS lets the lookup find aliases that are currently disabled.
     */
    private int aliasColor(int day) throws PackageManager.NameNotFoundException {
        ComponentName alias = new ComponentName(app, app.getPackageName() + ".aliasesIcon.AliasIcon" + day);
        PackageManager packageManager = app.getPackageManager();
        return colorOf(packageManager.getActivityInfo(alias, PackageManager.MATCH_DISABLED_COMPONENTS).loadIcon(packageManager));
    }

    /**
     * Draws the icon into a 48 by 48 ARGB bitmap and returns the centre pixel at (24, 24), so two
     * icons compare by that one colour.
     */
    private static int colorOf(Drawable icon) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 48, 48);
        icon.draw(new Canvas(bitmap));
        return bitmap.getPixel(24, 24);
    }

    /**
     * Delivers the store's EVENT_REMINDER broadcast to the manifest's receiver. Robolectric keeps
     * only the actions of a manifest filter (not its content: data scheme), so it would not route
     * this intent itself.
     */
    private void deliverReminder(ShadowAlarmManager.ScheduledAlarm alarm) {
        // The alarm's PendingIntent keeps the broadcast intent the store built, read back through
        // its shadow.
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        // The check on the action makes sure the alarm is the store's reminder before the receiver
        // is called directly.
        assertEquals(CalendarContract.ACTION_EVENT_REMINDER, broadcast.getAction());
        new EventNotificationReceiver().onReceive(app, broadcast);
    }

    // The calendar store's reminder alarm posts the event's notification.
    @Test
    public void reminderPostsNotification() {
        // Starts an hour from now so the reminder 10 minutes before is still in the future and
        // gets scheduled.
        long start = System.currentTimeMillis() + 60 * MINUTE;
        long eventId = insertEvent("Standup", start, start + 15 * MINUTE, true);
        addReminder(eventId, 10);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
        // The trigger is start minus 10 minutes, matching the reminder's MINUTES value.
        assertEquals(start - 10 * MINUTE, alarm.triggerAtTime);
        deliverReminder(alarm);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // One event gives exactly one notification.
        assertEquals(1, posted.size());
        assertEquals("Standup", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The event id, cast to int, is recorded among the posted notification ids; the second
        // delivery below checks that same event again.
        assertTrue(PrefClass.getNotificationIdList(app).contains((int) eventId));
        // Its text is the time range, ending with the end time.
        assertTrue(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString()
                .endsWith(" - " + EventNotificationReceiver.timeAmPmFormat.format(start + 15 * MINUTE)));
        // The notification's content intent opens the event's details with the event as the Event
        // extra.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(EventInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Standup", ((EventDetailModel) open.getSerializableExtra("Event")).eventName);

        // An event whose reminder was posted is not posted again.
        manager.cancelAll();
        deliverReminder(alarm);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    // Events whose reminders fall at the same time each get their notification.
    @Test
    public void remindersAtTheSameTimeEachPostANotification() {
        // Both events start at the same moment with the same 10-minute reminder, so the store
        // fires one alarm for both.
        long start = todayAt(10) + 24 * 60 * MINUTE;
        addReminder(insertEvent("Standup", start, start + 15 * MINUTE, true), 10);
        addReminder(insertEvent("Review", start, start + 30 * MINUTE, true), 10);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        deliverReminder(shadowOf(alarmManager).peekNextScheduledAlarm());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // That single delivery produces two notifications, one for each event.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
    }

    // An untitled event without a colour of its own gets its reminder, and
    // the event it opens keeps the colour worked out for it.
    @Test
    public void anUntitledEventsReminderKeepsItsColour() {
        long start = todayAt(10) + 24 * 60 * MINUTE;
        // A null title is inserted, and no colour is set on the event.
        addReminder(insertEvent(null, start, start + 15 * MINUTE, true), 10);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        deliverReminder(shadowOf(alarmManager).peekNextScheduledAlarm());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        // The event carried by the notification's intent has the app's default event colour,
        // defaultEvent_col.
        assertEquals(app.getColor(R.color.defaultEvent_col), ((EventDetailModel) open.getSerializableExtra("Event")).eventColor);
    }

    // A repeating event's reminder ends its time range after the event's DURATION.
    @Test
    public void aRepeatingEventsReminderShowsItsEnd() {
        long start = todayAt(10) + 24 * 60 * MINUTE;
        // The event is built with start as its end, then DTEND is nulled and DURATION set, because
        // a recurring event in CalendarContract carries a DURATION rather than a DTEND.
        ContentValues values = StandInStore.event(calendarId, "Standup", start, start);
        values.putNull(CalendarContract.Events.DTEND);
        values.put(CalendarContract.Events.DURATION, "PT1H");
        // The daily rule makes this a repeating event, so its end time must be derived from
        // DURATION.
        values.put(CalendarContract.Events.RRULE, "FREQ=DAILY");
        values.put(CalendarContract.Events.HAS_ALARM, 1);
        addReminder(StandInStore.insert(app, values), 10);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        deliverReminder(shadowOf(alarmManager).peekNextScheduledAlarm());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        // Start is 10:00 UTC and PT1H adds one hour, so the text reads 10:00 to 11:00 AM.
        assertEquals("10:00 - 11:00 AM", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    // With the settings switch off, the reminder posts nothing.
    @Test
    public void noReminderWhenNotificationsAreOff() {
        // The switch starts checked, so one click turns notifications off before the event is
        // inserted.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchCompat notifications = settings.findViewById(R.id.switchNotification);
        assertTrue(notifications.isChecked());
        notifications.performClick();

        long start = System.currentTimeMillis() + 60 * MINUTE;
        long eventId = insertEvent("Standup", start, start + 15 * MINUTE, true);
        addReminder(eventId, 10);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The reminder is delivered as in the other tests; the receiver must post nothing while
        // the setting is off.
        deliverReminder(shadowOf(alarmManager).peekNextScheduledAlarm());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    // The alarm set at boot enables today's launcher alias and disables the old one.
    @Test
    public void alarmSwitchesTheAliasToToday() {
        // Today's day of month picks the alias that must end up enabled.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The stale alias is AliasIcon5, or AliasIcon6 when today is the 5th, so it never equals
        // today's alias.
        String old = day == 5 ? "AliasIcon6" : "AliasIcon5";
        // setPackage limits the broadcast to this app's receivers, which answer boot by scheduling
        // the alias alarm.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        idle(0);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
        // The next scheduled alarm targets AlarmReceiver; that alarm is fired below.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        PackageManager packageManager = app.getPackageManager();
        ComponentName oldAlias = new ComponentName(app, app.getPackageName() + ".aliasesIcon." + old);
        ComponentName todayAlias = new ComponentName(app, app.getPackageName() + ".aliasesIcon.AliasIcon" + day);
        // The next three steps fake a stale state: today's alias disabled, the old alias enabled,
        // and the preference naming the old alias, so the alarm has something to switch.
        packageManager.setComponentEnabledSetting(todayAlias, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(oldAlias, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_date_change_activity", old).commit();

        // Firing through the shadow sends the alarm's PendingIntent, and idle(0) lets the receiver
        // run.
        shadowOf(alarmManager).fireAlarm(alarm);
        idle(0);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(todayAlias));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packageManager.getComponentEnabledSetting(oldAlias));
        // The preference now names today's alias, so the next switch knows which alias to disable.
        assertEquals("AliasIcon" + day, PreferenceManager.getDefaultSharedPreferences(app).getString("pref_date_change_activity", null));
    }

    /**
     * Applies the factory's RemoteViews for a position into a real view under a FrameLayout
     * parent, then reads the event name text.
     */
    private static String rowName(RemoteViewsService.RemoteViewsFactory factory, int position, Context context) {
        RemoteViews row = factory.getViewAt(position);
        View view = row.apply(context, new FrameLayout(context));
        return ((TextView) view.findViewById(R.id.tvEventName)).getText().toString();
    }

    /** A widget on the home screen, and its row factory with the store's rows read. */
    private RemoteViewsService.RemoteViewsFactory widgetRows() {
        // Registers a widget of CalendarWidgetClass with the widget manager, so the service's
        // factory has a widget to serve.
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(CalendarWidgetClass.class, R.layout.calendar_widget);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(MyWidgetService.class).onGetViewFactory(new Intent(app, MyWidgetService.class));
        // onDataSetChanged makes the factory read the store's rows; getCount and getViewAt are
        // read only after this call.
        factory.onDataSetChanged();
        return factory;
    }

    // The widget lists today's events, and DateTimeUtils.updateCalendarWidgets refreshes it.
    @Test
    public void widgetListsTodaysEvents() {
        // Lunch falls today, and the event tomorrow falls outside the widget's day, so only one
        // row is listed.
        insertEvent("Lunch", todayAt(12), todayAt(13), false);
        insertEvent("Tomorrow's call", todayAt(12) + 24 * 60 * MINUTE, todayAt(13) + 24 * 60 * MINUTE, false);
        RemoteViewsService.RemoteViewsFactory factory = widgetRows();
        assertEquals(1, factory.getCount());
        assertEquals("Lunch", rowName(factory, 0, app));

        insertEvent("Gym", todayAt(18), todayAt(19), false);
        // updateCalendarWidgets runs the app's refresh; onDataSetChanged is called again so this
        // factory rereads the store.
        DateTimeUtils.updateCalendarWidgets(app);
        factory.onDataSetChanged();
        assertEquals(2, factory.getCount());
        // Gym at 18:00 comes after Lunch at 12:00, so it is row 1.
        assertEquals("Gym", rowName(factory, 1, app));
    }

    // An untitled event without a colour of its own is listed on the widget.
    @Test
    public void theWidgetListsAnUntitledEvent() {
        insertEvent(null, todayAt(12), todayAt(13), false);
        RemoteViewsService.RemoteViewsFactory factory = widgetRows();
        assertEquals(1, factory.getCount());
        // A null title shows the app's no-title string rather than an empty row.
        assertEquals(app.getString(R.string.msg_title_no_title), rowName(factory, 0, app));
    }

    // Tapping a widget row opens that event's details.
    @Test
    public void aWidgetRowOpensItsEvent() {
        insertEvent("Lunch", todayAt(12), todayAt(13), false);
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // Keeps the widget id so the view the widget manager inflated for it can be fetched.
        int widgetId = shadowOf(widgets).createWidget(CalendarWidgetClass.class, R.layout.calendar_widget);
        // The list inside the widget's view carries the click template that a row's fill-in intent
        // completes.
        ListView list = shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.lvWidgetEvents);
        MyWidgetService service = Robolectric.setupService(MyWidgetService.class);
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(new Intent(app, MyWidgetService.class));
        factory.onDataSetChanged();
        // The home screen's list marks each row it gets from the factory as a collection item.
        RemoteViews rowViews = factory.getViewAt(0);
        // With this flag the row's click is sent through the list's template and not as a
        // standalone click.
        rowViews.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        // Inflating the row with the widget's list as its parent puts it under that list's click
        // handling.
        View row = rowViews.apply(app, list);
        // A one-item adapter that always returns the inflated row gives the list exactly the view
        // the factory made.
        list.setAdapter(new ArrayAdapter<View>(app, 0, new View[]{row}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row;
            }
        });
        // Measure and layout attach the row to the list, so an item click at position 0 finds it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // The click goes through the list's item-click path, the one the widget's template listens
        // on.
        list.performItemClick(row, 0, 0);

        // The started activity is read from the application's shadow, because a widget click
        // starts it from the application context.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(EventInfoActivity.class.getName(), opened.getComponent().getClassName());
        EventInfoActivity info = Robolectric.buildActivity(EventInfoActivity.class, opened).setup().get();
        // The details screen built from that intent shows Lunch, so the row's fill-in carried the
        // right event.
        assertEquals("Lunch", info.binding.eventNameText.getText().toString());
    }
}
