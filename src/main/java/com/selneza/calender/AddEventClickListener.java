/*
 * Handles every click on the add-event screen and its pop-up dialogs, with the integer passed at
 * construction choosing which of about twenty actions runs. All state lives on the
 * AddEventActivity instance: the form binding, the from/to calendars, the start/end time
 * calendars, the selected color, alert and repeat models, and the Dialog fields. Opening a notes,
 * alert or repeat dialog creates a new Dialog, stores it on the activity, then attaches new
 * instances of this listener with dismiss ids to its close and cancel views. Those ids only work
 * once the matching dialog field has been set. Date and time pickers report back through listeners
 * owned by the activity.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selneza.calender.activity.AddEventActivity;
import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.calads.loadadsClass.InterstitialGoogleAdsClass;
import com.selneza.calender.model.AlertBeforeModel;
import com.selneza.calender.model.EventColorModel;
import com.selneza.calender.model.RepeatModel;

import java.util.ArrayList;
import java.util.Calendar;

// Click listener shared by the views and dialogs of AddEventActivity;
// actionId selects which action a click performs.
public final class AddEventClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; onClick maps it to one action. Ids 0 to 21 each have a case, and any
     * other value, including negatives, runs the discard-confirm action.
     */
    public final int actionId;
    /**
     * Shared by every listener instance; each action reads and writes this activity's fields
     * directly, so nothing is cached between clicks.
     */
    public final AddEventActivity activity;

    /**
     * No argument checks are made; a null activity only fails when a click arrives.
     */
    public AddEventClickListener(AddEventActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    /**
     * Several ids lead to the same action: 0 and 11 both reapply the event color, 12 and 13 close
     * the notes dialog, 16 and 17 the repeat dialog, and 18 and 19 the alert dialog. Id 14
     * tolerates a missing color dialog, while id 15 fails on one. For example, a listener built
     * with id 22 would run onExitConfirmClick.
     */
    @Override
    public final void onClick(View v) {
        // The clicked view is passed through but none of the actions reads it; behavior depends
        // only on actionId and the activity's state.
        switch (actionId) {
            case 0: onEventColorClick(v); break;
            case 1: onClearNoteClick(v); break;
            case 2: onSaveClick(v); break;
            case 3: onFromDateClick(v); break;
            case 4: onToDateClick(v); break;
            case 5: onStartTimeClick(v); break;
            case 6: onEndTimeClick(v); break;
            case 7: onNotesClick(v); break;
            case 8: onAlertClick(v); break;
            case 9: onDefaultAlertClick(v); break;
            case 10: onRepeatClick(v); break;
            case 11: onEventColorClick(v); break;
            case 12: dismissNotesDialog(v); break;
            case 13: dismissNotesDialog(v); break;
            case 14: dismissColorDialogIfShown(v); break;
            case 15: dismissColorDialog(v); break;
            case 16: dismissRepeatDialog(v); break;
            case 17: dismissRepeatDialog(v); break;
            case 18: dismissAlertDialog(v); break;
            case 19: dismissAlertDialog(v); break;
            case 20: onBackClick(v); break;
            case 21: dismissExitDialog(v); break;
            default: onExitConfirmClick(v); break;
        }
    }

    // ── Event Color Selection Listeners ────────────────────────────────────────

    void onEventColorClick(View view) {
        // Reapplies the stored selected color against the current color list. A null selection
        // throws UninitializedPropertyAccessException instead of calling applyEventColor.
        AddEventActivity activity = this.activity;
        ArrayList<EventColorModel> currentList = activity.eventColorList;
        EventColorModel selectedColor = activity.selectedEventColorModel;
        if (selectedColor != null)
            activity.applyEventColor(currentList, selectedColor);
        else
            Intrinsics.throwUninitializedPropertyAccessException("selectedEventColorModel");
    }

    /**
     * Resets the note to the placeholder string and hides the remove icon. The binding is read
     * again before each step, and each read throws if it has not been initialized.
     */
    void onClearNoteClick(View view) {
        AddEventActivity activity = this.activity;
        EventFormBinding binding = activity.layBinding;
        if (binding != null) {
            String note = binding.noteText.getText().toString();
            // Nothing happens when the note is empty or already shows the placeholder text, so
            // repeated clicks leave the field and icon unchanged.
            if (!note.isEmpty() && !note.equals(activity.getResources().getString(R.string.msg_notes))) {
                EventFormBinding binding2 = activity.layBinding;
                if (binding2 != null) {
                    String noText = activity.getResources().getString(R.string.msg_notes);
                    binding2.noteText.setText(noText);
                    EventFormBinding binding3 = activity.layBinding;
                    if (binding3 != null) {
                        binding3.noteRemoveIcon.setVisibility(View.INVISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layBinding");
        }
    }

    // ── Save Action ────────────────────────────────────────────────────────────

    void onSaveClick(View view) {
        // Any exception from this block, including an uninitialized binding or a failure inside
        // saveEvent, is printed and swallowed, so a failed save never crashes the click.
        try {
            EventFormBinding binding = this.activity.layBinding;
            if (binding != null) {
                // A blank title skips saving altogether and shows the enter-name toast instead;
                // the keyboard stays open in that case.
                if (!DateTimeUtils.isBlank(binding.titleInput.getText().toString())) {
                    EventFormBinding binding2 = this.activity.layBinding;
                    if (binding2 != null) {
                        activity.hideKeyboard(binding2.titleInput);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    }
                    // The success toast comes after saveEvent, so it appears only if saveEvent
                    // returns without throwing.
                    activity.saveEvent();
                    AppUtils2.showToast(activity, activity.getString(R.string.msg_add_event));
                } else {
                    AppUtils2.showToast(activity, activity.getString(R.string.msg_toast_plase_enter_event_name));
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("layBinding");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ── Date Pickers (From / To) ────────────────────────────────────────────────

    void onFromDateClick(View view) {
        // Opens a date picker seeded from calendarFrom; the picked date goes to the activity's
        // fromDateListener. The keyboard is hidden first so the dialog is not shown behind it.
        EventFormBinding binding = this.activity.layBinding;
        if (binding != null) {
            AddEventActivity activity = this.activity;
            activity.hideKeyboard(binding.titleInput);
            // Only API level 28 gets an explicit picker style. Every other level uses the
            // platform's default dialog theme.
            if (Build.VERSION.SDK_INT == 28) {
                int theme;
                // A theme setting of "dark" picks the dark style, "system" follows the night-mode
                // bits, and any other value gets the light style.
                if (Intrinsics.areEqual(AppUtils2.getThemeName(activity), "dark")) {
                    theme = R.style.MyDarkDatePickerDialog9;
                } else if (Intrinsics.areEqual(AppUtils2.getThemeName(activity), "system")) {
                    // The "system" setting follows the device's dark mode, and any other value
                    // falls back to the light style.
                    switch (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                        case Configuration.UI_MODE_NIGHT_YES:
                            theme = R.style.MyDarkDatePickerDialog9;
                            break;
                        default:
                            theme = R.style.MyLightDatePickerDialog;
                            break;
                    }
                } else {
                    theme = R.style.MyLightDatePickerDialog;
                }

                Calendar calendar = activity.calendarFrom;
                DatePickerDialog datePickerDialog = null;
                if (calendar != null) {
                    // MONTH is zero-based, which is what DatePickerDialog expects, so March is
                    // passed as 2 with no adjustment.
                    int year = calendar.get(Calendar.YEAR);
                    Calendar calendar2 = activity.calendarFrom;
                    if (calendar2 != null) {
                        int month = calendar2.get(Calendar.MONTH);
                        Calendar calendar3 = activity.calendarFrom;
                        if (calendar3 != null) {
                            // The picker opens on the stored from-date. For example, if
                            // calendarFrom holds 15 March 2024, it opens with year 2024, month 2
                            // and day 15.
                            datePickerDialog = new DatePickerDialog(activity, theme,
                                    activity.fromDateListener, year, month, calendar3.get(Calendar.DAY_OF_MONTH));
                            datePickerDialog.show();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                }
            } else {
                // Other API levels use the default dialog theme
                Calendar calendar = activity.calendarFrom;
                if (calendar != null) {
                    int year = calendar.get(Calendar.YEAR);
                    Calendar calendar2 = activity.calendarFrom;
                    if (calendar2 != null) {
                        int month = calendar2.get(Calendar.MONTH);
                        Calendar calendar3 = activity.calendarFrom;
                        if (calendar3 != null) {
                            // Same seeding as the themed branch, but using the constructor without
                            // a style.
                            new DatePickerDialog(activity, activity.fromDateListener,
                                    year, month, calendar3.get(Calendar.DAY_OF_MONTH)).show();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layBinding");
        }
    }

    /**
     * Mirrors the from-date action but reads calendarTo and reports through toDateListener, so the
     * two dates are chosen independently of each other.
     */
    void onToDateClick(View view) {
        EventFormBinding binding = this.activity.layBinding;
        if (binding != null) {
            AddEventActivity activity = this.activity;
            activity.hideKeyboard(binding.titleInput);
            // Theme choice follows the same rules as the from-date picker: API 28 only, with dark,
            // system or light.
            if (Build.VERSION.SDK_INT == 28) {
                int theme;
                if (Intrinsics.areEqual(AppUtils2.getThemeName(activity), "dark")) {
                    theme = R.style.MyDarkDatePickerDialog9;
                } else if (Intrinsics.areEqual(AppUtils2.getThemeName(activity), "system")) {
                    switch (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                        case Configuration.UI_MODE_NIGHT_YES:
                            theme = R.style.MyDarkDatePickerDialog9;
                            break;
                        default:
                            theme = R.style.MyLightDatePickerDialog;
                            break;
                    }
                } else {
                    theme = R.style.MyLightDatePickerDialog;
                }

                // Each read of calendarTo is checked again; a null at any read throws before a
                // dialog is created.
                Calendar calendar = activity.calendarTo;
                DatePickerDialog datePickerDialog = null;
                if (calendar != null) {
                    int year = calendar.get(Calendar.YEAR);
                    Calendar calendar2 = activity.calendarTo;
                    if (calendar2 != null) {
                        int month = calendar2.get(Calendar.MONTH);
                        Calendar calendar3 = activity.calendarTo;
                        if (calendar3 != null) {
                            datePickerDialog = new DatePickerDialog(activity, theme,
                                    activity.toDateListener, year, month, calendar3.get(Calendar.DAY_OF_MONTH));
                            datePickerDialog.show();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                }
            } else {
                Calendar calendar = activity.calendarTo;
                if (calendar != null) {
                    int year = calendar.get(Calendar.YEAR);
                    Calendar calendar2 = activity.calendarTo;
                    if (calendar2 != null) {
                        int month = calendar2.get(Calendar.MONTH);
                        Calendar calendar3 = activity.calendarTo;
                        if (calendar3 != null) {
                            new DatePickerDialog(activity, activity.toDateListener,
                                    year, month, calendar3.get(Calendar.DAY_OF_MONTH)).show();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layBinding");
        }
    }

    // ── Start / End Time Pickers ────────────────────────────────────────────────

    void onStartTimeClick(View view) {
        // Seeds a time picker from the text currently shown as the start time, falling back to the
        // stored startTimeSelect calendar. The result is delivered to a TimeSetListener built with
        // mode 0.
        EventFormBinding binding = this.activity.layBinding;
        if (binding != null) {
            // When the displayed text yields a pair, that pair is used as hour and minute, and
            // startTimeSelect is not consulted.
            Pair parsedStart = DateTimeUtils.parseTimeToHourMinute(
                    binding.startTimeText.getText().toString());
            Pair time;
            // The fallback reads the hour and minute separately from startTimeSelect. For example,
            // a calendar at 14:05 opens the picker at hour 14, minute 5.
            if (parsedStart != null) {
                time = new Pair(parsedStart.first, parsedStart.second);
            } else {
                Calendar calendar = this.activity.startTimeSelect;
                if (calendar != null) {
                    // HOUR_OF_DAY runs from 0 to 23. The picker takes the 24-hour value even though
                    // it displays a 12-hour clock.
                    Integer startHour = calendar.get(Calendar.HOUR_OF_DAY);
                    Calendar calendar2 = this.activity.startTimeSelect;
                    if (calendar2 != null) {
                        Integer startMinute = calendar2.get(Calendar.MINUTE);
                        time = new Pair(startHour, startMinute);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("startTimeSelect");
                        time = null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("startTimeSelect");
                    time = null;
                }
            }
            // A null startTimeSelect throws before this point, so time is set whenever these casts
            // run. Both parts must be Integers, or the cast throws ClassCastException.
            Integer hour = (Integer) time.first;
            Integer minute = (Integer) time.second;

            // Mode 0 passes the picked start time back to the activity; the end-time action uses
            // mode 1 with the same listener class.
            TimeSetListener startListener = new TimeSetListener(this.activity, 0);
            EventFormBinding binding2 = this.activity.layBinding;
            if (binding2 != null) {
                AddEventActivity activity = this.activity;
                activity.hideKeyboard(binding2.titleInput);
                // At API 28 the style is chosen by the same dark, system or light rules as the
                // date pickers.
                if (Build.VERSION.SDK_INT == 28) {
                    int theme;
                    if (Intrinsics.areEqual(AppUtils2.getThemeName(activity), "dark")) {
                        theme = R.style.MyDarkDatePickerDialog9;
                    } else if (Intrinsics.areEqual(AppUtils2.getThemeName(activity), "system")) {
                        switch (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                            case Configuration.UI_MODE_NIGHT_YES:
                                theme = R.style.MyDarkDatePickerDialog9;
                                break;
                            default:
                                theme = R.style.MyLightDatePickerDialog;
                                break;
                        }
                    } else {
                        theme = R.style.MyLightDatePickerDialog;
                    }

                    Intrinsics.checkNotNull(hour);
                    Intrinsics.checkNotNull(minute);
                    // The final argument false asks for a 12-hour AM/PM display; hour is still
                    // given as 0 to 23.
                    TimePickerDialog dialog = new TimePickerDialog(activity, theme,
                            startListener, hour, minute, false);
                    // DialogInterface.BUTTON_NEGATIVE is -2. The label is replaced with the app's
                    // localized cancel string, and the dialog itself stays the click handler, so
                    // its built-in cancel handling is kept.
                    dialog.setButton(-2, activity.getString(R.string.msg_cancel), dialog);
                    // The neutral button (-3) is given an empty label.
                    dialog.setButton(-3, "", dialog);
                    // The positive button (-1) uses the dialog as its handler, so pressing OK
                    // still delivers the chosen time to the listener passed to the constructor.
                    dialog.setButton(-1, activity.getString(R.string.msg_ok), dialog);
                    dialog.show();
                } else if (Build.VERSION.SDK_INT == 28) {
                    int theme;
                    if (Intrinsics.areEqual(AppUtils2.getThemeName(activity), "dark")) {
                        theme = R.style.MyDarkDatePickerDialog9;
                    } else if (Intrinsics.areEqual(AppUtils2.getThemeName(activity), "system")) {
                        switch (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                            case Configuration.UI_MODE_NIGHT_YES:
                                theme = R.style.MyDarkDatePickerDialog9;
                                break;
                            default:
                                theme = R.style.MyLightDatePickerDialog;
                                break;
                        }
                    } else {
                        theme = R.style.MyLightDatePickerDialog;
                    }

                    Intrinsics.checkNotNull(hour);
                    Intrinsics.checkNotNull(minute);
                    TimePickerDialog dialog = new TimePickerDialog(activity, theme,
                            startListener, hour, minute, false);
                    dialog.setButton(-2, activity.getString(R.string.msg_cancel), dialog);
                    dialog.setButton(-3, "", dialog);
                    dialog.setButton(-1, activity.getString(R.string.msg_ok), dialog);
                    dialog.show();
                } else {
                    // Levels other than 28 build the picker without an explicit style but set the
                    // same three buttons.
                    Intrinsics.checkNotNull(hour);
                    Intrinsics.checkNotNull(minute);
                    TimePickerDialog dialog = new TimePickerDialog(activity, startListener,
                            hour, minute, false);
                    dialog.setButton(-2, activity.getString(R.string.msg_cancel), dialog);
                    dialog.setButton(-3, "", dialog);
                    dialog.setButton(-1, activity.getString(R.string.msg_ok), dialog);
                    dialog.show();
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("layBinding");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layBinding");
        }
    }

    void onEndTimeClick(View view) {
        // Unlike the start-time action, this one is wrapped in a catch that prints and swallows
        // any failure, including an uninitialized binding or end-time calendar.
        try {
            EventFormBinding binding = this.activity.layBinding;
            if (binding != null) {
                AddEventActivity activity = this.activity;
                activity.hideKeyboard(binding.titleInput);
                EventFormBinding binding2 = this.activity.layBinding;
                if (binding2 != null) {
                    // Parsed text from the end-time field takes priority; the fallback to
                    // endTimeSelect below is used only when parsing gives null.
                    Pair parsedEnd = DateTimeUtils.parseTimeToHourMinute(
                            binding2.endTimeText.getText().toString());
                    Pair time;
                    if (parsedEnd != null) {
                        time = new Pair(parsedEnd.first, parsedEnd.second);
                    } else {
                        // Default to one hour after the stored end time
                        Calendar calendar = this.activity.endTimeSelect;
                        if (calendar != null) {
                            // The picker opens an hour later; endTimeSelect itself is left as
                            // it is. The hour wraps at midnight, so 23:30 gives 00:30.
                            Calendar calendar2 = this.activity.endTimeSelect;
                            if (calendar2 != null) {
                                Integer endHour = (calendar2.get(Calendar.HOUR_OF_DAY) + 1) % 24;
                                Calendar calendar3 = this.activity.endTimeSelect;
                                if (calendar3 != null) {
                                    Integer endMinute = calendar3.get(Calendar.MINUTE);
                                    time = new Pair(endHour, endMinute);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("endTimeSelect");
                                    time = null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("endTimeSelect");
                                time = null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("endTimeSelect");
                            time = null;
                        }
                    }
                    Integer hour = (Integer) time.first;
                    Integer minute = (Integer) time.second;

                    // Mode 1 routes the chosen time to the end-time handling in the activity.
                    TimeSetListener endListener = new TimeSetListener(this.activity, 1);
                    Intrinsics.checkNotNull(hour);
                    Intrinsics.checkNotNull(minute);
                    // This picker is created without a style on every API level, so at level 28 it
                    // does not follow the app's dark or light theme the way the start-time picker
                    // does.
                    TimePickerDialog dialog = new TimePickerDialog(activity, endListener,
                            hour, minute, false);
                    dialog.setButton(-2, activity.getString(R.string.msg_cancel), dialog);
                    dialog.setButton(-3, "", dialog);
                    dialog.setButton(-1, activity.getString(R.string.msg_ok), dialog);
                    dialog.show();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("layBinding");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ── Notes Dialog ────────────────────────────────────────────────────────────

    void onNotesClick(View view) {
        // Builds a new notes dialog on each click and replaces activity.notesDialog with it. The
        // dismiss actions, ids 12 and 13, then act on this latest dialog.
        EventFormBinding binding = this.activity.layBinding;
        if (binding != null) {
            AddEventActivity activity = this.activity;
            activity.hideKeyboard(binding.titleInput);
            // The dialog is stored before any lookups, because every later step reads it back from
            // the activity field.
            activity.notesDialog = new Dialog(activity);
            View dialogView = activity.getLayoutInflater()
                    .inflate(R.layout.dialog_add_event_notes, null);

            Dialog dialog = activity.notesDialog;
            if (dialog != null) {
                // setContentView must run before the findViewById calls below, or those lookups
                // would return null.
                dialog.setContentView(dialogView);
                Window window = dialog.getWindow();
                if (window != null) {
                    // The transparent background leaves only the inflated layout's own background
                    // visible.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Full-width, content-height, centered and animated with dialog_theme; the
                    // alert and repeat dialogs use the same window setup.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.getAttributes().windowAnimations = R.style.dialog_theme;
                    window.setGravity(Gravity.CENTER);
                }
                // Tapping outside or pressing back closes the dialog, which also triggers the
                // dismiss listener attached below.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.show();
            }

            // The views are looked up after show(). A layout missing any of these ids yields null
            // here and fails when a listener or text is set.
            Dialog dialog2 = activity.notesDialog;
            Intrinsics.checkNotNull(dialog2);
            EditText notesInput = (EditText) dialog2.findViewById(R.id.ednotes);
            Dialog dialog3 = activity.notesDialog;
            Intrinsics.checkNotNull(dialog3);
            TextView cancelButton = (TextView) dialog3.findViewById(R.id.btnCancel);
            Dialog dialog4 = activity.notesDialog;
            Intrinsics.checkNotNull(dialog4);
            TextView okButton = (TextView) dialog4.findViewById(R.id.btnOk);
            Dialog dialog5 = activity.notesDialog;
            Intrinsics.checkNotNull(dialog5);
            ImageView closeIcon = (ImageView) dialog5.findViewById(R.id.ivClosee);

            EventFormBinding binding2 = activity.layBinding;
            if (binding2 != null) {
                // An existing real note is copied into the editor, with the cursor at its end. For
                // example, "Buy milk" puts the cursor at offset 8, while the placeholder text
                // leaves the editor empty.
                String existingNote = binding2.noteText.getText().toString();
                if (!existingNote.isEmpty() &&
                        !existingNote.equals(activity.getResources().getString(R.string.msg_notes))) {
                    notesInput.setText(existingNote);
                    notesInput.setSelection(existingNote.length());
                }

                // Close icon (id 12) and cancel button (id 13) both call dismissNotesDialog
                // without saving the edited text.
                closeIcon.setOnClickListener(new AddEventClickListener(activity, 12));

                Intrinsics.checkNotNull(notesInput);
                // The task is posted to the Handler of the thread handling this click and runs 200
                // ms later, after the dialog has been shown.
                new Handler().postDelayed(new TaskDispatcher(0, activity, notesInput), 200L);

                cancelButton.setOnClickListener(new AddEventClickListener(activity, 13));
                // The OK button gets the editor and the activity, so the text entered in this
                // dialog is what it receives.
                okButton.setOnClickListener(new ActivityClickListener(0, notesInput, activity));

                // The dismiss listener is set on whichever dialog the field holds at this moment,
                // which is the one created above.
                Dialog notesDialog = activity.notesDialog;
                if (notesDialog != null) {
                    notesDialog.setOnDismissListener(
                            new KeyboardDismissListener(activity, notesInput, 0));
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("layBinding");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layBinding");
        }
    }

    // ── Alarm / Reminder Dialog ─────────────────────────────────────────────────

    void onAlertClick(View view) {
        // Opens the reminder dialog, pre-checks the option matching selectedAlertModel, and hands
        // the radio holders and alert list to the OK listener.
        AddEventActivity activity = this.activity;
        ArrayList<AlertBeforeModel> alertList = activity.alertList;

        EventFormBinding binding = activity.layBinding;
        if (binding != null) {
            activity.hideKeyboard(binding.titleInput);
            // Replaces any earlier alert dialog; ids 18 and 19 dismiss the one stored here.
            activity.alertDialog = new Dialog(activity);
            View dialogView = activity.getLayoutInflater()
                    .inflate(R.layout.dialog_alerm_alert, null);

            Dialog dialog = activity.alertDialog;
            if (dialog != null) {
                dialog.setContentView(dialogView);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.getAttributes().windowAnimations = R.style.dialog_theme;
                    window.setGravity(Gravity.CENTER);
                }
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.show();
            }

            Dialog dialog2 = activity.alertDialog;
            Intrinsics.checkNotNull(dialog2);
            TextView cancelButton = (TextView) dialog2.findViewById(R.id.btnCancel);
            Dialog dialog3 = activity.alertDialog;
            Intrinsics.checkNotNull(dialog3);
            TextView okButton = (TextView) dialog3.findViewById(R.id.btnOk);
            Dialog dialog4 = activity.alertDialog;
            Intrinsics.checkNotNull(dialog4);
            ImageView closeIcon = (ImageView) dialog4.findViewById(R.id.ivClosee);
            // The close icon is wired before the radio lookups, so it works even if a later step
            // throws.
            closeIcon.setOnClickListener(new AddEventClickListener(activity, 18));

            // Each holder carries one radio view. The same holder objects go to
            // AlertBeforeClickListener, which receives them already filled.
            RadioHolder rb10 = new RadioHolder();
            Dialog dialog5 = activity.alertDialog;
            Intrinsics.checkNotNull(dialog5);
            rb10.view = dialog5.findViewById(R.id.rb10Minutes);

            RadioHolder rb60 = new RadioHolder();
            Dialog dialog6 = activity.alertDialog;
            Intrinsics.checkNotNull(dialog6);
            rb60.view = dialog6.findViewById(R.id.rb1Hours);

            RadioHolder rb20 = new RadioHolder();
            Dialog dialog7 = activity.alertDialog;
            Intrinsics.checkNotNull(dialog7);
            rb20.view = dialog7.findViewById(R.id.rb20Minutes);

            RadioHolder rb120 = new RadioHolder();
            Dialog dialog8 = activity.alertDialog;
            Intrinsics.checkNotNull(dialog8);
            rb120.view = dialog8.findViewById(R.id.rb2Hours);

            RadioHolder rb30 = new RadioHolder();
            Dialog dialog9 = activity.alertDialog;
            Intrinsics.checkNotNull(dialog9);
            rb30.view = dialog9.findViewById(R.id.rb30Minutes);

            RadioHolder rbAtTime = new RadioHolder();
            Dialog dialog10 = activity.alertDialog;
            Intrinsics.checkNotNull(dialog10);
            rbAtTime.view = dialog10.findViewById(R.id.rbAtTimeOfEvent);

            Dialog dialog11 = activity.alertDialog;
            Intrinsics.checkNotNull(dialog11);
            // The no-reminder button has no holder and is not passed to the OK listener; it is
            // only used as the default pre-check.
            RadioButton rbNoReminder = (RadioButton) dialog11.findViewById(R.id.rbNoReminder);

            // Pre-select the radio button that matches the currently saved reminder
            AlertBeforeModel currentAlert = activity.selectedAlertModel;
            Intrinsics.checkNotNull(currentAlert);
            // Mapping follows the enum's ordinal, so reordering the enum constants changes which
            // button is pre-checked. Ordinal 1 checks at-time, 2 ten minutes, 3 twenty, 4 thirty,
            // 5 one hour and 6 two hours. Any other ordinal, including 0, checks no-reminder. A
            // null selectedAlertModel fails on the line above.
            switch (currentAlert.getAlertBeforeType().ordinal()) {
                case 1:
                    ((RadioButton) rbAtTime.view).setChecked(true);
                    break;
                case 2:
                    ((RadioButton) rb10.view).setChecked(true);
                    break;
                case 3:
                    ((RadioButton) rb20.view).setChecked(true);
                    break;
                case 4:
                    ((RadioButton) rb30.view).setChecked(true);
                    break;
                case 5:
                    ((RadioButton) rb60.view).setChecked(true);
                    break;
                case 6:
                    ((RadioButton) rb120.view).setChecked(true);
                    break;
                default:
                    rbNoReminder.setChecked(true);
                    break;
            }

            // Cancel (id 19) only dismisses the dialog and leaves selectedAlertModel unchanged.
            cancelButton.setOnClickListener(new AddEventClickListener(activity, 19));
            okButton.setOnClickListener(new AlertBeforeClickListener(
                    activity, rbAtTime, alertList, rb10, rb20, rb30, rb60, rb120, 0));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layBinding");
        }
    }

    // ── 10-minute reminder shortcut ─────────────────────────────────────────────

    void onDefaultAlertClick(View view) {
        // Picks the 10-minute option from alertList without opening a dialog.
        AlertBeforeModel alert = DateTimeUtils.findAlertModelByMinutes(10, this.activity.alertList);
        // The field is overwritten before the null check. If no 10-minute entry exists,
        // selectedAlertModel becomes null while the label keeps its old text, and a later
        // onAlertClick fails its not-null check.
        this.activity.selectedAlertModel = alert;
        if (alert != null) {
            EventFormBinding binding = this.activity.layBinding;
            if (binding != null) {
                String title = alert.getAlertTitle();
                // The label shows the model's own title, so it matches the wording used in the
                // alert list.
                binding.alarmText.setText(title);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("layBinding");
            }
        }
    }

    // ── Repeat Option Dialog ────────────────────────────────────────────────────

    void onRepeatClick(View view) {
        // Opens the repeat dialog, pre-checks the current rule and passes the four repeat holders
        // and repeatList to the OK listener.
        AddEventActivity activity = this.activity;
        ArrayList<RepeatModel> repeatList = activity.repeatList;

        EventFormBinding binding = activity.layBinding;
        if (binding != null) {
            activity.hideKeyboard(binding.titleInput);
            // Replaces any earlier repeat dialog; ids 16 and 17 dismiss the dialog stored here.
            activity.repeatDialog = new Dialog(activity);
            View dialogView = activity.getLayoutInflater()
                    .inflate(R.layout.dialog_repeat_alarm, null);

            Dialog dialog = activity.repeatDialog;
            if (dialog != null) {
                dialog.setContentView(dialogView);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.getAttributes().windowAnimations = R.style.dialog_theme;
                    window.setGravity(Gravity.CENTER);
                }
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.show();
            }

            Dialog dialog2 = activity.repeatDialog;
            Intrinsics.checkNotNull(dialog2);
            TextView cancelButton = (TextView) dialog2.findViewById(R.id.btnCancel);
            Dialog dialog3 = activity.repeatDialog;
            Intrinsics.checkNotNull(dialog3);
            TextView okButton = (TextView) dialog3.findViewById(R.id.btnOk);
            Dialog dialog4 = activity.repeatDialog;
            Intrinsics.checkNotNull(dialog4);
            // The no-repeat button is used only for pre-checking and is not given to the OK
            // listener.
            RadioButton rbNone = (RadioButton) dialog4.findViewById(R.id.rbNoRepeat);

            RadioHolder rbDaily = new RadioHolder();
            Dialog dialog5 = activity.repeatDialog;
            Intrinsics.checkNotNull(dialog5);
            rbDaily.view = dialog5.findViewById(R.id.rbEveryDay);

            RadioHolder rbWeekly = new RadioHolder();
            Dialog dialog6 = activity.repeatDialog;
            Intrinsics.checkNotNull(dialog6);
            rbWeekly.view = dialog6.findViewById(R.id.rbEveryWeek);

            RadioHolder rbMonthly = new RadioHolder();
            Dialog dialog7 = activity.repeatDialog;
            Intrinsics.checkNotNull(dialog7);
            rbMonthly.view = dialog7.findViewById(R.id.rbEveryMonth);

            RadioHolder rbYearly = new RadioHolder();
            Dialog dialog8 = activity.repeatDialog;
            Intrinsics.checkNotNull(dialog8);
            rbYearly.view = dialog8.findViewById(R.id.rbEveryYear);

            Dialog dialog9 = activity.repeatDialog;
            Intrinsics.checkNotNull(dialog9);
            ImageView closeIcon = (ImageView) dialog9.findViewById(R.id.ivClosee);
            // Close (id 16) is attached before the repeat-model check, so the dialog can still be
            // closed if that check throws.
            closeIcon.setOnClickListener(new AddEventClickListener(activity, 16));

            // A null selectRepeatRuleModel throws here, leaving the dialog shown without cancel or
            // OK listeners.
            RepeatModel currentRepeat = activity.selectRepeatRuleModel;
            if (currentRepeat == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectRepeatRuleModel");
                return;
            }

            // Ordinal 1 checks daily, 2 weekly, 3 monthly and 4 yearly; 0 or any other ordinal
            // checks no-repeat. Reordering the enum constants changes this mapping.
            switch (currentRepeat.repeatType.ordinal()) {
                case 1:
                    ((RadioButton) rbDaily.view).setChecked(true);
                    break;
                case 2:
                    ((RadioButton) rbWeekly.view).setChecked(true);
                    break;
                case 3:
                    ((RadioButton) rbMonthly.view).setChecked(true);
                    break;
                case 4:
                    ((RadioButton) rbYearly.view).setChecked(true);
                    break;
                default:
                    rbNone.setChecked(true);
                    break;
            }

            // Cancel (id 17) dismisses without changing selectRepeatRuleModel.
            cancelButton.setOnClickListener(new AddEventClickListener(activity, 17));
            okButton.setOnClickListener(new RepeatOptionClickListener(
                    activity, rbDaily, repeatList, rbWeekly, rbMonthly, rbYearly, 0));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layBinding");
        }
    }

    // ── Color dialog teardown ───────────────────────────────────────────────────

    void dismissColorDialogIfShown(View view) {
        // Id 14: does nothing when no color dialog has been created.
        Dialog dialog = this.activity.colorDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    void dismissColorDialog(View view) {
        Dialog dialog = this.activity.colorDialog;
        // Id 15: unlike the id 14 variant, this throws if colorDialog is null.
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    // ── Generic dialog teardown helpers ────────────────────────────────────────

    void dismissNotesDialog(View view) {
        // Ids 12 and 13: null-tolerant, so a click that arrives before any notes dialog exists
        // does nothing.
        Dialog dialog = this.activity.notesDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Ids 16 and 17: null-tolerant dismiss of the latest repeat dialog.
     */
    void dismissRepeatDialog(View view) {
        Dialog dialog = this.activity.repeatDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Ids 18 and 19: null-tolerant dismiss of the latest alert dialog.
     */
    void dismissAlertDialog(View view) {
        Dialog dialog = this.activity.alertDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // ── Back Press Listener ─────────────────────────────────────────────────────

    void onBackClick(View view) {
        // Going through the dispatcher runs any registered back callbacks first, the same as a
        // hardware back press, instead of finishing directly.
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }

    void dismissExitDialog(View view) {
        // Id 21 closes the discard dialog and keeps the activity open. It throws if discardDialog
        // was never set.
        Dialog dialog = this.activity.discardDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    void onExitConfirmClick(View view) {
        AddEventActivity activity = this.activity;
        Dialog dialog = activity.discardDialog;
        // The dialog is dismissed before finish() so it is not left attached to a finishing
        // activity.
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
        // When fromMainScreen is set, MainActivity is started before this activity finishes.
        // Otherwise an interstitial is requested under the "AddEventActBack" tag and the activity
        // finishes right after.
        if (activity.fromMainScreen) {
            // The intent has no extra flags, so MainActivity is started as a new instance on top
            // of the task.
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            InterstitialGoogleAdsClass.INSTANCE.showGoogleInterstitial(
                    activity, "AddEventActBack");
            activity.finish();
        }
    }
}
