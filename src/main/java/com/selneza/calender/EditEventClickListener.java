/*
 * Handles every tap on the event editing screen with one click-listener class, where an integer
 * action id fixed at construction picks the branch that runs. Every branch reads and writes state
 * held by the EditEventActivity: the form binding, the from and to calendars, the selected
 * reminder, repeat and color models, and the open dialog fields. The branches that open the notes,
 * reminder, repeat and color dialogs store the new Dialog in an activity field. They then wire its
 * close and cancel controls to new instances of this class with ids 11 to 18, and those instances
 * read the same field back to dismiss it. So an opening branch must run before its matching
 * dismiss branch. Time picks go to EditEventTimeListener, date picks go to listeners held by the
 * activity, and saving sets the activity result before finishing the screen.
 */
package com.selneza.calender;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selneza.calender.activity.EditEventActivity;
import com.selneza.calender.calads.loadadsClass.InterstitialGoogleAdsClass;
import com.selneza.calender.model.AlertBeforeModel;
import com.selneza.calender.model.EventColorModel;
import com.selneza.calender.model.EventDetailModel;
import com.selneza.calender.model.RefreshModel;
import com.selneza.calender.model.RepeatModel;

import java.util.ArrayList;
import java.util.Calendar;

// Click handlers of the edit event screen, selected by action id.
public final class EditEventClickListener implements android.view.View.OnClickListener {
    /**
     * Chooses the switch branch in onClick. 0 to 20 each have a case, and any other value falls
     * through to the default branch that closes the screen.
     */
    public final int actionId;
    /**
     * The screen whose views, calendars, models and dialog fields every branch reads and changes.
     * Each branch uses the activity's state as it is at click time, not as it was at construction.
     */
    public final EditEventActivity activity;

