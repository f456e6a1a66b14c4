/*
 * Builds the new-event form and seeds it from the launching intent: a start time, an end one hour
 * later, the ten-minute alert, and the first repeat rule and colour. Each control is then wired to
 * AddEventClickListener, with an integer code that selects the action. On save, eventValues reads
 * the form back, the event is inserted into the calendar provider, and putReminder adds its alert.
 * saveEvent then refreshes the widgets and broadcasts a list refresh. eventValues, putReminder,
 * showDialogWindow and showNativeAd are static and take everything they need as arguments.
 */
package com.selneza.calender.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.selneza.calender.ActivityBackPressedCallback;
import com.selneza.calender.ActivityClickListener;
import com.selneza.calender.AddEventClickListener;
import com.selneza.calender.AllDayCheckListener;
import com.selneza.calender.DateTimeUtils;
import com.selneza.calender.CalendarItemAdapter;
import com.selneza.calender.DateSetListener;
import com.selneza.calender.EventFormBinding;
import com.selneza.calender.HostActivity;
import com.selneza.calender.NativeAdListener;
import com.selneza.calender.OptionHolder;
import com.selneza.calender.R;
import com.selneza.calender.RadioHolder;
import com.selneza.calender.SearchTextWatcher;
import com.selneza.calender.calads.utils.AdsIDClass;
import com.selneza.calender.model.AlertBeforeModel;
import com.selneza.calender.model.EventColorModel;
import com.selneza.calender.model.RepeatModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The add event form. Its views, dialogs and pickers are handled by AddEventClickListener and the
 * listeners it hands out; they read and write the public fields below.
 */
