/*
 * Loads an existing calendar event into the shared event form, lets the user change it, and writes
 * it back to the calendar provider. onCreate takes the EventDetailModel from the intent, seeds the
 * start and end calendars and the alert, color and repeat choices from it and from the provider,
 * then attaches listeners that read and change the public fields below. updateEvent is the write
 * path: it builds ContentValues from the form, updates the event row, removes the event's
 * reminders and hands the chosen alert to AddEventActivity.putReminder, then refreshes the
 * widgets. The ad helpers either load a native ad into the banner frame or fill it with a
 * more-apps banner.
 */
package com.selneza.calender.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.selneza.calender.ActivityBackPressedCallback;
import com.selneza.calender.AllDayCheckListener;
import com.selneza.calender.DateTimeUtils;
import com.selneza.calender.EditEventClickListener;
import com.selneza.calender.EditEventDateListener;
import com.selneza.calender.EventFormBinding;
import com.selneza.calender.HostActivity;
import com.selneza.calender.NativeAdListener;
import com.selneza.calender.R;
import com.selneza.calender.SearchTextWatcher;
import com.selneza.calender.TaskDispatcher;
import com.selneza.calender.calads.utils.AdsIDClass;
import com.selneza.calender.model.AlertBeforeModel;
import com.selneza.calender.model.EventColorModel;
import com.selneza.calender.model.EventDetailModel;
import com.selneza.calender.model.RepeatModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The edit form of the event passed as extra "Event". Its views and dialogs are handled by
 * EditEventClickListener and the listeners it hands out; they read and write the fields below.
 */
public class EditEventActivity extends HostActivity {
    public EventFormBinding layBinding;
    /**
     * Start and end of the event, first set from the stored millis; updateDateTimeViews draws both
     * day labels from these two.
     */
    public Calendar calendarFrom;
    public Calendar calendarTo;
    /**
     * Separate clones of the start and end, so changing the selected times does not move
     * calendarFrom or calendarTo, and the reverse.
     */
    public Calendar startTimeSelect;
    public Calendar endTimeSelect;
    /**
     * Both pickers use EditEventDateListener and are told apart only by its second argument, set
     * in onCreate.
     */
    public DatePickerDialog.OnDateSetListener fromDateSetListener;
    public DatePickerDialog.OnDateSetListener toDateSetListener;
    public Dialog notesDialog;
    public Dialog alertDialog;
    public Dialog repeatDialog;
    public Dialog eventColorDialog;
    public Dialog discardDialog;
    /**
     * Each option list from DateTimeUtils is paired with the current choice; onCreate picks the
     * choice from the stored event, the form's listeners may replace it, and updateEvent writes
     * it.
     */
    public ArrayList<AlertBeforeModel> alertBeforeList;
    public AlertBeforeModel selectedAlertBeforeModel;
    public ArrayList<RepeatModel> repeatList;
    public RepeatModel selectRepeatRuleModel;
    public ArrayList<EventColorModel> eventColorList;
    public EventColorModel selectedEventColorModel;
    public EventDetailModel eventDetailModel;
    public String editNotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The add-event layout is reused; only the header text marks this as the edit form.
        setContentView(R.layout.activity_add_event);
        ((TextView) findViewById(R.id.tvHeader)).setText(R.string.events_edit_event);
        layBinding = EventFormBinding.bind(findViewById(R.id.llEventForm));
        alertBeforeList = DateTimeUtils.getAlertBeforeList(this);
        repeatList = DateTimeUtils.getRepeatRuleList(this);
        eventColorList = DateTimeUtils.getEventColorList(this);
        fromDateSetListener = new EditEventDateListener(this, 0);
        toDateSetListener = new EditEventDateListener(this, 1);
        layBinding.switchAllDayonoff.setOnCheckedChangeListener(new AllDayCheckListener(this, 2));