    /**
     * The constructor only stores its arguments. Many instances with different ids can target the
     * same activity, as the dialog branches below do when they wire their own buttons.
     */
    public EditEventClickListener(EditEventActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    /**
     * The clicked view is never read. The branch depends only on actionId, so one instance can be
     * attached to any view.
     */
    @Override
    public final void onClick(View view) {
        // The local alias is read by every branch. Each read of a lateinit field below is guarded
        // again, because the field could be cleared between reads.
        EditEventActivity it = this.activity;
        switch (actionId) {
            case 0: {
                // Clears the note text
                EventFormBinding formBinding = it.layBinding;
                // The Kotlin intrinsic throws UninitializedPropertyAccessException when the
                // binding was never assigned. The following throw null only ends the branch for
                // Java's flow analysis. The same pattern guards each lateinit field below.
                if (formBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                String strTitle = formBinding.noteText.getText().toString();
                // The note counts as empty when it has zero length or already holds the
                // placeholder string. In either case nothing changes, so a second tap is harmless.
                if (strTitle.length() != 0 && !strTitle.equals(it.getResources().getString(R.string.msg_notenotfound))) {
                    EventFormBinding eventBinding2 = it.layBinding;
                    if (eventBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                        throw null;
                    }
                    String string = it.getResources().getString(R.string.msg_notenotfound);
                    // Writing the placeholder back, rather than an empty string, keeps the
                    // empty-note test above and in case 6 working.
                    eventBinding2.noteText.setText(string);
                    EventFormBinding eventBinding3 = it.layBinding;
                    if (eventBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                        throw null;
                    }
                    // INVISIBLE keeps the icon's space in the layout, so the row does not shift
                    // when the note is cleared.
                    eventBinding3.noteRemoveIcon.setVisibility(View.INVISIBLE);
                }
                return;
            }
            case 1: {
                // Saves the edited event
                try {
                    EventFormBinding eventBinding3 = it.layBinding;
                    if (eventBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                        throw null;
                    }
                    // A blank title blocks the save. The else branch shows a toast and the screen
                    // stays open with its edits intact.
                    if (!DateTimeUtils.isBlank(eventBinding3.titleInput.getText().toString())) {
                        EventFormBinding eventBinding4 = it.layBinding;
                        if (eventBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                            throw null;
                        }
                        // The keyboard is hidden before updateEvent and finish, while the title
                        // field is still attached to a live window.
                        it.hideKeyboard(eventBinding4.titleInput);
                        // updateEvent runs before the result is set. If it throws, the catch below
                        // prints the error, no result is set and the screen is not finished.
                        it.updateEvent();
                        // The intent that started the screen is reused as the result, so its
                        // extras go back to the caller along with the changed flag.
                        Intent intent = it.getIntent();
                        intent.putExtra("EDIT_PAGE_EVENT_CHANGED", true);
                        // The result must be set before finish() so the
                        // caller receives the changed flag.
                        it.setResult(Activity.RESULT_OK, intent);
                        // Two refresh notices go out: a RefreshModel on the default EventBus and a
                        // local broadcast with the refresh action. A failure in either is
                        // swallowed, so the toast and finish still happen.
                        try {
                            EventBus.getDefault().post(new RefreshModel());
                            LocalBroadcastManager.getInstance(it).sendBroadcast(new Intent("BROADCAST_REFRESH_EVENTS_LIST"));
                        } catch (Exception unused) {
                        }
                        AppUtils2.showToast(it, it.getResources().getString(R.string.msg_toast_update_suceess));
                        it.finish();
                    } else {
                        AppUtils2.showToast(it, it.getString(R.string.msg_toast_plase_enter_event_name));
                    }
                } catch (Exception e) {
                    // This catch covers the whole save path. The user sees no message, and the
                    // screen stays open when the failure comes before finish.
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                // Start date picker
                EventFormBinding formBinding = it.layBinding;
                if (formBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                it.hideKeyboard(formBinding.titleInput);
                // The picked date goes back to a listener the activity owns, so this branch only
                // opens the dialog and stores nothing itself.
                DatePickerDialog.OnDateSetListener fromDateSetListener = it.fromDateSetListener;
                // Only API level 28 gets an explicit dialog theme. Every other level uses the
                // constructor without a theme and so gets the context's default.
                if (Build.VERSION.SDK_INT == 28) {
                    // "dark" always picks the dark style. "system" follows the night bits of
                    // uiMode. Any other theme name picks light.
                    int themeRes = Intrinsics.areEqual(AppUtils2.getThemeName(it), "dark") ? R.style.MyDarkDatePickerDialog9 : Intrinsics.areEqual(AppUtils2.getThemeName(it), "system") ? ((it.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? R.style.MyDarkDatePickerDialog9 : R.style.MyLightDatePickerDialog) : R.style.MyLightDatePickerDialog;
                    Calendar fromCalendar = it.calendarFrom;
                    if (fromCalendar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                        throw null;
                    }
                    // MONTH is zero-based, as the picker expects, so no adjustment is needed: March
                    // 5 gives month 2 and day 5.
                    int fromYear = fromCalendar.get(Calendar.YEAR);
                    int fromMonth = fromCalendar.get(Calendar.MONTH);
                    // The picker opens on the current start date held in calendarFrom. That
                    // calendar is only read here, never changed.
                    new DatePickerDialog(it, themeRes, fromDateSetListener, fromYear, fromMonth, fromCalendar.get(Calendar.DAY_OF_MONTH)).show();
                } else {
                    // This branch shows the same start date as the API 28 path, just without a
                    // theme argument.
                    Calendar fromCalendar = it.calendarFrom;
                    if (fromCalendar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                        throw null;
                    }
                    int fromYear = fromCalendar.get(Calendar.YEAR);
                    int fromMonth = fromCalendar.get(Calendar.MONTH);
                    new DatePickerDialog(it, fromDateSetListener, fromYear, fromMonth, fromCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
                return;
            }
            case 3: {
                // End date picker
                EventFormBinding formBinding = it.layBinding;
                if (formBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                it.hideKeyboard(formBinding.titleInput);
                // The end date mirrors case 2, but it reads calendarTo and reports through the
                // activity's toDateSetListener.
                DatePickerDialog.OnDateSetListener toDateSetListener = it.toDateSetListener;
                if (Build.VERSION.SDK_INT == 28) {
                    // Uses the same theme choice as case 2: "dark" always gives the dark style,
                    // "system" follows the night bits of uiMode, and any other name gives light.
                    int themeRes = Intrinsics.areEqual(AppUtils2.getThemeName(it), "dark") ? R.style.MyDarkDatePickerDialog9 : Intrinsics.areEqual(AppUtils2.getThemeName(it), "system") ? ((it.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? R.style.MyDarkDatePickerDialog9 : R.style.MyLightDatePickerDialog) : R.style.MyLightDatePickerDialog;
                    Calendar toCalendar = it.calendarTo;
                    if (toCalendar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                        throw null;
                    }
                    int toYear = toCalendar.get(Calendar.YEAR);
                    int toMonth = toCalendar.get(Calendar.MONTH);
                    // The picker opens on calendarTo's year, month and day. The calendar itself is
                    // left unchanged.
                    new DatePickerDialog(it, themeRes, toDateSetListener, toYear, toMonth, toCalendar.get(Calendar.DAY_OF_MONTH)).show();
                } else {
                    Calendar toCalendar = it.calendarTo;
                    if (toCalendar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                        throw null;
                    }
                    int toYear = toCalendar.get(Calendar.YEAR);
                    int toMonth = toCalendar.get(Calendar.MONTH);
                    // Shows the same end date without a theme argument on every API level except
                    // 28.
                    new DatePickerDialog(it, toDateSetListener, toYear, toMonth, toCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
                return;
            }
            case 4: {
                // Start time picker
                EventFormBinding formBinding = it.layBinding;
                if (formBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                it.hideKeyboard(formBinding.titleInput);
                EventFormBinding startTimeBinding = it.layBinding;
                if (startTimeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                // The time shown in the text field wins. startTimeSelect is used only when the
                // text does not parse.
                Pair parseTimeToHourMinute = DateTimeUtils.parseTimeToHourMinute(startTimeBinding.startTimeText.getText().toString());
                Pair hourMinute;
                if (parseTimeToHourMinute != null) {
                    hourMinute = new Pair(parseTimeToHourMinute.first, parseTimeToHourMinute.second);
                } else {
                    Calendar startCalendar = it.startTimeSelect;
                    if (startCalendar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("startTimeSelect");
                        throw null;
                    }
                    // The fallback uses HOUR_OF_DAY, so the hour is in the 0 to 23 range that
                    // TimePickerDialog expects.
                    Integer startHour = Integer.valueOf(startCalendar.get(Calendar.HOUR_OF_DAY));
                    hourMinute = new Pair(startHour, Integer.valueOf(startCalendar.get(Calendar.MINUTE)));
                }
                Integer pickerHour = (Integer) hourMinute.first;
                Integer pickerMinute = (Integer) hourMinute.second;
                // Mode 0 tells EditEventTimeListener that the picked time is the start time. Case
                // 5 passes 1 for the end time.
                TimePickerDialog.OnTimeSetListener timeListener = new EditEventTimeListener(it, 0);
                if (Build.VERSION.SDK_INT == 28) {
                    int themeRes = Intrinsics.areEqual(AppUtils2.getThemeName(it), "dark") ? R.style.MyDarkDatePickerDialog9 : Intrinsics.areEqual(AppUtils2.getThemeName(it), "system") ? ((it.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? R.style.MyDarkDatePickerDialog9 : R.style.MyLightDatePickerDialog) : R.style.MyLightDatePickerDialog;
                    // The last argument false opens the picker in 12-hour mode with an AM/PM
                    // selector, whatever the device's 24-hour setting is.
                    TimePickerDialog timePicker = new TimePickerDialog(it, themeRes, timeListener, pickerHour.intValue(), pickerMinute.intValue(), false);
                    // Ids -2, -3 and -1 are the negative, neutral and positive buttons of
                    // DialogInterface. Passing the dialog itself as each button's listener keeps
                    // TimePickerDialog's own handling, so OK still delivers the time to
                    // timeListener.
                    timePicker.setButton(-2, it.getString(R.string.msg_cancel), timePicker);
                    // The neutral button gets an empty label here.
                    timePicker.setButton(-3, "", timePicker);
                    timePicker.setButton(-1, it.getString(R.string.msg_ok), timePicker);
                    timePicker.show();
                } else {
                    // Apart from the theme, this path builds the same 12-hour picker with the same
                    // three buttons as the API 28 path.
                    TimePickerDialog timePicker = new TimePickerDialog(it, timeListener, pickerHour.intValue(), pickerMinute.intValue(), false);
                    timePicker.setButton(-2, it.getString(R.string.msg_cancel), timePicker);
                    timePicker.setButton(-3, "", timePicker);
                    timePicker.setButton(-1, it.getString(R.string.msg_ok), timePicker);
                    timePicker.show();
                }
                return;
            }
            case 5: {
                // End time picker
                EventFormBinding formBinding = it.layBinding;
                if (formBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                it.hideKeyboard(formBinding.titleInput);
                // Unlike case 4, the end-time branch runs inside a try. Any failure, including a
                // cast of the parsed pair, is printed and no picker opens.
                try {
                    EventFormBinding endTimeBinding = it.layBinding;
                    if (endTimeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                        throw null;
                    }
                    // The end time parses the same way as the start time. The text of endTimeText
                    // wins over endTimeSelect when it can be read.
                    Pair parsedTime = DateTimeUtils.parseTimeToHourMinute(endTimeBinding.endTimeText.getText().toString());
                    Pair hourMinute;
                    if (parsedTime != null) {
                        // A parsed end time is used exactly as read. Only the calendar fallback
                        // adds the extra hour.
                        hourMinute = new Pair(parsedTime.first, parsedTime.second);
                    } else {
                        Calendar endCalendar = it.endTimeSelect;
                        if (endCalendar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("endTimeSelect");
                            throw null;
                        }
                        // The picker opens an hour after endTimeSelect, which is left as it is.
                        // The hour wraps at midnight: 23:30 opens the picker at 12:30 AM.
                        Integer nextHour = Integer.valueOf((endCalendar.get(Calendar.HOUR_OF_DAY) + 1) % 24);
                        hourMinute = new Pair(nextHour, Integer.valueOf(endCalendar.get(Calendar.MINUTE)));
                    }
                    Integer pickerHour = (Integer) hourMinute.first;
                    Integer pickerMinute = (Integer) hourMinute.second;
                    // Mode 1 routes the picked time to the end-time handling of
                    // EditEventTimeListener.
                    TimePickerDialog.OnTimeSetListener timeListener = new EditEventTimeListener(it, 1);
                    if (Build.VERSION.SDK_INT == 28) {
                        // Uses the same three-way theme choice as the date pickers, applied only
                        // on API level 28.
                        int themeRes = Intrinsics.areEqual(AppUtils2.getThemeName(it), "dark") ? R.style.MyDarkDatePickerDialog9 : Intrinsics.areEqual(AppUtils2.getThemeName(it), "system") ? ((it.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? R.style.MyDarkDatePickerDialog9 : R.style.MyLightDatePickerDialog) : R.style.MyLightDatePickerDialog;
                        TimePickerDialog timePicker = new TimePickerDialog(it, themeRes, timeListener, pickerHour.intValue(), pickerMinute.intValue(), false);
                        timePicker.setButton(-2, it.getString(R.string.msg_cancel), timePicker);
                        timePicker.setButton(-3, "", timePicker);
                        timePicker.setButton(-1, it.getString(R.string.msg_ok), timePicker);
                        timePicker.show();
                    } else {
                        // On other API levels the end picker is built without a theme but with the
                        // same 12-hour mode and buttons.
                        TimePickerDialog timePicker = new TimePickerDialog(it, timeListener, pickerHour.intValue(), pickerMinute.intValue(), false);
                        timePicker.setButton(-2, it.getString(R.string.msg_cancel), timePicker);
                        timePicker.setButton(-3, "", timePicker);
                        timePicker.setButton(-1, it.getString(R.string.msg_ok), timePicker);
                        timePicker.show();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            }
            case 6: {
                // Notes dialog
                EventFormBinding formBinding = it.layBinding;
                if (formBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                it.hideKeyboard(formBinding.titleInput);
                // Each tap builds a fresh Dialog and overwrites notesDialog. Cases 11 and 12
                // dismiss whatever that field holds when they run.
                it.notesDialog = new Dialog(it);
                View dialog_item_add_event_notes = it.getLayoutInflater().inflate(R.layout.dialog_add_event_notes, null);
                Dialog notesDialog = it.notesDialog;
                if (notesDialog != null) {
                    notesDialog.setContentView(dialog_item_add_event_notes);
                    Window dialogWindow = notesDialog.getWindow();
                    if (dialogWindow != null) {
                        // The transparent background lets the layout's own shape show.
                        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // The dialog spans the full width and wraps its height, and it is
                        // centered.
                        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialogWindow.getAttributes().windowAnimations = R.style.dialog_theme;
                        dialogWindow.setGravity(Gravity.CENTER);
                    }
                    // Outside taps and the back key both cancel the dialog. Cancelling also
                    // dismisses it, so the dismiss listener set at the end of this branch still
                    // runs.
                    notesDialog.setCanceledOnTouchOutside(true);
                    notesDialog.setCancelable(true);
                    notesDialog.show();
                }
                Dialog shownDialog = it.notesDialog;
                // The views are looked up only after show, because the content view is inflated
                // into the dialog window by then.
                Intrinsics.checkNotNull(shownDialog);
                EditText ednotes = (EditText) shownDialog.findViewById(R.id.ednotes);
                TextView btnCancel = (TextView) shownDialog.findViewById(R.id.btnCancel);
                TextView btnOk = (TextView) shownDialog.findViewById(R.id.btnOk);
                ImageView closeButton = (ImageView) shownDialog.findViewById(R.id.ivClosee);
                String description = formBinding.noteText.getText().toString();
                // The editor is first prefilled from the note text on the form, unless that text
                // is empty or the placeholder. The cursor goes to the end of it.
                if (description.length() != 0 && !description.equals(it.getResources().getString(R.string.msg_notenotfound))) {
                    ednotes.setText(description);
                    ednotes.setSelection(description.length());
                }
                // Action id 11 on the close icon dismisses the notesDialog stored just above.
                closeButton.setOnClickListener(new EditEventClickListener(it, 11));
                Intrinsics.checkNotNull(ednotes);
                // The keyboard is shown for the notes field as soon as the dialog opens.
                it.showKeyboard(ednotes);
                try {
                    // Then the event's stored description is trimmed and kept in editNotes. When
                    // it is not blank, it replaces the prefill above.
                    EventDetailModel eventDetailModel = it.eventDetailModel;
                    Intrinsics.checkNotNull(eventDetailModel);
                    String storedNotes = eventDetailModel.strDescription;
                    Intrinsics.checkNotNull(storedNotes);
                    String trimmedNotes = DateTimeUtils.trimTitleSafely(storedNotes);
                    it.editNotes = trimmedNotes;
                    if (trimmedNotes != null && !DateTimeUtils.isBlank(trimmedNotes)) {
                        ednotes.setText(it.editNotes);
                        String strEditNotes = it.editNotes;
                        Intrinsics.checkNotNull(strEditNotes);
                        ednotes.setSelection(strEditNotes.length());
                    }
                } catch (Exception unused2) {
                }
                // Cancel, id 12, only dismisses the dialog. The OK listener gets the editor and
                // the activity to apply the typed notes.
                btnCancel.setOnClickListener(new EditEventClickListener(it, 12));
                btnOk.setOnClickListener(new ActivityClickListener(2, ednotes, it));
                // The dismiss listener receives the notes field, and it runs for each way the
                // dialog closes: close icon, cancel, OK, outside tap or back.
                shownDialog.setOnDismissListener(new KeyboardDismissListener(it, ednotes, 1));
                return;
            }
            case 7: {
                // Reminder dialog
                ArrayList alertBeforeList = it.alertBeforeList;
                EventFormBinding formBinding = it.layBinding;
                if (formBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                it.hideKeyboard(formBinding.titleInput);
                // The reminder dialog is stored in alertDialog, which cases 15 and 16 read to
                // dismiss it.
                it.alertDialog = new Dialog(it);
                View dialog_alerm_alert = it.getLayoutInflater().inflate(R.layout.dialog_alerm_alert, null);
                Dialog alertDialog = it.alertDialog;
                if (alertDialog != null) {
                    alertDialog.setContentView(dialog_alerm_alert);
                    Window dialogWindow = alertDialog.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialogWindow.getAttributes().windowAnimations = R.style.dialog_theme;
                        dialogWindow.setGravity(Gravity.CENTER);
                    }
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.setCancelable(true);
                    alertDialog.show();
                }
                Dialog shownDialog = it.alertDialog;
                Intrinsics.checkNotNull(shownDialog);
                TextView cancelButton = (TextView) shownDialog.findViewById(R.id.btnCancel);
                TextView okButton = (TextView) shownDialog.findViewById(R.id.btnOk);
                ((ImageView) shownDialog.findViewById(R.id.ivClosee)).setOnClickListener(new EditEventClickListener(it, 15));
                // Each RadioHolder is a mutable box around one radio view. The OK listener
                // receives the boxes, not the buttons.
                RadioHolder tenMinutes = new RadioHolder();
                tenMinutes.view = shownDialog.findViewById(R.id.rb10Minutes);
                RadioHolder oneHour = new RadioHolder();
                oneHour.view = shownDialog.findViewById(R.id.rb1Hours);
                RadioHolder twentyMinutes = new RadioHolder();
                twentyMinutes.view = shownDialog.findViewById(R.id.rb20Minutes);
                RadioHolder twoHours = new RadioHolder();
                twoHours.view = shownDialog.findViewById(R.id.rb2Hours);
                RadioHolder thirtyMinutes = new RadioHolder();
                thirtyMinutes.view = shownDialog.findViewById(R.id.rb30Minutes);
                RadioHolder atTime = new RadioHolder();
                atTime.view = shownDialog.findViewById(R.id.rbAtTimeOfEvent);
                RadioButton rbNoReminder = (RadioButton) shownDialog.findViewById(R.id.rbNoReminder);
                AlertBeforeModel alertBeforeModel = it.selectedAlertBeforeModel;
                // A null reminder selection throws NullPointerException here, outside any try, so
                // the exception leaves onClick after the dialog is already shown.
                Intrinsics.checkNotNull(alertBeforeModel);
                // Ordinals of the alert type map to buttons: 1 is at the time of the event, 2 is
                // 10 minutes, 3 is 20, 4 is 30, 5 is one hour and 6 is two hours. Any other
                // ordinal, including 0, checks No reminder. Reordering that enum changes which
                // button starts checked.
                if (alertBeforeModel.getAlertBeforeType().ordinal() == 1) {
                    ((RadioButton) atTime.view).setChecked(true);
                } else {
                    AlertBeforeModel alertBeforeModel2 = it.selectedAlertBeforeModel;
                    Intrinsics.checkNotNull(alertBeforeModel2);
                    if (alertBeforeModel2.getAlertBeforeType().ordinal() == 2) {
                        ((RadioButton) tenMinutes.view).setChecked(true);
                    } else {
                        AlertBeforeModel alertBeforeModel3 = it.selectedAlertBeforeModel;
                        Intrinsics.checkNotNull(alertBeforeModel3);
                        if (alertBeforeModel3.getAlertBeforeType().ordinal() == 3) {
                            ((RadioButton) twentyMinutes.view).setChecked(true);
                        } else {
                            AlertBeforeModel alertBeforeModel4 = it.selectedAlertBeforeModel;
                            Intrinsics.checkNotNull(alertBeforeModel4);
                            if (alertBeforeModel4.getAlertBeforeType().ordinal() == 4) {
                                ((RadioButton) thirtyMinutes.view).setChecked(true);
                            } else {
                                AlertBeforeModel alertBeforeModel5 = it.selectedAlertBeforeModel;
                                Intrinsics.checkNotNull(alertBeforeModel5);
                                if (alertBeforeModel5.getAlertBeforeType().ordinal() == 5) {
                                    ((RadioButton) oneHour.view).setChecked(true);
                                } else {
                                    AlertBeforeModel alertBeforeModel6 = it.selectedAlertBeforeModel;
                                    Intrinsics.checkNotNull(alertBeforeModel6);
                                    if (alertBeforeModel6.getAlertBeforeType().ordinal() == 6) {
                                        ((RadioButton) twoHours.view).setChecked(true);
                                    } else {
                                        // The No reminder button is not boxed or passed to the OK
                                        // listener.
                                        rbNoReminder.setChecked(true);
                                    }
                                }
                            }
                        }
                    }
                }
                // Id 16 makes cancel dismiss alertDialog without changing the selection.
                cancelButton.setOnClickListener(new EditEventClickListener(it, 16));
                // The holders are passed in this fixed order: at time, list, 10 min, 20 min, 30
                // min, 1 hour, 2 hours.
                okButton.setOnClickListener(new AlertBeforeClickListener(it, atTime, alertBeforeList, tenMinutes, twentyMinutes, thirtyMinutes, oneHour, twoHours, 1));
                return;
            }
            case 8: {
                // Resets the reminder to ten minutes before
                AlertBeforeModel alertBeforeModel7 = DateTimeUtils.findAlertModelByMinutes(10, it.alertBeforeList);
                it.selectedAlertBeforeModel = alertBeforeModel7;
                if (alertBeforeModel7 != null) {
                    EventFormBinding formBinding = it.layBinding;
                    if (formBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                        throw null;
                    }
                    // The visible reminder text comes from the model's title, so it always matches
                    // the stored selection.
                    formBinding.alarmText.setText(alertBeforeModel7.getAlertTitle());
                }
                return;
            }
            case 9: {
                // Repeat dialog
                ArrayList repeatList = it.repeatList;
                EventFormBinding formBinding = it.layBinding;
                if (formBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                it.hideKeyboard(formBinding.titleInput);
                // repeatDialog holds the repeat dialog, which cases 13 and 14 read to dismiss it.
                it.repeatDialog = new Dialog(it);
                View dialog_repeat_alarm = it.getLayoutInflater().inflate(R.layout.dialog_repeat_alarm, null);
                Dialog repeatDialog = it.repeatDialog;
                if (repeatDialog != null) {
                    repeatDialog.setContentView(dialog_repeat_alarm);
                    Window dialogWindow = repeatDialog.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialogWindow.getAttributes().windowAnimations = R.style.dialog_theme;
                        dialogWindow.setGravity(Gravity.CENTER);
                    }
                    repeatDialog.setCanceledOnTouchOutside(true);
                    repeatDialog.setCancelable(true);
                    repeatDialog.show();
                }
                Dialog shownDialog = it.repeatDialog;
                Intrinsics.checkNotNull(shownDialog);
                TextView cancelButton = (TextView) shownDialog.findViewById(R.id.btnCancel);
                TextView okButton = (TextView) shownDialog.findViewById(R.id.btnOk);
                RadioButton rbNoRepeat = (RadioButton) shownDialog.findViewById(R.id.rbNoRepeat);
                RadioHolder everyDay = new RadioHolder();
                everyDay.view = shownDialog.findViewById(R.id.rbEveryDay);
                RadioHolder everyWeek = new RadioHolder();
                everyWeek.view = shownDialog.findViewById(R.id.rbEveryWeek);
                RadioHolder everyMonth = new RadioHolder();
                everyMonth.view = shownDialog.findViewById(R.id.rbEveryMonth);
                RadioHolder everyYear = new RadioHolder();
                everyYear.view = shownDialog.findViewById(R.id.rbEveryYear);
                ((ImageView) shownDialog.findViewById(R.id.ivClosee)).setOnClickListener(new EditEventClickListener(it, 13));
                RepeatModel repeatModel = it.selectRepeatRuleModel;
                if (repeatModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectRepeatRuleModel");
                    throw null;
                }
                // Repeat ordinals map as follows: 1 is every day, 2 is every week, 3 is every
                // month and 4 is every year. Any other ordinal checks No repeat.
                if (repeatModel.repeatType.ordinal() == 1) {
                    ((RadioButton) everyDay.view).setChecked(true);
                } else {
                    RepeatModel repeatModel2 = it.selectRepeatRuleModel;
                    if (repeatModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectRepeatRuleModel");
                        throw null;
                    }
                    if (repeatModel2.repeatType.ordinal() == 2) {
                        ((RadioButton) everyWeek.view).setChecked(true);
                    } else {
                        RepeatModel repeatModel3 = it.selectRepeatRuleModel;
                        if (repeatModel3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectRepeatRuleModel");
                            throw null;
                        }
                        if (repeatModel3.repeatType.ordinal() == 3) {
                            ((RadioButton) everyMonth.view).setChecked(true);
                        } else {
                            RepeatModel repeatModel4 = it.selectRepeatRuleModel;
                            if (repeatModel4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("selectRepeatRuleModel");
                                throw null;
                            }
                            if (repeatModel4.repeatType.ordinal() == 4) {
                                ((RadioButton) everyYear.view).setChecked(true);
                            } else {
                                // Like No reminder, the No repeat button is only checked here and
                                // is never passed to the OK listener.
                                rbNoRepeat.setChecked(true);
                            }
                        }
                    }
                }
                // Id 14 makes cancel dismiss repeatDialog.
                cancelButton.setOnClickListener(new EditEventClickListener(it, 14));
                // The holders go in the order day, list, week, month, year, and the trailing 1 is
                // the listener's mode.
                okButton.setOnClickListener(new RepeatOptionClickListener(it, everyDay, repeatList, everyWeek, everyMonth, everyYear, 1));
                return;
            }
            case 10: {
                // Event color dialog
                ArrayList arrayList = it.eventColorList;
                EventColorModel eventColorModel = it.selectedEventColorModel;
                if (eventColorModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedEventColorModel");
                    throw null;
                }
                EventFormBinding formBinding = it.layBinding;
                if (formBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                it.hideKeyboard(formBinding.titleInput);
                RadioHolder eventColorrbHolder = new RadioHolder();
                EventColorModel eventColorModel2 = it.selectedEventColorModel;
                if (eventColorModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedEventColorModel");
                    throw null;
                }
                // The same box type that holds radio views elsewhere holds the chosen color model
                // here. It starts with the current selection, so OK without a new pick keeps that
                // color.
                eventColorrbHolder.view = eventColorModel2;
                // eventColorDialog holds the color dialog, which cases 17 and 18 read to dismiss
                // it.
                it.eventColorDialog = new Dialog(it);
                View dialog_event_color = it.getLayoutInflater().inflate(R.layout.dialog_event_color, null);
                Dialog eventColorDialog = it.eventColorDialog;
                if (eventColorDialog != null) {
                    eventColorDialog.setContentView(dialog_event_color);
                    Window dialogWindow = eventColorDialog.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialogWindow.getAttributes().windowAnimations = R.style.dialog_theme;
                        dialogWindow.setGravity(Gravity.CENTER);
                    }
                    eventColorDialog.setCanceledOnTouchOutside(true);
                    eventColorDialog.setCancelable(true);
                    eventColorDialog.show();
                }
                Dialog shownDialog = it.eventColorDialog;
                Intrinsics.checkNotNull(shownDialog);
                TextView cancelButton = (TextView) shownDialog.findViewById(R.id.btnCancel);
                TextView okButton = (TextView) shownDialog.findViewById(R.id.btnOk);
                RecyclerView rvColorList = (RecyclerView) shownDialog.findViewById(R.id.rvColorList);
                ((ImageView) shownDialog.findViewById(R.id.ivClosee)).setOnClickListener(new EditEventClickListener(it, 17));
                try {
                    // A span count of 2 with horizontal orientation lays the colors out in two
                    // rows that scroll sideways.
                    rvColorList.setLayoutManager(new GridLayoutManager(it, 2, RecyclerView.HORIZONTAL, false));
                    SparseArray sparseArrayFinalSelectedEventList = new SparseArray<>();
                    // indexOfColorModel returns the matching color and its position in the list.
                    // For example, a selection found at position 3 stores key 3 in the sparse
                    // array.
                    Pair indexOfColorModel = DateTimeUtils.indexOfColorModel(arrayList, eventColorModel);
                    // When the current color is not in the list, the array stays empty and no
                    // color starts marked as selected.
                    if (indexOfColorModel != null) {
                        EventColorModel selectedColor = (EventColorModel) indexOfColorModel.first;
                        Integer selectedIndex = (Integer) indexOfColorModel.second;
                        Intrinsics.checkNotNull(selectedIndex);
                        sparseArrayFinalSelectedEventList.put(selectedIndex, selectedColor);
                    }
                    // The adapter reaches the shared box through OptionHolder, and the OK listener
                    // gets the same box, so both work on one selection.
                    OptionHolder optionHolder = new OptionHolder(eventColorrbHolder, 1);
                    rvColorList.setAdapter(new CalendarItemAdapter(arrayList, sparseArrayFinalSelectedEventList, optionHolder));
                } catch (Exception ex) {
                    // Setup failures are only printed. The buttons below are still wired, so the
                    // dialog can still be closed.
                    ex.printStackTrace();
                }
                // OK passes the box, with either the original color or a newly picked one, to
                // ActivityClickListener in mode 3.
                okButton.setOnClickListener(new ActivityClickListener(3, it, eventColorrbHolder));
                cancelButton.setOnClickListener(new EditEventClickListener(it, 18));
                return;
            }
            case 11: {
                // Close icon of the notes dialog
                Dialog shownDialog = it.notesDialog;
                // Cases 11 to 17 check for null before dismissing, so a close or cancel with no
                // dialog stored does nothing.
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                return;
            }
            case 12: {
                // Cancel button of the notes dialog
                Dialog shownDialog = it.notesDialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                return;
            }
            case 13: {
                // Close icon of the repeat dialog
                Dialog shownDialog = it.repeatDialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                return;
            }
            case 14: {
                // Cancel button of the repeat dialog
                Dialog shownDialog = it.repeatDialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                return;
            }
            case 15: {
                // Close icon of the reminder dialog
                Dialog shownDialog = it.alertDialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                return;
            }
            case 16: {
                // Cancel button of the reminder dialog
                Dialog shownDialog = it.alertDialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                return;
            }
            case 17: {
                // Close icon of the event color dialog
                Dialog shownDialog = it.eventColorDialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                return;
            }
            case 18: {
                // Cancel button of the event color dialog
                Dialog shownDialog = it.eventColorDialog;
                // Unlike cases 11 to 17, this cancel requires eventColorDialog to be set and
                // throws NullPointerException when it is null.
                Intrinsics.checkNotNull(shownDialog);
                shownDialog.dismiss();
                return;
            }
            case 19: {
                // Back navigation
                it.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 20: {
                // Dismisses the exit dialog
                Dialog shownDialog = it.discardDialog;
                // The exit dialog must already be stored in discardDialog. A null value throws
                // here.
                Intrinsics.checkNotNull(shownDialog);
                shownDialog.dismiss();
                return;
            }
            default: {
                // Dismisses the exit dialog, shows an interstitial and closes the screen
                Dialog shownDialog = it.discardDialog;
                Intrinsics.checkNotNull(shownDialog);
                shownDialog.dismiss();
                InterstitialGoogleAdsClass.INSTANCE.showGoogleInterstitial(it, "EditEventActBack");
                // The analytics event is logged only when the app-wide analytics instance has been
                // set. Otherwise the screen still closes.
                FirebaseAnalytics mFirebaseAnalytics = MainApplication.mFirebaseAnalytics;
                if (mFirebaseAnalytics != null) {
                    AnalyticsLogger.logEvent(mFirebaseAnalytics, "EditEventAct_onBack");
                }
                // The screen finishes without setting a result, unlike the save branch, so the
                // caller does not get the changed flag.
                it.finish();
                return;
            }
        }
    }
}
