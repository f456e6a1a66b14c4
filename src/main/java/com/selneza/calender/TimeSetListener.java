/*
 * Handles a time picked in a TimePickerDialog for the add-event form. Mode 0 sets the start time
 * label and any other mode sets the end time label, each formatted by AddEventActivity.formatTime
 * against a date label's text. A DateTimeUtils check over both date labels and both times decides
 * whether the opposite end is moved one hour away. The move goes through the activity's
 * endTimeSelect or startTimeSelect calendar, seeded from calendarFrom or calendarTo. All views are
 * reached through the activity's layBinding, which must be set before the dialog reports a time.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.selneza.calender.activity.AddEventActivity;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    /**
     * 0 selects the start-time handling; every other value selects the end-time handling.
     */
    public final int mode;
    /**
     * Shared with the activity: this listener both reads and writes the activity's labels and
     * calendar fields.
     */
    public final AddEventActivity activity;

    public TimeSetListener(AddEventActivity addEventActivity, int i) {
        this.mode = i;
        this.activity = addEventActivity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        AddEventActivity addEventActivity = this.activity;
        switch (this.mode) {
            case 0: {
                EventFormBinding binding = addEventActivity.layBinding;
                // A null layBinding means the activity has not set it. Kotlin's Intrinsics helper
                // then throws UninitializedPropertyAccessException before any label is changed.
                if (binding == null) {
                    Intrinsics.throwUninitializedProperty("layBinding");
                    throw null;
                }
                String startDate = binding.day1Text.getText().toString();
                EventFormBinding binding2 = addEventActivity.layBinding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedProperty("layBinding");
                    throw null;
                }
                String endDate = binding2.day2Text.getText().toString();
                EventFormBinding binding3 = addEventActivity.layBinding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedProperty("layBinding");
                    throw null;
                }
                // The picked time is formatted against the start-date label. The check compares
                // this string, not the start label, because the label is written only after the
                // check.
                String startTime = AddEventActivity.formatTime(hourOfDay, minute, binding3.day1Text.getText().toString());
                EventFormBinding binding4 = addEventActivity.layBinding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedProperty("layBinding");
                    throw null;
                }
                // Computed with the current end-time label, before startTimeText is overwritten.
                // True moves the end below; false leaves the end labels as they are.
                boolean moveEnd = DateTimeUtils.isDateTimeOnOrAfter(startDate, endDate, startTime, binding4.endTimeText.getText().toString());
                EventFormBinding binding5 = addEventActivity.layBinding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedProperty("layBinding");
                    throw null;
                }
                // Formatted again from the same three inputs and written to the start label
                // whatever the check returned.
                String newStartTime = AddEventActivity.formatTime(hourOfDay, minute, binding5.day1Text.getText().toString());
                binding5.startTimeText.setText(newStartTime);
                if (moveEnd) {
                    // keep the end one hour after the new start
                    Calendar calendar = addEventActivity.endTimeSelect;
                    if (calendar == null) {
                        Intrinsics.throwUninitializedProperty("endTimeSelect");
                        throw null;
                    }
                    // The end takes the start's day.
                    calendar.setTimeInMillis(addEventActivity.calendarFrom.getTimeInMillis());
                    // Only the hour is replaced, so the minute comes from calendarFrom, and the
                    // end label below is formatted with minute 0. For example, a start picked at
                    // 14:30 gives end hour 15, formatted with hour 15 and minute 0.
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    Calendar calendar2 = addEventActivity.endTimeSelect;
                    if (calendar2 == null) {
                        Intrinsics.throwUninitializedProperty("endTimeSelect");
                        throw null;
                    }
                    // Adding an hour to hour 23 rolls the calendar to hour 0 of the next day. This
                    // is why the end-date label is rewritten from the calendar next.
                    calendar2.add(Calendar.HOUR_OF_DAY, 1);
                    EventFormBinding binding6 = addEventActivity.layBinding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedProperty("layBinding");
                        throw null;
                    }
                    Calendar calendar3 = addEventActivity.endTimeSelect;
                    if (calendar3 == null) {
                        Intrinsics.throwUninitializedProperty("endTimeSelect");
                        throw null;
                    }
                    String newEndDate = DateTimeUtils.formatDateLong(calendar3.getTimeInMillis());
                    binding6.day2Text.setText(newEndDate);
                    EventFormBinding binding7 = addEventActivity.layBinding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedProperty("layBinding");
                        throw null;
                    }
                    // Read back after day2Text was rewritten, so the end time is formatted against
                    // the new end date.
                    String endDateText = binding7.day2Text.getText().toString();
                    Calendar calendar4 = addEventActivity.endTimeSelect;
                    if (calendar4 == null) {
                        Intrinsics.throwUninitializedProperty("endTimeSelect");
                        throw null;
                    }
                    String newEndTime = AddEventActivity.formatTime(calendar4.get(Calendar.HOUR_OF_DAY), 0, endDateText);
                    binding7.endTimeText.setText(newEndTime);
                    return;
                }
                return;
            }
            default: {
                EventFormBinding binding = addEventActivity.layBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedProperty("layBinding");
                    throw null;
                }
                // The picked end time is written first, so the check below reads the new end from
                // its label.
                String newEndTime = AddEventActivity.formatTime(hourOfDay, minute, binding.day2Text.getText().toString());
                binding.endTimeText.setText(newEndTime);
                EventFormBinding binding2 = addEventActivity.layBinding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedProperty("layBinding");
                    throw null;
                }
                String startDate = binding2.day1Text.getText().toString();
                EventFormBinding binding3 = addEventActivity.layBinding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedProperty("layBinding");
                    throw null;
                }
                String endDate = binding3.day2Text.getText().toString();
                EventFormBinding binding4 = addEventActivity.layBinding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedProperty("layBinding");
                    throw null;
                }
                // Unlike mode 0, the start comes from its label, since only the end changed.
                String startTime = binding4.startTimeText.getText().toString();
                EventFormBinding binding5 = addEventActivity.layBinding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedProperty("layBinding");
                    throw null;
                }
                // The check takes both date labels, the start label and the freshly written end
                // label. True shifts the start one hour back; false leaves only the end label
                // changed.
                if (DateTimeUtils.isDateTimeNotBefore(startDate, endDate, startTime, binding5.endTimeText.getText().toString())) {
                    // keep the start one hour before the new end
                    Calendar calendar = addEventActivity.startTimeSelect;
                    if (calendar == null) {
                        Intrinsics.throwUninitializedProperty("startTimeSelect");
                        throw null;
                    }
                    // The start takes the end's day.
                    calendar.setTimeInMillis(addEventActivity.calendarTo.getTimeInMillis());
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    Calendar calendar2 = addEventActivity.startTimeSelect;
                    if (calendar2 == null) {
                        Intrinsics.throwUninitializedProperty("startTimeSelect");
                        throw null;
                    }
                    // For example, an end picked at 10:45 gives a start of 9:00. Going back from
                    // hour 0 moves the calendar to hour 23 of the previous day, which is why the
                    // start date and its label are rewritten from the calendar below.
                    calendar2.add(Calendar.HOUR_OF_DAY, -1);
                    EventFormBinding binding6 = addEventActivity.layBinding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedProperty("layBinding");
                        throw null;
                    }
                    String startDateText = binding6.day1Text.getText().toString();
                    Calendar calendar3 = addEventActivity.startTimeSelect;
                    if (calendar3 == null) {
                        Intrinsics.throwUninitializedProperty("startTimeSelect");
                        throw null;
                    }
                    // calendarFrom now holds the shifted start's date and hour, matching the
                    // labels written next.
                    addEventActivity.calendarFrom.setTimeInMillis(calendar3.getTimeInMillis());
                    // Uses DateTimeUtils.formatDateLong, the same formatter mode 0 applies to the
                    // end date.
                    binding6.day1Text.setText(DateTimeUtils.formatDateLong(calendar3.getTimeInMillis()));
                    String newStartTime = AddEventActivity.formatTime(calendar3.get(Calendar.HOUR_OF_DAY), 0, startDateText);
                    binding6.startTimeText.setText(newStartTime);
                    return;
                }
                return;
            }
        }
    }
}
