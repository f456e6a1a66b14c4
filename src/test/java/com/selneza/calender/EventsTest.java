/*
 * Robolectric tests that drive AddEventActivity, EditEventActivity and EventInfoActivity through
 * their views, dialogs and popup menu, then read the Events and Reminders rows of
 * CalendarStoreProvider to check what was saved. setUp forces UTC, registers the provider, grants
 * calendar permissions, creates one calendar and fixes start at tomorrow 10:00, which openAdd
 * passes to the add form. addDentist saves an event through the form and returns its id. openInfo
 * and openEdit load that id through EventRepository and open the matching screen. The last test
 * runs MainActivity itself and polls its agenda until the saved event shows.
 */
package com.selneza.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CalendarContract;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.calendar.CalendarStoreProvider;
import com.selneza.calender.activity.AddEventActivity;
import com.selneza.calender.activity.EditEventActivity;
import com.selneza.calender.activity.EventInfoActivity;
import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.model.EventInfoModel;
import com.selneza.calender.model.EventDetailModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.Consumer;

/** Add, show, edit and delete an event through its three screens and the calendar store. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    private static final long HOUR = 3_600_000L;
    /**
     * 86,400,000 ms; whole-day offsets from start stay at 10:00 because the zone is UTC.
     */
    private static final long DAY = 24 * HOUR;

    private Application app;
    private TimeZone savedZone;
    /**
     * Id of the only calendar; saves through the form are expected to land in it, as asserted on
     * calendar_id.
     */
    private long calendarId;
    /**
     * Tomorrow at exactly 10:00:00.000 UTC; the forms open at this time, and the tests compare
     * saved DTSTART values to it.
     */
    private long start;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        // Set before Calendar.getInstance below, so start and the "10:00 AM" texts shown by the
        // forms use the same zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(CalendarStoreProvider.class, CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        calendarId = StandInStore.calendar(app, "me@mail.com");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 10);
        tomorrow.set(Calendar.MINUTE, 0);
        // Seconds and millis are zeroed so a saved DTSTART can equal start exactly.
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        start = tomorrow.getTimeInMillis();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    private AddEventActivity openAdd() {
        Intent intent = new Intent(app, AddEventActivity.class)
                .putExtra("START_DAY_FROM", start).putExtra("START_TIME_FROM", start);
        // setup() takes the activity through create, start and resume, so its binding and click
        // listeners exist before the test touches them.
        return Robolectric.buildActivity(AddEventActivity.class, intent).setup().get();
    }

    private static void idle() {
        // Runs work posted to the main looper, such as RecyclerView layout and picker callbacks,
        // before the test reads the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickDate(View dayText, long day) {
        // The click opens a DatePickerDialog, which is then the latest alert dialog.
        dayText.performClick();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day);
        DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Calendar.MONTH is 0-based, the same base updateDate expects, so it is passed through
        // unchanged.
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The positive button delivers the picked date to the form's listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void pickTime(View timeText, int hour, int minute) {
        timeText.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        picker.updateTime(hour, minute);
        // Unlike pickDate this does not idle; the tests read the updated time texts right after it
        // returns.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void check(Dialog dialog, int radioId) {
        ((RadioButton) dialog.findViewById(radioId)).setChecked(true);
        // The dialog applies whichever radio button is checked when OK is clicked.
        dialog.findViewById(R.id.btnOk).performClick();
    }

    private Cursor events() {
        return app.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{"_id", "title", "description", "dtstart", "dtend", "duration", "rrule", "eventColor", "hasAlarm", "calendar_id"},
                null, null, "_id ASC");
    }

    private int reminderMinutes(long eventId) {
        Cursor cursor = app.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI, new String[]{"minutes"},
                "event_id = ?", new String[]{String.valueOf(eventId)}, null);
        // -1 marks "no reminder row", which keeps it apart from a stored reminder of 0 minutes.
        int minutes = cursor.moveToFirst() ? cursor.getInt(0) : -1;
        cursor.close();
        return minutes;
    }

    /** Adds "Dentist" through the form with the given repeat and alert choices; returns its id. */
    private long addDentist(int repeatId, int alertId) {
        AddEventActivity add = openAdd();
        add.layBinding.titleInput.setText("Dentist");
        add.layBinding.linRepeat.performClick();
        check(add.repeatDialog, repeatId);
        add.layBinding.linAlramm.performClick();
        check(add.alertDialog, alertId);
        add.findViewById(R.id.tvSave).performClick();
        // Finishing shows the save went through; a rejected save leaves the form open.
        assertTrue(add.isFinishing());
        Cursor cursor = events();
        // With _id ascending, the last row is the event just saved.
        cursor.moveToLast();
        long id = cursor.getLong(0);
        cursor.close();
        return id;
    }

    private EditEventActivity openEdit(long id) {
        Intent intent = new Intent(app, EditEventActivity.class).putExtra("Event", EventRepository.getEventById(app, id));
        return Robolectric.buildActivity(EditEventActivity.class, intent).setup().get();
    }

    private EventInfoActivity openInfo(long id) {
        EventDetailModel event = EventRepository.getEventById(app, id);
        // The info screen takes the start and stop as preformatted strings next to the model.
        Pair<String, String> times = DateTimeUtils.formatTimeRange(event.startPointTime, event.stopPointTime);
        Intent intent = new Intent(app, EventInfoActivity.class).putExtra("Event", event)
                .putExtra("startPointTime", times.first).putExtra("stopPointTime", times.second);
        return Robolectric.buildActivity(EventInfoActivity.class, intent).setup().get();
    }

    private static void menu(EventInfoActivity info, int itemId) {
        // The overflow icon opens a PopupMenu; invoking its listener with the item is the same as
        // a tap on that entry.
        info.findViewById(R.id.ivMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    @Test
    public void addingThroughTheFormStoresTheValuesEntered() {
        AddEventActivity add = openAdd();
        add.layBinding.titleInput.setText("Dentist");
        // Opens the notes dialog, whose OK copies the text into the form.
        add.layBinding.clAddNote.performClick();
        ((EditText) add.notesDialog.findViewById(R.id.ednotes)).setText("Bring the card");
        add.notesDialog.findViewById(R.id.btnOk).performClick();
        add.layBinding.linAlramm.performClick();
        check(add.alertDialog, R.id.rb30Minutes);
        add.layBinding.clEventTheme.performClick();
        // Lets the colour RecyclerView lay out, so the view holder at position 4 exists to be
        // clicked.
        idle();
        RecyclerView colors = add.colorDialog.findViewById(R.id.rvColorList);
        colors.findViewHolderForAdapterPosition(4).itemView.performClick();
        add.colorDialog.findViewById(R.id.btnOk).performClick();
        // The fifth swatch shows the flamingo name on the form.
        assertEquals(app.getString(R.string.msg_color_flamingo), add.layBinding.colorNameText.getText().toString());

        add.findViewById(R.id.tvSave).performClick();

        assertEquals(app.getString(R.string.msg_add_event), ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        Cursor cursor = events();
        assertTrue(cursor.moveToFirst());
        assertEquals("Dentist", cursor.getString(1));
        assertEquals("Bring the card", cursor.getString(2));
        assertEquals(start, cursor.getLong(3));
        // No end was picked, so the end defaults to one hour after the start.
        assertEquals(start + HOUR, cursor.getLong(4));
        // "No repeat" stores no RRULE.
        assertNull(cursor.getString(6));
        assertEquals(0xFFE67C73, cursor.getInt(7));
        // hasAlarm is 1 because a 30-minute reminder was chosen.
        assertEquals(1, cursor.getInt(8));
        assertEquals(calendarId, cursor.getLong(9));
        // The reminder row carries the chosen 30 minutes under the new event's id.
        assertEquals(30, reminderMinutes(cursor.getLong(0)));
        cursor.close();
    }

    @Test
    public void theInfoScreenShowsTheStoredEvent() {
        long id = addDentist(R.id.rbNoRepeat, R.id.rb1Hours);

        EventInfoActivity info = openInfo(id);

        assertEquals("Dentist", info.binding.eventNameText.getText().toString());
        assertEquals(DateTimeUtils.formatDateLong(start), info.binding.dayText.getText().toString());
        assertEquals(app.getString(R.string.msg_1_hour_before), info.binding.reminderText.getText().toString());
        // A one-day event with no notes hides both the end-day and the notes sections.
        assertEquals(View.GONE, info.binding.endDayLayout.getVisibility());
        assertEquals(View.GONE, info.binding.notesDescriptionLayout.getVisibility());
    }

    @Test
    public void editingFromTheInfoMenuChangesTheStoredEvent() {
        long id = addDentist(R.id.rbNoRepeat, R.id.rb10Minutes);
        EventInfoActivity info = openInfo(id);
        menu(info, R.id.menuEdit);
        // The info screen starts the edit form for a result; the test builds the edit activity
        // from that same intent.
        Intent editIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        EditEventActivity edit = Robolectric.buildActivity(EditEventActivity.class, editIntent).setup().get();
        // The form opens with what is stored.
        assertEquals("Dentist", edit.layBinding.titleInput.getText().toString());
        assertEquals(app.getString(R.string.msg_repeat_don_t_repeat), edit.layBinding.repeatText.getText().toString());
        assertEquals(app.getString(R.string.msg_10_minutes), edit.layBinding.alarmText.getText().toString());

        edit.layBinding.titleInput.setText("Dentist, weekly");
        edit.layBinding.linRepeat.performClick();
        check(edit.repeatDialog, R.id.rbEveryWeek);
        edit.layBinding.linAlramm.performClick();
        check(edit.alertDialog, R.id.rb2Hours);
        edit.findViewById(R.id.tvSave).performClick();

        // The edit form reports success and flags the change in its result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(shadowOf(edit).getResultIntent().getBooleanExtra("EDIT_PAGE_EVENT_CHANGED", false));
        Cursor cursor = events();
        assertTrue(cursor.moveToFirst());
        // A single row shows the edit updated the event in place and did not insert a new one.
        assertEquals(1, cursor.getCount());
        assertEquals("Dentist, weekly", cursor.getString(1));
        assertEquals(start, cursor.getLong(3));
        // Once it repeats, the one-hour span is stored as the duration PT1H.
        assertEquals("PT1H", cursor.getString(5));
        assertEquals("FREQ=WEEKLY", cursor.getString(6));
        // The old 10-minute reminder is replaced by 120 minutes under the same event id.
        assertEquals(120, reminderMinutes(id));
        cursor.close();
        // Opened again, the edit form reads the repeat rule back from the store.
        EditEventActivity again = Robolectric.buildActivity(EditEventActivity.class, editIntent).setup().get();
        assertEquals(app.getString(R.string.msg_repeat_every_week), again.layBinding.repeatText.getText().toString());
    }

    @Test
    public void aRepeatingEventOpensInTheEditFormWithItsRuleAndItsEnd() {
        // A daily event stored with a duration and no DTEND, as the storage test below confirms.
        long id = addDentist(R.id.rbEveryDay, R.id.rb10Minutes);
        EventInfoActivity info = openInfo(id);
        menu(info, R.id.menuEdit);
        Intent editIntent = shadowOf(info).getNextStartedActivityForResult().intent;

        EditEventActivity edit = Robolectric.buildActivity(EditEventActivity.class, editIntent).setup().get();

        assertEquals(app.getString(R.string.msg_repeat_every_day), edit.layBinding.repeatText.getText().toString());
        assertEquals("10:00 AM", edit.layBinding.startTimeText.getText().toString());
        // 10:00 plus the stored PT1H gives the 11:00 end shown.
        assertEquals("11:00 AM", edit.layBinding.endTimeText.getText().toString());
        // The end day is the start's day, even though no DTEND is stored.
        assertEquals(DateTimeUtils.formatDateLong(start), edit.layBinding.day2Text.getText().toString());
    }

    @Test
    public void deletingFromTheInfoMenuRemovesTheEvent() {
        long id = addDentist(R.id.rbNoRepeat, R.id.rb10Minutes);
        EventInfoActivity info = openInfo(id);

        menu(info, R.id.menuDelete);
        // The delete confirmation's Yes removes the row, shows a toast and closes the screen.
        info.deleteDialog.findViewById(R.id.btnYes).performClick();

        assertEquals(app.getString(R.string.msg_event_delete), ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        Cursor cursor = events();
        assertEquals(0, cursor.getCount());
        cursor.close();
    }

    @Test
    public void aRepeatingEventIsStoredWithItsRuleAndADuration() {
        addDentist(R.id.rbEveryDay, R.id.rb10Minutes);

        Cursor cursor = events();
        assertTrue(cursor.moveToFirst());
        assertEquals("FREQ=DAILY", cursor.getString(6));
        assertEquals("PT1H", cursor.getString(5));
        // A repeating event keeps its span only in DURATION, so DTEND is null.
        assertTrue(cursor.isNull(4));
        cursor.close();
    }

    @Test
    public void noReminderStoresNoAlarmAndAtTimeStoresZeroMinutes() {
        // Saved first, so it is the first row under _id ascending.
        long none = addDentist(R.id.rbNoRepeat, R.id.rbNoReminder);
        long atTime = addDentist(R.id.rbNoRepeat, R.id.rbAtTimeOfEvent);

        Cursor cursor = events();
        cursor.moveToFirst();
        // No reminder leaves hasAlarm at 0 and writes no reminder row, so the lookup gives -1.
        assertEquals(0, cursor.getInt(8));
        cursor.close();
        assertEquals(-1, reminderMinutes(none));
        // "At time of event" is stored as a reminder of 0 minutes.
        assertEquals(0, reminderMinutes(atTime));
    }

    @Test
    public void anEndPickedBeforeTheStartMovesTheStartAnHourBack() {
        AddEventActivity add = openAdd();
        add.layBinding.titleInput.setText("Dentist");
        // 08:45 is before the 10:00 start.
        pickTime(add.layBinding.endTimeText, 8, 45);

        assertEquals("08:45 AM", add.layBinding.endTimeText.getText().toString());
        // The start moves to one hour before the end's hour, with the minutes dropped: 8 − 1 = 7,
        // so 07:00, not 07:45.
        assertEquals("07:00 AM", add.layBinding.startTimeText.getText().toString());
        add.findViewById(R.id.tvSave).performClick();
        Cursor cursor = events();
        assertTrue(cursor.moveToFirst());
        // 10:00 − 3 h = 07:00 and 10:00 − 1 h 15 min = 08:45 on the same day.
        assertEquals(start - 3 * HOUR, cursor.getLong(3));
        assertEquals(start - HOUR - 15 * 60_000L, cursor.getLong(4));
        cursor.close();
    }

    // A start picked after the end moves the end past it, on the start's day.
    @Test
    public void aStartPickedAfterTheEndMovesTheEndOnTheStartsDay() {
        inAddAndEditThenSaved(form -> {
            // Moves the day two days on; the time stays at 10:00.
            pickDate(form.day1Text, start + 2 * DAY);
            pickTime(form.startTimeText, 23, 40);
            assertEquals("12:00 AM", form.endTimeText.getText().toString());
            assertEquals(DateTimeUtils.formatDateLong(start + 3 * DAY), form.day2Text.getText().toString());
        }, start + 2 * DAY + 13 * HOUR + 40 * 60_000L, start + 3 * DAY - 10 * HOUR);
    }

    /** The same picks on a new Dentist in Add and on the stored one in Edit; both saved events then have these times. */
    private void inAddAndEditThenSaved(Consumer<EventFormBinding> picks, long savedStart, long savedEnd) {
        // Stored first so the edit form has an event; add is opened next, so both forms are alive
        // while the picks run.
        long id = addDentist(R.id.rbNoRepeat, R.id.rb10Minutes);
        AddEventActivity add = openAdd();
        add.layBinding.titleInput.setText("Dentist");
        EditEventActivity edit = openEdit(id);
        // The same picks run on both forms, so both saved rows must hold the same times.
        picks.accept(add.layBinding);
        picks.accept(edit.layBinding);
        add.findViewById(R.id.tvSave).performClick();
        edit.findViewById(R.id.tvSave).performClick();
        Cursor cursor = events();
        // Checks every row, both the edited Dentist and the new one.
        while (cursor.moveToNext()) {
            assertEquals(savedStart, cursor.getLong(3));
            assertEquals(savedEnd, cursor.getLong(4));
        }
        // Exactly two rows, so the edit updated its event and did not insert another.
        assertEquals(2, cursor.getCount());
        cursor.close();
    }

    // An end picked in hour 0 before the start moves the start to 23:00 of the day
    // before, and its date with it.
    @Test
    public void anEndPickedInHourZeroMovesTheStartToTheDayBefore() {
        inAddAndEditThenSaved(form -> {
            pickDate(form.day1Text, start + 2 * DAY);
            // 00:30 is before the 10:00 start on the same day.
            pickTime(form.endTimeText, 0, 30);
            assertEquals("11:00 PM", form.startTimeText.getText().toString());
            assertEquals(DateTimeUtils.formatDateLong(start + DAY), form.day1Text.getText().toString());
        }, start + DAY + 13 * HOUR, start + 2 * DAY - 10 * HOUR + 30 * 60_000L);
    }

    // The info screen shows an all-day event's last day, not the store's day after.
    @Test
    public void theInfoScreenShowsTheLastDayOfAnAllDayEvent() {
        AddEventActivity add = openAdd();
        add.layBinding.titleInput.setText("Holiday");
        add.layBinding.switchAllDayonoff.setChecked(true);
        // The end day is set one day after the start day.
        pickDate(add.layBinding.day2Text, start + DAY);
        add.findViewById(R.id.tvSave).performClick();
        Cursor cursor = events();
        cursor.moveToFirst();
        EventInfoActivity info = openInfo(cursor.getLong(0));
        cursor.close();

        assertEquals(View.VISIBLE, info.binding.endDayLayout.getVisibility());
        assertEquals(DateTimeUtils.formatDateLong(start + DAY), info.binding.endDayText.getText().toString());
    }

    @Test
    public void aBlankTitleSavesNothing() {
        AddEventActivity add = openAdd();
        // A title of spaces only counts as blank.
        add.layBinding.titleInput.setText("   ");

        add.findViewById(R.id.tvSave).performClick();

        assertEquals(app.getString(R.string.msg_toast_plase_enter_event_name), ShadowToast.getTextOfLatestToast());
        // The form stays open and the row count stays 0.
        assertFalse(add.isFinishing());
        Cursor cursor = events();
        assertEquals(0, cursor.getCount());
        cursor.close();
    }

    @Test
    public void afterASavedEditTheInfoScreenShowsTheChange() {
        long id = addDentist(R.id.rbNoRepeat, R.id.rb10Minutes);
        EventInfoActivity info = openInfo(id);
        menu(info, R.id.menuEdit);
        Intent editIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        EditEventActivity edit = Robolectric.buildActivity(EditEventActivity.class, editIntent).setup().get();
        edit.layBinding.titleInput.setText("Dentist, moved");
        edit.findViewById(R.id.tvSave).performClick();

        // Hands the edit's result to the info screen, which then reloads and shows the new title
        // and the update toast.
        shadowOf(info).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        assertEquals("Dentist, moved", info.binding.eventNameText.getText().toString());
        assertEquals(app.getString(R.string.msg_toast_update_suceess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backWithATitleAsksBeforeDiscardingAndBackWithoutOneLeaves() {
        AddEventActivity empty = openAdd();
        // With no title, back finishes at once, and discardDialog is never created.
        empty.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(empty.isFinishing());
        assertNull(empty.discardDialog);

        AddEventActivity add = openAdd();
        add.layBinding.titleInput.setText("Dentist");
        // With a title, back opens discardDialog and does not finish.
        add.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(add.isFinishing());
        assertTrue(add.discardDialog.isShowing());
        // No only closes the dialog; the form stays open, and a second back brings the dialog up
        // again.
        add.discardDialog.findViewById(R.id.btnNO).performClick();
        assertFalse(add.isFinishing());
        add.getOnBackPressedDispatcher().onBackPressed();
        add.discardDialog.findViewById(R.id.btnYes).performClick();
        assertTrue(add.isFinishing());
        Cursor cursor = events();
        // Discarding saves nothing.
        assertEquals(0, cursor.getCount());
        cursor.close();
    }

    @Test
    public void aTitleOverTwentyFiveCharactersIsToldOffOnTheAddAndEditForms() {
        AddEventActivity add = openAdd();
        // "Dentist appointment downtown" has 28 characters, so typing it shows the 25-character
        // toast.
        add.layBinding.titleInput.setText("Dentist appointment downtown");
        assertEquals(app.getString(R.string.msg_max_25_character), ShadowToast.getTextOfLatestToast());

        // The edit form tells it off as well.
        EditEventActivity edit = openEdit(addDentist(R.id.rbNoRepeat, R.id.rb10Minutes));
        // Clears the add form's toast, so the next assertion only sees a toast raised by the edit
        // form.
        ShadowToast.reset();
        edit.layBinding.titleInput.setText("Dentist appointment downtown");
        assertEquals(app.getString(R.string.msg_max_25_character), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theInfoScreenOpenedFromANotificationGoesBackToTheMainScreen() {
        long id = addDentist(R.id.rbNoRepeat, R.id.rb10Minutes);
        EventDetailModel event = EventRepository.getEventById(app, id);
        Intent intent = new Intent(app, EventInfoActivity.class).putExtra("Event", event)
                .putExtra("eventid", String.valueOf(id)).putExtra("IS_FROM_NOTIFICATION_INTENT", true);
        // With no main instance recorded, the info screen opened from a notification must start
        // MainActivity on back.
        MainActivity.instance = null;
        EventInfoActivity info = Robolectric.buildActivity(EventInfoActivity.class, intent).setup().get();

        info.getOnBackPressedDispatcher().onBackPressed();

        assertEquals(MainActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    @Test
    public void theNotificationLookupFindsTheEventThroughTheRepository() {
        long id = addDentist(R.id.rbNoRepeat, R.id.rb30Minutes);

        // Takes the id as a string, as a notification extra carries it.
        EventDetailModel event = DateTimeUtils.getEventDetailById(app, String.valueOf(id));

        assertEquals("Dentist", event.eventName);
        assertEquals(start, event.startPointTime);
        assertEquals(30, DateTimeUtils.getReminderMinutes(app, id));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anEventAddedFromTheMainScreenShowsInItsAgendaAndMonth() throws InterruptedException {
        AppUtils2.Companion.setDefaultPrefs(null);
        // Marks the app as already launched before MainActivity is built.
        app.getSharedPreferences("MyCountryPref", 0).edit().putBoolean("pref_is_app_launch_first", false).commit();
        // Granted before MainActivity is set up.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        try {
            main.addEventIcon.performClick();
            Intent addIntent = shadowOf(app).getNextStartedActivity();
            AddEventActivity add = Robolectric.buildActivity(AddEventActivity.class, addIntent).setup().get();
            add.layBinding.titleInput.setText("Dentist");
            add.findViewById(R.id.tvSave).performClick();

            // The agenda updates asynchronously, so this polls up to 250 times with 20 ms sleeps
            // and main-looper idles, about 5 s in all.
            for (int i = 0; i < 250 && agendaRow(main, "Dentist") < 0; i++) {
                Thread.sleep(20);
                idle();
            }
            assertTrue(agendaRow(main, "Dentist") >= 0);
            // The event is keyed by the day MainActivity sent as START_DAY_FROM to the add form.
            assertEquals("Dentist", main.getEventsByDate().get(new CalendarDate(addIntent.getLongExtra("START_DAY_FROM", 0))).eventName);
        } finally {
            // The default EventBus is process-wide; unregistering keeps this activity from getting
            // events in later tests.
            EventBus.getDefault().unregister(main);
        }
    }

    private static int agendaRow(MainActivity main, String title) {
        // Returns the index of the first row with evntType 0 whose name starts with title, or -1
        // if there is none.
        for (int i = 0; i < main.eventList.size(); i++) {
            EventInfoModel row = main.eventList.get(i);
            if (row.evntType == 0 && row.strEventName.startsWith(title)) return i;
        }
        return -1;
    }
}