        // The extra must be present, since every later step of onCreate reads from this model.
        eventDetailModel = (EventDetailModel) getIntent().getSerializableExtra("Event");
        // String.valueOf keeps a null name from reaching trimTitleSafely as a null reference.
        layBinding.titleInput.setText(DateTimeUtils.trimTitleSafely(String.valueOf(eventDetailModel.eventName)));
        if (DateTimeUtils.isBlank(eventDetailModel.strDescription)) {
            layBinding.noteText.setText(R.string.msg_notenotfound);
            // INVISIBLE rather than GONE keeps the icon's space, so the note row does not shift
            // when a note is added.
            layBinding.noteRemoveIcon.setVisibility(View.INVISIBLE);
        } else {
            layBinding.noteText.setText(eventDetailModel.strDescription);
        }
        // Both ends are read in the device's default time zone, as Calendar.getInstance creates
        // them.
        calendarFrom = Calendar.getInstance();
        calendarFrom.setTimeInMillis(eventDetailModel.startPointTime);
        startTimeSelect = (Calendar) calendarFrom.clone();
        calendarTo = Calendar.getInstance();
        calendarTo.setTimeInMillis(eventDetailModel.stopPointTime);
        endTimeSelect = (Calendar) calendarTo.clone();
        // The day labels must be written before the two time texts, because applyTime is given the
        // label text that is on screen.
        updateDateTimeViews();
        layBinding.startTimeText.setText(applyTime(startTimeSelect.get(Calendar.HOUR_OF_DAY), startTimeSelect.get(Calendar.MINUTE), layBinding.day1Text.getText().toString()));
        layBinding.endTimeText.setText(applyTime(endTimeSelect.get(Calendar.HOUR_OF_DAY), endTimeSelect.get(Calendar.MINUTE), layBinding.day2Text.getText().toString()));
        layBinding.switchAllDayonoff.setChecked(eventDetailModel.isSetAllday);

