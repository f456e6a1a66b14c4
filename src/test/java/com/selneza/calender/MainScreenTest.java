/*
 * Robolectric tests drive the main calendar screen through its whole lifecycle. They cover loading
 * events into the month pager and agenda, the drawer and account filters, permission dialogs, the
 * back-press exit flow, alarms, the launcher icon alias, and the update and review prompts. Each
 * test gets a fresh bus, a fresh broadcast manager and a registered calendar provider from setUp.
 * It then seeds events with addEvent, starts the screen with launch() (which keeps the controller)
 * and polls with waitFor until background loading puts rows into eventList. tearDown unregisters
 * the screen afterwards, because no test destroys it on the way out.
 */
package com.selneza.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.providers.calendar.CalendarStoreProvider;
import com.selneza.calender.activity.AddEventActivity;
import com.selneza.calender.activity.EventInfoActivity;
import com.selneza.calender.activity.HolidayCountryActivity;
import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.activity.SearchHolidayActivity;
import com.selneza.calender.activity.SettingActivity;
import com.selneza.calender.activity.SplashActivity;
import com.selneza.calender.customview.MonthViewCalendar;
import com.selneza.calender.customview.MonthViewTopCalendar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.selneza.calender.calads.utils.AdsIDClass;
import com.selneza.calender.model.EventInfoModel;
import com.selneza.calender.model.UserModel;
import com.selneza.calender.reciver.AlarmReceiver;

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
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest {
    /**
     * Read and write calendar access are granted together and passed as the permissions array of
     * the calendar results. The grant-result arrays in the tests hold one entry per element, in
     * this order.
     */
    private static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    /**
     * Set in setUp and used for preferences, shadows, the broadcast manager and intent checks.
     */
    private Application app;
    /**
     * Assigned only by launch(), so it stays null in a test that never launches; tearDown checks
     * for that before unregistering.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // a new process: no screen of an earlier test still hears the bus or the local broadcasts
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The same reset for LocalBroadcastManager: getInstance creates a new manager once
        // mInstance is null. It must run before launch so the refresh receiver lands on the new
        // manager.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        app = RuntimeEnvironment.getApplication();
        // Reset before every test so nothing an earlier test set on it is seen by this one.
        AppUtils2.Companion.setDefaultPrefs(null);
        // Backs CalendarContract queries with CalendarStoreProvider under the standard authority,
        // so both the screen's reads and addEvent's inserts reach the same store.
        Robolectric.setupContentProvider(CalendarStoreProvider.class, CalendarContract.AUTHORITY);
        // commit() writes synchronously, so the screen reads false at launch and skips its
        // first-launch path. firstLaunchSetsTodaysIconAlias overwrites this with true before
        // launching.
        app.getSharedPreferences("MyCountryPref", 0).edit().putBoolean("pref_is_app_launch_first", false).commit();
    }

    /** A test's screen is never destroyed, so its bus subscription and refresh receiver are dropped here; it must not hear the next test's posts. */
    @After
    public void tearDown() {
        // Null when the test never launched a screen, and there is then nothing to unregister.
        if (controller != null) {
            if (EventBus.getDefault().isRegistered(controller.get())) EventBus.getDefault().unregister(controller.get());
            // The receiver instance comes from the screen itself, so the same object it registered
            // is the one removed.
            LocalBroadcastManager.getInstance(app).unregisterReceiver(controller.get().getRefreshReceiver());
        }
    }

    /**
     * Builds a one-hour event starting at 10:00 local time, dayOffset days from now. For example,
     * offset 2 gives 10:00 to 11:00 two days ahead (3600000 ms is one hour). Calendar.add carries
     * over month ends, and the seconds and milliseconds of the current time stay in the start.
     */
    private void addEvent(long calendarId, String title, int dayOffset) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, dayOffset);
        start.set(Calendar.HOUR_OF_DAY, 10);
        start.set(Calendar.MINUTE, 0);
        StandInStore.insert(app, StandInStore.event(calendarId, title, start.getTimeInMillis(), start.getTimeInMillis() + 3600000L));
    }

    /**
     * setup() runs create, start, post-create, resume and visible. The controller is kept for
     * tearDown and for tests that step the lifecycle further.
     */
    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        return controller.get();
    }

    /**
     * Runs only the main-looper tasks already due; the looper clock does not move.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the drawer animation run to its end: DrawerLayout moves its drawer while drawing. */
    private void settle() {
        // Advancing the clock two seconds runs the delayed animation steps. Drawing the decor into
        // a bitmap of its own size then lets DrawerLayout apply the drawer position. The decor
        // must already have a non-zero size, or createBitmap throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View decor = controller.get().getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        // Runs whatever the draw pass posted.
        idle();
    }

    /** Presses back until the exit (rate) dialog shows: each press closes one layer first. */
    private void backToExitDialog(MainActivity activity) {
        // At most four presses, stopping as soon as the exit dialog exists. Each press is followed
        // by settle so the closing drawer or view finishes before the next press.
        for (int i = 0; i < 4 && activity.getExitDialog() == null; i++) {
            activity.getOnBackPressedDispatcher().onBackPressed();
            settle();
        }
        assertTrue(activity.getExitDialog().isShowing());
    }

    /**
     * Polls up to 1000 times, 20 ms apart, for a limit of about 20 seconds. The real sleep lets
     * background loading threads progress, and idle() delivers the results they post to the main
     * thread.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // The message names the failure when the limit is reached without the condition.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /**
     * Returns the index of the first row of type 0 whose name starts with title, or -1 if there is
     * none. The match is by prefix, so a row whose name carries extra text after the title still
     * matches.
     */
    private static int rowOf(MainActivity activity, String title) {
        for (int i = 0; i < activity.eventList.size(); i++) {
            EventInfoModel row = activity.eventList.get(i);
            if (row.evntType == 0 && row.strEventName.startsWith(title)) return i;
        }
        return -1;
    }

    /**
     * Both permissions are granted before launch, so the screen asks for neither. One calendar
     * with one event today is inserted, and the method returns only once that event's row is in
     * eventList.
     */
    private MainActivity launchWithEvents() throws InterruptedException {
        shadowOf(app).grantPermissions(CALENDAR);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        addEvent(StandInStore.calendar(app, "me@mail.com"), "Team meeting", 0);
        MainActivity activity = launch();
        waitFor(() -> rowOf(activity, "Team meeting") >= 0);
        return activity;
    }

    @Test
    public void grantedCalendarLoadsEventsIntoMonthPagerAndAgenda() throws InterruptedException {
        MainActivity activity = launchWithEvents();
        assertNotNull(activity.monthViewPager.getAdapter());
        // The month pager must open on the page that calendarView reports for today's date.
        assertEquals(activity.calendarView.getPositionForDate(new CalendarDate()), activity.monthViewPager.getCurrentItem());

        activity.findViewById(R.id.linAgenda).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.agendaMainLayout.getVisibility());
        RecyclerView list = activity.eventRecyclerView;
        int row = rowOf(activity, "Team meeting");
        // The list is measured and laid out by hand at 1080x1600 px after scrolling.
        // findViewHolderForAdapterPosition returns only holders that are laid out, and without
        // this the cast below would get null.
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        PlanItemHolder holder = (PlanItemHolder) list.findViewHolderForAdapterPosition(row);
        assertTrue(holder.itemText.getText().toString().startsWith("Team meeting"));

        // Tapping the row's text starts EventInfoActivity with the row's model under the "Event"
        // extra.
        holder.itemText.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EventInfoActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(started.getSerializableExtra("Event"));
    }

    @Test
    public void scrollingTheAgendaIntoNextMonthChangesTitle() throws InterruptedException {
        MainActivity activity = launchWithEvents();
        activity.agendaLayout.performClick();
        settle();
        RecyclerView list = activity.eventRecyclerView;
        String next = new CalendarDate().plusMonths(1).format("MMMM");
        // Scrolls 60 px per step for up to 200 steps, about 12000 px, re-measuring each time so
        // the list keeps its size. It stops once the title starts with the next month's name; the
        // assertion below reports the case where that never happens.
        for (int i = 0; i < 200 && !activity.monthNameView.getText().toString().startsWith(next); i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1600);
            list.scrollBy(0, 60);
            idle();
        }
        assertTrue(activity.monthNameView.getText().toString().startsWith(next));
    }

    @Test
    public void refusedCalendarShowsRationaleThenSettingsDialog() {
        // With the rationale flag set, the denial below leads to the rationale dialog rather than
        // straight to settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR, true);
        MainActivity activity = launch();
        // Launching without calendar access makes the screen request it with code 1011, the same
        // code passed back in the result below.
        assertEquals(1011, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Both entries are denied, matching the two permissions in CALENDAR.
        activity.onRequestPermissionsResult(1011, CALENDAR, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(activity.calendarPermissionDialog.isShowing());

        // Dismissing the rationale closes it and opens the second dialog, whose button starts the
        // app's details page in system settings for a result.
        activity.calendarPermissionDialog.findViewById(R.id.txtNotNow).performClick();
        assertFalse(activity.calendarPermissionDialog.isShowing());
        assertTrue(activity.permissionDialog.isShowing());

        activity.permissionDialog.findViewById(R.id.txtOpensetting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    @Test
    public void refusedNotificationsShowTheirDialog() {
        shadowOf(app).grantPermissions(CALENDAR);
        // Calendar access is granted, so the only request at launch is the notification one, with
        // code 2221.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        MainActivity activity = launch();
        assertEquals(2221, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity.onRequestPermissionsResult(2221, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.getNotificationPermissionDialog().isShowing());
        // Allow opens the app's notification settings and leaves the screen marked as waiting for
        // the user's return.
        activity.getNotificationPermissionDialog().findViewById(R.id.txtAllow).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(activity.getNotificationPending());
    }

    @Test
    public void monthSwipeChangesTitle() throws InterruptedException {
        MainActivity activity = launchWithEvents();
        int page = activity.monthViewPager.getCurrentItem();
        // The page changes without smooth scrolling, and idle() lets the page callback update the
        // title.
        activity.monthViewPager.setCurrentItem(page + 1, false);
        idle();
        String next = new CalendarDate().plusMonths(1).format("MMMM");
        assertTrue(activity.monthNameView.getText().toString().startsWith(next));
    }

    @Test
    public void monthTitleNamesTheMonthAndYearFromLaunchAndAfterTheAgenda() throws InterruptedException {
        MainActivity activity = launchWithEvents();
        // The title is exactly the full month name, a space and the year. It must read the same
        // after opening the agenda and pressing back, which returns to the month pager.
        String month = new CalendarDate().format("MMMM") + " " + new CalendarDate().getYear();
        assertEquals(month, activity.monthNameView.getText().toString());

        activity.agendaLayout.performClick();
        settle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertEquals(View.VISIBLE, activity.monthViewPager.getVisibility());
        assertEquals(month, activity.monthNameView.getText().toString());
    }

    @Test
    public void agendaLabelsEachWeekOnce() throws InterruptedException {
        MainActivity activity = launchWithEvents();
        CalendarDate last = null;
        // Week-label rows are type 3. Each one must fall exactly seven days after the previous
        // one, and assertNotNull below requires at least one to exist.
        for (EventInfoModel row : activity.eventList) {
            if (row.evntType != 3) continue;
            if (last != null) assertEquals(last.plusDays(7), row.strLocalDate);
            last = row.strLocalDate;
        }
        assertNotNull(last);
    }

    @Test
    public void calendarGrantedAtRunTimeShowsTodaysMonthWithTheBarCollapsed() {
        MainActivity activity = launch();
        // The grant is given to the shadow before the result arrives, so the screen's own access
        // check agrees with the granted result.
        shadowOf(app).grantPermissions(CALENDAR);
        activity.onRequestPermissionsResult(1011, CALENDAR, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        settle();
        ViewPager2 strip = activity.findViewById(R.id.viewpager);
        assertEquals(activity.calendarView.getPositionForDate(new CalendarDate()), strip.getCurrentItem());
        // A top equal to minus the total scroll range means the app bar is fully collapsed.
        assertEquals(-activity.appBarLayout.getTotalScrollRange(), activity.appBarLayout.getTop());
    }

    @Test
    public void drawerRowsOpenTheirScreensAndViews() throws InterruptedException {
        MainActivity activity = launchWithEvents();
        // The menu icon opens the start drawer, and settle lets its animation finish before
        // isDrawerOpen is checked.
        activity.menuIcon.performClick();
        settle();
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));

        activity.weekLayout.performClick();
        assertEquals(View.VISIBLE, activity.weekViewContainer.getVisibility());
        activity.yearLayout.performClick();
        assertEquals(View.VISIBLE, activity.yearViewPager.getVisibility());

        activity.settingLayout.performClick();
        // getNextStartedActivity pops started intents in order, so each check below reads the
        // intent from the click just before it.
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.countryDrawerLayout.performClick();
        Intent country = shadowOf(app).getNextStartedActivity();
        assertEquals(HolidayCountryActivity.class.getName(), country.getComponent().getClassName());
        assertTrue(country.getBooleanExtra("fromSetting", false));
        activity.searchIcon.performClick();
        assertEquals(SearchHolidayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.addEventIcon.performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(AddEventActivity.class.getName(), add.getComponent().getClassName());
        // The add screen gets a start time under START_DAY_FROM; only a positive value is checked.
        assertTrue(add.getLongExtra("START_DAY_FROM", 0) > 0);
    }

    /** Two accounts with an event today each, and the drawer open with its account rows laid out. */
    private MainActivity launchWithTwoAccountsInTheDrawer() throws InterruptedException {
        shadowOf(app).grantPermissions(CALENDAR);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        addEvent(StandInStore.calendar(app, "me@mail.com"), "Team meeting", 0);
        addEvent(StandInStore.calendar(app, "work@mail.com"), "Review", 0);
        MainActivity activity = launch();
        // Both rows must be loaded, since they come from different calendars and can arrive in
        // either order.
        waitFor(() -> rowOf(activity, "Review") >= 0 && rowOf(activity, "Team meeting") >= 0);
        activity.drawerLayout.openDrawer(GravityCompat.START);
        settle();
        // The account list is laid out by hand so that its children exist for getChildAt and
        // findViewHolderForAdapterPosition.
        activity.accountRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        activity.accountRecyclerView.layout(0, 0, 800, 1200);
        return activity;
    }

    @Test
    public void uncheckedAccountHidesItsEvents() throws InterruptedException {
        MainActivity activity = launchWithTwoAccountsInTheDrawer();
        RecyclerView accounts = activity.accountRecyclerView;
        CheckBox me = null;
        // Finds the checkbox whose label is this account's name among the laid-out rows;
        // assertNotNull fails if none matches.
        for (int i = 0; i < accounts.getChildCount(); i++) {
            CheckBox box = accounts.getChildAt(i).findViewById(R.id.cbEventType);
            if ("me@mail.com".contentEquals(box.getText())) me = box;
        }
        assertNotNull(me);
        // the day's first event is this account's; the other account's event that day stays
        me.setChecked(false);
        waitFor(() -> rowOf(activity, "Team meeting") < 0);
        assertTrue(rowOf(activity, "Review") >= 0);
    }

    // A recycled account row bound to another account leaves the first one's choice.
    @Test
    public void rebindingAnAccountRowKeepsThePreviousAccountsChoice() throws InterruptedException {
        MainActivity activity = launchWithTwoAccountsInTheDrawer();
        RecyclerView accounts = activity.accountRecyclerView;
        // Finds which adapter position holds the first account, since the two accounts may come in
        // either order.
        int me = "me@mail.com".equals(((UserModel) activity.accountAdapter.items.get(0)).getUserEmail()) ? 0 : 1;
        RecyclerView.ViewHolder holder = accounts.findViewHolderForAdapterPosition(me);
        ((CheckBox) holder.itemView.findViewById(R.id.cbEventType)).setChecked(false);
        waitFor(() -> rowOf(activity, "Team meeting") < 0);

        // the row is recycled for the other, still shown account
        activity.accountAdapter.onBindViewHolder(holder, 1 - me);
        assertFalse(((UserModel) activity.accountAdapter.items.get(me)).isUserSelect());
    }

    // With no stored account list the drawer opens with no account rows.
    @Test
    public void drawerOpensWhenTheStoredAccountsAreGone() throws InterruptedException {
        MainActivity activity = launchWithEvents();
        // Opening and closing the drawer once fills the adapter from the stored account list,
        // which the count check confirms before that list is removed.
        activity.drawerLayout.openDrawer(GravityCompat.START);
        settle();
        activity.drawerLayout.closeDrawers();
        settle();
        assertTrue(activity.accountAdapter.getItemCount() > 0);
        app.getSharedPreferences("MyCountryPref", 0).edit().remove("event_account_list").commit();
        // Reopening after the stored list is removed must still open the drawer and leave the
        // adapter empty.
        activity.drawerLayout.openDrawer(GravityCompat.START);
        settle();
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(0, activity.accountAdapter.getItemCount());
    }

    // Without calendar access the Agenda opens, and the bar expands over it with no rows.
    @Test
    public void expandingTheBarOverAnEmptyAgendaDoesNotCrash() throws InterruptedException {
        // without calendar access: no month pages and an agenda with no rows
        MainActivity activity = launch();
        // Opening the agenda without calendar access shows it with no rows laid out.
        activity.agendaLayout.performClick();
        settle();
        assertEquals(View.VISIBLE, activity.agendaMainLayout.getVisibility());
        assertEquals(0, activity.eventRecyclerView.getChildCount());
        // Expanding without animation must leave appBarOffset at 0, the fully expanded offset,
        // even though the list has no rows.
        activity.appBarLayout.setExpanded(true, false);
        settle();
        assertEquals(0, activity.appBarOffset);
    }

    // A link no app opens is dropped.
    @Test
    public void linkWithNoAppToOpenItDoesNotCrash() {
        MainActivity activity = launch();
        shadowOf(app).clearNextStartedActivities();
        // With checkActivities on, the shadow throws ActivityNotFoundException when no activity
        // resolves an intent. The test passes only if openUrl handles that and nothing is recorded
        // as started.
        shadowOf(app).checkActivities(true);
        MainActivity.openUrl(activity, "https://example.com/app");
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    // A destroyed screen leaves the bus and the refresh broadcast.
    @Test
    public void destroyedScreenNoLongerHearsTheBusOrTheRefreshBroadcast() throws InterruptedException {
        MainActivity activity = launchWithEvents();
        // Destroying the screen must remove it from the bus and from the refresh broadcast.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
        // The cached value is compared by reference. The same object after the broadcast means no
        // reload replaced it.
        Object shown = activity.getDataViewModel().cache.getValue();
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("BROADCAST_REFRESH_EVENTS_LIST"));
        idle();
        assertTrue(shown == activity.getDataViewModel().cache.getValue());
    }

    @Test
    public void holidaysOfTwoCountriesOnOneDateBothShow() throws InterruptedException {
        app.getSharedPreferences("MyCountryPref", 0).edit()
                .putString("pref_saved_holiday_list", "[{\"strISOCode\":\"US\"},{\"strISOCode\":\"DE\"}]").commit();
        MainActivity activity = launchWithEvents();
        int christmas = rowOf(activity, "Christmas Day");
        int weihnachten = rowOf(activity, "1. Weihnachtstag");
        assertTrue(christmas >= 0 && weihnachten >= 0);
        assertEquals(activity.eventList.get(christmas).strLocalDate, activity.eventList.get(weihnachten).strLocalDate);
    }

    @Test
    public void refreshBroadcastReloadsEvents() throws InterruptedException {
        MainActivity activity = launchWithEvents();
        // The event is added two days out in a new calendar after launch, so only a reload
        // triggered by the broadcast can bring it into eventList.
        addEvent(StandInStore.calendar(app, "other@mail.com"), "Dentist", 2);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("BROADCAST_REFRESH_EVENTS_LIST"));
        waitFor(() -> rowOf(activity, "Dentist") >= 0);
    }

    @Test
    public void backClosesLayersThenRateDialogOpensStore() throws InterruptedException {
        // With "no", the exit flow ends in the rate dialog;
        // exitSheetSchedulesTheIconAlarmAndLeaves uses "yes" and gets the bottom sheet. Setting
        // isFirstWidget to true skips the widget offer tested in
        // firstBackOutOffersTheWidgetOnceInsteadOfExiting.
        AdsIDClass.INSTANCE.setShowExitDialogWithAds("no");
        MainActivity activity = launchWithEvents();
        AppUtils2.setPrefBoolean(activity, "isFirstWidget", true);
        activity.closeButton.setVisibility(View.VISIBLE);
        // The first press only hides the event header's close button.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, activity.closeButton.getVisibility());

        // The drawer opens without animation; the next press closes it, before any further press
        // reaches the exit dialog.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));

        backToExitDialog(activity);
        // A five-star choice followed by Rate Us starts an intent whose data ends in this app's
        // package id.
        activity.getExitDialog().findViewById(R.id.ivStar5).performClick();
        activity.getExitDialog().findViewById(R.id.btnRateUs).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("id=" + app.getPackageName()));
    }

    // The toolbar's, the add button's and the exit dialog's icon-only controls each show their own placeholder and word.
    @Test
    public void iconOnlyControlsShowTheirOwnPlaceholderAndWord() throws InterruptedException {
        AdsIDClass.INSTANCE.setShowExitDialogWithAds("no");
        MainActivity activity = launchWithEvents();
        AppUtils2.setPrefBoolean(activity, "isFirstWidget", true);
        backToExitDialog(activity);
        View[] controls = {activity.menuIcon, activity.searchIcon, activity.changeViewIcon, activity.addEventIcon,
                activity.getExitDialog().findViewById(R.id.ivDialogClose)};
        String[] words = {"Menu", "Search", "View", "+", "Close"};
        // HashSet.add returns false for a colour already seen, so each placeholder must have a
        // fill colour of its own; the assertion message names the control that failed.
        Set<Integer> colors = new HashSet<>();
        for (int i = 0; i < controls.length; i++) {
            GradientDrawable shape = (GradientDrawable) ((ImageView) controls[i]).getDrawable();
            assertTrue(words[i], colors.add(shape.getColor().getDefaultColor()));
            // The word is the second child of the control's parent.
            TextView word = (TextView) ((ViewGroup) controls[i].getParent()).getChildAt(1);
            assertEquals(words[i], word.getText().toString());
        }
    }

    @Test
    public void firstBackOutOffersTheWidgetOnceInsteadOfExiting() throws InterruptedException {
        MainActivity activity = launchWithEvents();
        // With pinning supported, a back press out of the main view offers the widget and sets
        // isFirstWidget, instead of opening an exit dialog or sheet.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        // Up to three presses, since open layers are closed first, stopping once the flag is set.
        for (int i = 0; i < 3 && !AppUtils2.getPrefBoolean(activity, "isFirstWidget", false); i++) {
            activity.getOnBackPressedDispatcher().onBackPressed();
            settle();
        }
        assertTrue(AppUtils2.getPrefBoolean(activity, "isFirstWidget", false));
        assertEquals(null, activity.getExitDialog());
        assertEquals(null, activity.getExitBottomSheet());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitSheetSchedulesTheIconAlarmAndLeaves() throws InterruptedException {
        AdsIDClass.INSTANCE.setShowExitDialogWithAds("yes");
        // Exact alarms are allowed so the exit path can schedule its alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        MainActivity activity = launchWithEvents();
        AppUtils2.setPrefBoolean(activity, "isFirstWidget", true);
        // One press opens the exit sheet directly, since isFirstWidget is already set and "yes"
        // was chosen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.getExitBottomSheet().isShowing());
        activity.getExitBottomSheet().findViewById(R.id.btnTapToExit).performClick();
        assertTrue(activity.isFinishing());
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // The pending intent of the next scheduled alarm targets AlarmReceiver.
        Intent fired = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
    }

    @Test
    public void firstLaunchSetsTodaysIconAlias() {
        app.getSharedPreferences("MyCountryPref", 0).edit().putBoolean("pref_is_app_launch_first", true).commit();
        MainActivity activity = launch();
        // After this broadcast, the alias for today's day of month must be enabled. On the 7th,
        // for example, that is AliasIcon7 under the package's aliasesIcon name. The first-launch
        // flag must also be turned off.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        idle();
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        ComponentName alias = new ComponentName(app, app.getPackageName() + ".aliasesIcon.AliasIcon" + day);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(alias));
        assertFalse(activity.getSharedPreferences("MyCountryPref", 0).getBoolean("pref_is_app_launch_first", true));
    }

    @Test
    public void todayButtonBringsTheMonthPagerBackAndHeaderCloses() throws InterruptedException {
        MainActivity activity = launchWithEvents();
        int today = activity.monthViewPager.getCurrentItem();
        // The pager moves two months ahead; the today button must bring it back to the launch page
        // and restore the current month's name.
        activity.monthViewPager.setCurrentItem(today + 2, false);
        idle();
        activity.todayDateView.performClick();
        idle();
        assertEquals(today, activity.monthViewPager.getCurrentItem());
        assertTrue(activity.monthNameView.getText().toString().startsWith(new CalendarDate().format("MMMM")));

        // the event-detail header's close button hides the header
        activity.closeButton.setVisibility(View.VISIBLE);
        activity.textView12.setVisibility(View.VISIBLE);
        activity.closeButton.performClick();
        assertEquals(View.GONE, activity.closeButton.getVisibility());
        assertEquals(View.GONE, activity.textView12.getVisibility());
    }

    private MonthViewCalendar shownMonth(MainActivity activity) {
        // settle is called first, so the pager has finished laying out. The chosen page is the
        // child whose left edge equals the pager's scroll offset, the one scrolled into view; null
        // if no child matches.
        settle();
        for (int i = 0; i < activity.monthViewPager.getChildCount(); i++) {
            View page = activity.monthViewPager.getChildAt(i);
            if (page.getLeft() == activity.monthViewPager.getScrollX()) return page.findViewById(R.id.monthViewCalendar);
        }
        return null;
    }

    @Test
    public void tapOnAnEmptyMonthDayOpensAddEvent() throws InterruptedException {
        MainActivity activity = launchWithEvents();
        MonthViewCalendar month = shownMonth(activity);
        // the last row of the grid: days of this or the next month, none of them holding the event
        float x = month.getWidth() / 14f;
        float y = month.getHeight() - 5f;
        // Down and up 10 ms apart at the same point form a tap.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(AddEventActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getLongExtra("START_DAY_FROM", 0) > 0);
    }

    @Test
    public void holdOnAMonthDayOpensTheAgenda() throws InterruptedException {
        MainActivity activity = launchWithEvents();
        MonthViewCalendar month = shownMonth(activity);
        float x = month.getWidth() / 2f;
        float y = month.getHeight() / 2f;
        // Down, then a move at the same point 100 ms later, with a real sleep between them. settle
        // then advances the looper clock two seconds, so delayed callbacks posted by the touch
        // run.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        Thread.sleep(100);
        month.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x, y, 0));
        settle();
        assertEquals(View.VISIBLE, activity.agendaMainLayout.getVisibility());
    }

    @Test
    public void tapOnTheTopStripSelectsThatDay() throws InterruptedException {
        MainActivity activity = launchWithEvents();
        activity.agendaLayout.performClick();
        settle();
        // The agenda must be open for the top strip to be shown and found.
        MonthViewTopCalendar strip = findStrip(activity.calendarView);
        assertNotNull(strip);
        // Year 2000 marks the old value; the tap in the middle of the strip must replace it with a
        // date from the shown week.
        MainActivity.selectedDate = new CalendarDate(2000, 1, 1);
        float x = strip.getWidth() / 2f;
        float y = strip.getHeight() / 2f;
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(MainActivity.selectedDate.getYear() != 2000);
        assertEquals(View.VISIBLE, activity.agendaMainLayout.getVisibility());
    }

    private static MonthViewTopCalendar findStrip(View view) {
        // Depth-first search that accepts a strip with a non-zero size only when its window x lies
        // in [0, width). A neighbouring page at x = 1080 with width 1080, for example, is skipped.
        if (view instanceof MonthViewTopCalendar strip && view.getWidth() > 0 && view.getHeight() > 0) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (at[0] >= 0 && at[0] < view.getWidth()) return strip;
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                MonthViewTopCalendar found = findStrip(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void offeredUpdateStartsAndItsRestartSnackbarCompletesIt() throws InterruptedException {
        // Sets up an offered update before launch, so the screen starts exactly one update flow.
        AppUpdateManager.offerUpdate(2);
        SplashActivity.Companion.setSplashShown(true);
        MainActivity activity = launchWithEvents();
        assertEquals(1, AppUpdateManager.startedFlows());
        // The restart control is found by its text anywhere in the window. Clicking it must leave
        // the update info reporting availability 1.
        TextView restart = findText(activity.getWindow().getDecorView(), activity.getString(R.string.txt_restrt));
        assertNotNull(restart);
        restart.performClick();
        assertEquals(1, AppUpdateManagerFactory.create(app).getAppUpdateInfo().getResult().updateAvailability());
    }

    @Test
    public void secondCountedLaunchAsksForReview() throws InterruptedException {
        // The counter is preset to 1, so this launch is the second counted one. After it, the
        // review manager must exist and the second-time flag must be stored.
        app.getSharedPreferences("rate_pref_mtg", 0).edit().putInt("second_time_counter", 1).commit();
        AppUtils2.Companion.setRatingValCalendar(false);
        SplashActivity.Companion.setSplashShown(true);
        MainActivity activity = launchWithEvents();
        assertNotNull(activity.reviewManager);
        assertTrue(app.getSharedPreferences("rate_pref_mtg", 0).getBoolean("second_time_booelan", false));
    }

    private static TextView findText(View view, String text) {
        // Depth-first search returning the first TextView whose text equals text, or null if none
        // does. contentEquals compares the characters of any CharSequence, including styled text.
        if (view instanceof TextView shown && text.contentEquals(shown.getText())) return shown;
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