public class AddEventActivity extends HostActivity {
    /**
     * Bound in onCreate before any other method runs; every method here reaches the form's views
     * through it.
     */
    public EventFormBinding layBinding;
    /**
     * calendarFrom and calendarTo hold the days shown in day1Text and day2Text, and
     * startTimeSelect and endTimeSelect hold the chosen start and end times.
     */
    public Calendar calendarFrom;
    public Calendar calendarTo;
    public Calendar startTimeSelect;
    public Calendar endTimeSelect;
    /**
     * Built in onCreate with code 0 for the from-day picker and 1 for the to-day picker.
     */
    public DatePickerDialog.OnDateSetListener fromDateListener;
    public DatePickerDialog.OnDateSetListener toDateListener;
    public Dialog notesDialog;
    public Dialog alertDialog;
    public Dialog repeatDialog;
    public Dialog colorDialog;
    public Dialog discardDialog;
    /**
     * The option lists are loaded once in onCreate, and the selected fields beside them hold the
     * current choice that saveEvent writes.
     */
    public ArrayList<AlertBeforeModel> alertList;
    public AlertBeforeModel selectedAlertModel;
    public ArrayList<RepeatModel> repeatList;
    public RepeatModel selectRepeatRuleModel;
    public ArrayList<EventColorModel> eventColorList;
    public EventColorModel selectedEventColorModel;
    public boolean fromMainScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_event);
        // Looks up the form container inside the layout just set, so setContentView must run
        // first.
        layBinding = EventFormBinding.bind(findViewById(R.id.llEventForm));
        alertList = DateTimeUtils.getAlertBeforeList(this);
        repeatList = DateTimeUtils.getRepeatRuleList(this);
        eventColorList = DateTimeUtils.getEventColorList(this);
        fromDateListener = new DateSetListener(this, 0);
        toDateListener = new DateSetListener(this, 1);

        // The new event starts at START_TIME_FROM (or START_DAY_FROM) and lasts one hour.
        long dayFrom = getIntent().getLongExtra("START_DAY_FROM", System.currentTimeMillis());
        calendarFrom = Calendar.getInstance();
        calendarFrom.setTimeInMillis(dayFrom);
        startTimeSelect = Calendar.getInstance();
        // With no START_TIME_FROM extra the start time falls back to the start day's millis, and
        // with neither extra both are the current time.
        startTimeSelect.setTimeInMillis(getIntent().getLongExtra("START_TIME_FROM", dayFrom));
        // Cloned so that adding the hour moves only the end; sharing one Calendar would move the
        // start too. For example, a start at 14:30 gives an end at 15:30.
        endTimeSelect = (Calendar) startTimeSelect.clone();
        endTimeSelect.add(Calendar.HOUR_OF_DAY, 1);
        // The end day comes from the end time, so a start at 23:30 puts the end day on the next
        // day.
        calendarTo = (Calendar) endTimeSelect.clone();
        refreshDates();
        layBinding.startTimeText.setText(formatTime(startTimeSelect.get(Calendar.HOUR_OF_DAY), startTimeSelect.get(Calendar.MINUTE), layBinding.day1Text.getText().toString()));
        layBinding.endTimeText.setText(formatTime(endTimeSelect.get(Calendar.HOUR_OF_DAY), endTimeSelect.get(Calendar.MINUTE), layBinding.day2Text.getText().toString()));

        // The lists must not be empty, or the get(0) calls below throw.
        selectedAlertModel = DateTimeUtils.findAlertModelByMinutes(10, alertList);
        layBinding.alarmText.setText(selectedAlertModel.getAlertTitle());
        selectRepeatRuleModel = repeatList.get(0);
        layBinding.repeatText.setText(selectRepeatRuleModel.getRepeatName());
        selectedEventColorModel = eventColorList.get(0);
        layBinding.colorNameText.setText(selectedEventColorModel.getEventColorName());
        layBinding.eventThemeIcon.setCardBackgroundColor(selectedEventColorModel.eventColorCode);
        layBinding.noteText.setText(R.string.msg_notes);
        // INVISIBLE keeps the icon's space, so the row does not shift when a note is added.
        layBinding.noteRemoveIcon.setVisibility(View.INVISIBLE);

        // Each code passed to AddEventClickListener selects what that listener does for its
        // control.
        findViewById(R.id.ivBack).setOnClickListener(new AddEventClickListener(this, 20));
        findViewById(R.id.tvSave).setOnClickListener(new AddEventClickListener(this, 2));
        layBinding.clEventTheme.setOnClickListener(new AddEventClickListener(this, 0));
        layBinding.eventThemeIcon.setOnClickListener(new AddEventClickListener(this, 11));
        layBinding.noteRemoveIcon.setOnClickListener(new AddEventClickListener(this, 1));
        layBinding.day1Text.setOnClickListener(new AddEventClickListener(this, 3));
        layBinding.day2Text.setOnClickListener(new AddEventClickListener(this, 4));
        layBinding.startTimeText.setOnClickListener(new AddEventClickListener(this, 5));
        layBinding.endTimeText.setOnClickListener(new AddEventClickListener(this, 6));
        layBinding.clAddNote.setOnClickListener(new AddEventClickListener(this, 7));
        layBinding.linAlramm.setOnClickListener(new AddEventClickListener(this, 8));
        layBinding.clearAlarm.setOnClickListener(new AddEventClickListener(this, 9));
        layBinding.linRepeat.setOnClickListener(new AddEventClickListener(this, 10));
        layBinding.switchAllDayonoff.setOnCheckedChangeListener(new AllDayCheckListener(this, 0));
        layBinding.titleInput.addTextChangedListener(new SearchTextWatcher(this, 0));
        getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 0));

        // With the literal on the left, a null flag hides the ad area instead of throwing.
        if ("yes".equals(AdsIDClass.INSTANCE.getShow60DpNativeBannerAddEvent())) {
            loadNativeAd(this, AdsIDClass.INSTANCE.getGL_NATIVE_BANNER_ADD_EVENT_ACT(), findViewById(R.id.tvAdText), findViewById(R.id.flNativeBanner));
        } else {
            findViewById(R.id.clAdView).setVisibility(View.GONE);
        }
    }

    /** Writes both day labels from calendarFrom and calendarTo. */
    public void refreshDates() {
        // Both labels are rewritten, so a caller can change either calendar and then call this
        // once.
        layBinding.day1Text.setText(DateTimeUtils.formatDateLong(calendarFrom.getTimeInMillis()));
        layBinding.day2Text.setText(DateTimeUtils.formatDateLong(calendarTo.getTimeInMillis()));
    }

    /** The time label form the time pickers parse back, e.g. "03:30 PM". */
    public static String formatTime(int hourOfDay, int minute, String dayText) {
        // Only hour and minute are set, and the rest keep the current date, which the pattern does
        // not print.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // Locale.US keeps AM and PM in English so the "en" parse in eventValues accepts the label;
        // for example, hour 0 and minute 5 give "12:05 AM".
        return new SimpleDateFormat("hh:mm a", Locale.US).format(calendar.getTime());
    }

    /** Opens the colour dialog with the current colour preselected. */
    public void applyEventColor(ArrayList<EventColorModel> list, EventColorModel selected) {
        hideKeyboard(layBinding.titleInput);
        // holder starts at the current colour and is shared by the list's OptionHolder and the OK
        // button's ActivityClickListener, so OK sees the pick made in the list.
        RadioHolder holder = new RadioHolder();
        holder.view = selected;
        colorDialog = new Dialog(this);
        colorDialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_event_color, null));
        showDialogWindow(colorDialog);
        RecyclerView rvColorList = colorDialog.findViewById(R.id.rvColorList);
        // Two rows laid out horizontally, so colours fill columns of two and the list scrolls
        // sideways.
        rvColorList.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
        // Maps an adapter position to its selected model. It gets the preselected colour's
        // position, or stays empty when indexOfColorModel returns null.
        SparseArray<EventColorModel> selection = new SparseArray<>();
        Pair<EventColorModel, Integer> index = DateTimeUtils.indexOfColorModel(list, selected);
        if (index != null) {
            selection.put(index.second, index.first);
        }
        rvColorList.setAdapter(new CalendarItemAdapter(list, selection, new OptionHolder(holder, 0)));
        colorDialog.findViewById(R.id.btnOk).setOnClickListener(new ActivityClickListener(this, holder));
        colorDialog.findViewById(R.id.ivClosee).setOnClickListener(new AddEventClickListener(this, 14));
        colorDialog.findViewById(R.id.btnCancel).setOnClickListener(new AddEventClickListener(this, 15));
    }

    /** The window style every dialog of the event screens uses, then show(). */
    public static void showDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        // A dialog without a window skips the styling but is still shown.
        if (window != null) {
            // The transparent background lets the dialog layout's own shape show; the width fills
            // the screen and the height wraps its content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.getAttributes().windowAnimations = R.style.dialog_theme;
            window.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /** Inserts the form as a new event (and its reminder) into the calendar store. */
    public void saveEvent() {
        ContentValues values = eventValues(this, layBinding, selectedEventColorModel, selectedAlertModel, selectRepeatRuleModel);
        // eventValues leaves CALENDAR_ID out, and the insert adds it here.
        values.put(CalendarContract.Events.CALENDAR_ID, DateTimeUtils.getPrimaryCalendarId(this));
        Uri uri = getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        // The new event's id is the last segment of the returned uri, so the reminder can only be
        // written after the insert.
        putReminder(getContentResolver(), Long.parseLong(uri.getLastPathSegment()), selectedAlertModel);
        DateTimeUtils.updateCalendarWidgets(this);
        // Any receiver registered for this action can reload its events before finish closes the
        // form.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("BROADCAST_REFRESH_EVENTS_LIST"));
        finish();
    }

    /**
     * The event columns both the add and the edit form write. A repeating event is stored with an
     * RRULE and a DURATION instead of DTEND, as the calendar store wants it. An all-day event runs
     * from the start of its first day to the start of the day after its last.
     */
    public static ContentValues eventValues(HostActivity activity, EventFormBinding binding, EventColorModel color, AlertBeforeModel alert, RepeatModel repeat) {
        boolean allDay = binding.switchAllDayonoff.isChecked();
        // For all-day events both times are forced to "12:00 AM", so the range runs from midnight
        // of the first day to midnight of the second.
        Pair<Long, Long> range = DateTimeUtils.getEventTimeRange(binding.day1Text.getText().toString(), binding.day2Text.getText().toString(),
                allDay ? "12:00 AM" : binding.startTimeText.getText().toString(), allDay ? "12:00 AM" : binding.endTimeText.getText().toString(), "en");
        long start = range.first;
        // For example, an all-day event from the 5th to the 6th ends at 00:00 on the 7th, which
        // keeps the 6th inside the event.
        long end = allDay ? range.second + DateUtils.DAY_IN_MILLIS : range.second;
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, binding.titleInput.getText().toString().trim());
        values.put(CalendarContract.Events.DESCRIPTION, DateTimeUtils.getNoteText(activity, binding.noteText));
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.ALL_DAY, allDay ? 1 : 0);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.EVENT_COLOR, color.eventColorCode);
        // Uses the same -1 test as putReminder, so the flag matches whether a reminder row gets
        // written.
        values.put(CalendarContract.Events.HAS_ALARM, alert.alertMinutes == -1 ? 0 : 1);
        // A null repeatRules marks the choice that does not repeat.
        if (repeat.repeatRules == null) {
            values.put(CalendarContract.Events.DTEND, end);
            values.putNull(CalendarContract.Events.DURATION);
            values.putNull(CalendarContract.Events.RRULE);
        } else {
            values.putNull(CalendarContract.Events.DTEND);
            // The duration is computed from the same start and end, so each repeat keeps the
            // length shown on the form.
            values.put(CalendarContract.Events.DURATION, DateTimeUtils.toIsoDuration(start, end));
            // repeatRules holds only the value after FREQ=.
            values.put(CalendarContract.Events.RRULE, "FREQ=" + repeat.repeatRules);
        }
        return values;
    }

    /** Adds the reminder row of the chosen alert; "no reminder" (-1 minutes) adds none. */
    public static void putReminder(ContentResolver resolver, long eventId, AlertBeforeModel alert) {
        if (alert.alertMinutes != -1) {
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
            reminder.put(CalendarContract.Reminders.MINUTES, alert.alertMinutes);
            // METHOD_ALERT requests an on-screen alert MINUTES before the start.
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        }
    }

    public void loadNativeAd(AddEventActivity activity, String adID, TextView loadingView, FrameLayout adLayout) {
        // A loaded ad goes to showNativeAd. Other ad events go to NativeAdListener, which also
        // gets the loading text, the layout and the ad id.
        AdLoader adLoader = new AdLoader.Builder(activity, adID)
                .forNativeAd(nativeAd -> showNativeAd(activity, nativeAd, adLayout))
                .withAdListener(new NativeAdListener(activity, this, adLayout, loadingView, adID, 0)).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /** Puts a loaded native ad, as a one-line banner of its headline, into adLayout. */
    public static void showNativeAd(Activity activity, NativeAd nativeAd, FrameLayout adLayout) {
        NativeAdView adView = new NativeAdView(activity);
        TextView headline = new TextView(activity);
        headline.setText(nativeAd.getHeadline());
        adView.addView(headline);
        // Registered as the headline view before setNativeAd, so the ad is bound to this view.
        adView.setHeadlineView(headline);
        adView.setNativeAd(nativeAd);
        // Cleared first, so a later load replaces the banner instead of stacking a second one.
        adLayout.removeAllViews();
        adLayout.addView(adView);
    }

    public void showMoreAppsAd(AddEventActivity activity, FrameLayout adLayout) {
        // Shows the banner EventInfoActivity builds and makes a tap open the link it returns.
        String link = EventInfoActivity.showMoreAppsBanner(activity, adLayout);
        adLayout.setOnClickListener(v -> EventInfoActivity.openAppLink(activity, link));
    }
}