        selectedEventColorModel = DateTimeUtils.findEventColorModel(this, eventColorList, eventDetailModel.eventColor);
        layBinding.colorNameText.setText(selectedEventColorModel.getEventColorName());
        layBinding.eventThemeIcon.setCardBackgroundColor(selectedEventColorModel.eventColorCode);
        // When hasAlarm is 0 the reminder table is not queried and -1 goes to the lookup instead;
        // otherwise the stored reminder minutes decide the alert shown.
        int minutes = eventDetailModel.hasAlarm == 0 ? -1 : DateTimeUtils.getReminderMinutes(this, eventDetailModel.idEvent);
        selectedAlertBeforeModel = DateTimeUtils.findAlertModelByMinutes(minutes, alertBeforeList);
        layBinding.alarmText.setText(selectedAlertBeforeModel.getAlertTitle());
        // The first repeat entry is the default, kept when there is no row, when RRULE is null or
        // when no entry matches.
        selectRepeatRuleModel = repeatList.get(0);
        // The event lists do not carry the repeat rule, so it is read from the store here.
        Cursor cursor = getContentResolver().query(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventDetailModel.idEvent),
                new String[]{CalendarContract.Events.RRULE}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                for (RepeatModel repeatModel : repeatList) {
                    // A repeatModel with repeatRules R matches only a stored RRULE that equals the
                    // text FREQ=R exactly; a rule with more parts after it matches none, and
                    // because the loop does not break, the last matching entry wins.
                    if (("FREQ=" + repeatModel.repeatRules).equals(cursor.getString(0))) {
                        selectRepeatRuleModel = repeatModel;
                    }
                }
            }
            // The cursor is closed only inside the null check, after the RRULE has been read.
            cursor.close();
        }
        layBinding.repeatText.setText(selectRepeatRuleModel.getRepeatName());

        // Each control gets its own EditEventClickListener with a code; the theme row and its icon
        // share code 10, so both act alike.
        findViewById(R.id.ivBack).setOnClickListener(new EditEventClickListener(this, 19));
        findViewById(R.id.tvSave).setOnClickListener(new EditEventClickListener(this, 1));
        layBinding.noteRemoveIcon.setOnClickListener(new EditEventClickListener(this, 0));
        layBinding.day1Text.setOnClickListener(new EditEventClickListener(this, 2));
        layBinding.day2Text.setOnClickListener(new EditEventClickListener(this, 3));
        layBinding.startTimeText.setOnClickListener(new EditEventClickListener(this, 4));
        layBinding.endTimeText.setOnClickListener(new EditEventClickListener(this, 5));
        layBinding.clAddNote.setOnClickListener(new EditEventClickListener(this, 6));
        layBinding.linAlramm.setOnClickListener(new EditEventClickListener(this, 7));
        layBinding.clearAlarm.setOnClickListener(new EditEventClickListener(this, 8));
        layBinding.linRepeat.setOnClickListener(new EditEventClickListener(this, 9));
        layBinding.clEventTheme.setOnClickListener(new EditEventClickListener(this, 10));
        layBinding.eventThemeIcon.setOnClickListener(new EditEventClickListener(this, 10));
        layBinding.titleInput.addTextChangedListener(new SearchTextWatcher(this, 0));
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 2));

        // Only the exact value yes loads the ad; any other value, including null, hides the whole
        // ad container.
        if ("yes".equals(AdsIDClass.INSTANCE.getShow60DpNativeBannerEditEvent())) {
            loadNativeAd(this, AdsIDClass.INSTANCE.getGL_NATIVE_BANNER_EDIT_EVENT_ACT(), findViewById(R.id.tvAdText), findViewById(R.id.flNativeBanner));
        } else {
            findViewById(R.id.clAdView).setVisibility(View.GONE);
        }
    }

    /** Writes both day labels from calendarFrom and calendarTo. */
    public void updateDateTimeViews() {
        layBinding.day1Text.setText(DateTimeUtils.formatDateLong(calendarFrom.getTimeInMillis()));
        layBinding.day2Text.setText(DateTimeUtils.formatDateLong(calendarTo.getTimeInMillis()));
    }

    /**
     * Delegates to AddEventActivity.formatTime so the add and edit forms format times alike.
     */
    public static String applyTime(int hourOfDay, int minute, String dayText) {
        return AddEventActivity.formatTime(hourOfDay, minute, dayText);
    }

    /** Focuses view and opens the keyboard once the dialog holding it is shown. */
    public void showKeyboard(EditText view) {
        // The 200 ms delay lets the dialog appear first; new Handler() binds to the calling
        // thread's Looper, so this is meant to be called from the main thread.
        new Handler().postDelayed(new TaskDispatcher(12, this, view), 200L);
    }

    /** Writes the form over the stored event and replaces its reminder. */
    public void updateEvent() {
        // The same helper that the add form uses turns the current form state and the three
        // selections into provider columns.
        ContentValues values = AddEventActivity.eventValues(this, layBinding, selectedEventColorModel, selectedAlertBeforeModel, selectRepeatRuleModel);
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventDetailModel.idEvent);
        // The row URI carries the id, so with no selection only this event is updated.
        getContentResolver().update(uri, values, null, null);
        // Every reminder row of the event is deleted before the new one is put, so the event does
        // not keep its old reminder next to the chosen one.
        getContentResolver().delete(CalendarContract.Reminders.CONTENT_URI, CalendarContract.Reminders.EVENT_ID + " = ?",
                new String[]{String.valueOf(eventDetailModel.idEvent)});
        AddEventActivity.putReminder(getContentResolver(), eventDetailModel.idEvent, selectedAlertBeforeModel);
        // Widgets are redrawn only after all provider writes above have returned.
        DateTimeUtils.updateCalendarWidgets(this);
    }

    public void loadNativeAd(EditEventActivity activity, String adID, TextView loadingView, FrameLayout adLayout) {
        // A loaded ad is drawn by AddEventActivity.showNativeAd into adLayout; the listener gets
        // both views, the ad id and code 1 for its other events.
        AdLoader adLoader = new AdLoader.Builder(activity, adID)
                .forNativeAd(nativeAd -> AddEventActivity.showNativeAd(activity, nativeAd, adLayout))
                .withAdListener(new NativeAdListener(activity, this, adLayout, loadingView, adID, 1)).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void showMoreAppsAd(EditEventActivity activity, FrameLayout adLayout) {
        // showMoreAppsBanner moves the shared counter and returns the shown entry's link, which a
        // click then opens.
        String link = EventInfoActivity.showMoreAppsBanner(activity, adLayout);
        adLayout.setOnClickListener(v -> EventInfoActivity.openAppLink(activity, link));
    }
}
