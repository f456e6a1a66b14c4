/*
 * Handles a time chosen in a time picker on the event edit screen and writes it into the start or
 * end time text. When DateTimeUtils' check holds, it also rewrites the other side one hour away,
 * on the whole hour. Mode 0 treats the pick as a start time, and any other mode treats it as an
 * end time. Each path builds time strings with EditEventActivity.applyTime from the binding's day
 * texts. The state read and changed is the binding texts plus the activity's endTimeSelect,
 * startTimeSelect, calendarFrom and calendarTo.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.selneza.calender.activity.EditEventActivity;

import java.util.Calendar;

/**
 * There is no try/catch here, so an uninitialized activity field throws straight out of onTimeSet.
 */
public final class EditEventTimeListener implements TimePickerDialog.OnTimeSetListener {

    /**
     * 0 selects the start-time path, and every other value takes the default, end-time path.
     */
    public final int mode;
    /**
     * Activity whose binding texts and calendars this listener reads and writes.
     */
    public final EditEventActivity activity;

    public EditEventTimeListener(EditEventActivity editEventActivity, int kind) {
        this.mode = kind;
        this.activity = editEventActivity;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int pickedHour, int pickedMinute) {
        EditEventActivity editEventActivity = this.activity;
        switch (this.mode) {
            case 0:
                EventFormBinding eventBinding = editEventActivity.layBinding;
                if (eventBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                // Start day, end day and a start text rebuilt with the picked hour and minute are
                // gathered before startTimeText is changed, so the new start reaches the check as
                // obj3 instead of through the view.
                String obj = eventBinding.day1Text.getText().toString();
                EventFormBinding eventBinding2 = editEventActivity.layBinding;
                if (eventBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                String obj2 = eventBinding2.day2Text.getText().toString();
                EventFormBinding eventBinding3 = editEventActivity.layBinding;
                if (eventBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                String obj3 = EditEventActivity.applyTime(pickedHour, pickedMinute, eventBinding3.day1Text.getText().toString());
                EventFormBinding eventBinding4 = editEventActivity.layBinding;
                if (eventBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                // The check compares the picked start time with the end.
                boolean isDateTimeOnOrAfter = DateTimeUtils.isDateTimeOnOrAfter(obj, obj2, obj3, eventBinding4.endTimeText.getText().toString());
                EventFormBinding eventBinding5 = editEventActivity.layBinding;
                if (eventBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                String obj4 = eventBinding5.day1Text.getText().toString();
                // The start text is written whether or not the check holds, and only the end
                // depends on it.
                eventBinding5.startTimeText.setText(EditEventActivity.applyTime(pickedHour, pickedMinute, obj4));
                // When the check holds, the end is pushed to one hour after the picked hour, on
                // the start's day.
                if (isDateTimeOnOrAfter) {
                    Calendar calendar = editEventActivity.endTimeSelect;
                    if (calendar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("endTimeSelect");
                        throw null;
                    }
                    // This copies the start's date and minute from calendarFrom, then takes the
                    // picked hour, so the picked minute is not carried into the end.
                    calendar.setTimeInMillis(editEventActivity.calendarFrom.getTimeInMillis());
                    calendar.set(Calendar.HOUR_OF_DAY, pickedHour);
                    Calendar calendar2 = editEventActivity.endTimeSelect;
                    if (calendar2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("endTimeSelect");
                        throw null;
                    }
                    // add rolls past midnight: picking hour 23 gives an end at hour 0 on the next
                    // day, and day2Text below is rewritten from endTimeSelect to show that day.
                    // Picking 9:45 gives end hour 10.
                    calendar2.add(Calendar.HOUR_OF_DAY, 1);
                    EventFormBinding eventBinding6 = editEventActivity.layBinding;
                    if (eventBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                        throw null;
                    }
                    Calendar calendar3 = editEventActivity.endTimeSelect;
                    if (calendar3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("endTimeSelect");
                        throw null;
                    }
                    eventBinding6.day2Text.setText(DateTimeUtils.formatDateLong(calendar3.getTimeInMillis()));
                    EventFormBinding eventBinding7 = editEventActivity.layBinding;
                    if (eventBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                        throw null;
                    }
                    String obj5 = eventBinding7.day2Text.getText().toString();
                    Calendar calendar4 = editEventActivity.endTimeSelect;
                    if (calendar4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("endTimeSelect");
                        throw null;
                    }
                    // The end text gets endTimeSelect's hour with minute 0 and the freshly written
                    // day2Text, so a 9:45 start leads to an end at hour 10, minute 0.
                    eventBinding7.endTimeText.setText(EditEventActivity.applyTime(calendar4.get(Calendar.HOUR_OF_DAY), 0, obj5));
                    return;
                }
                // When the check does not hold, the end text and calendars stay as they were.
                return;
            default:
                // The new end time is written first, so the check below sees the picked end.
                EventFormBinding eventBinding8 = editEventActivity.layBinding;
                if (eventBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                String obj6 = eventBinding8.day2Text.getText().toString();
                eventBinding8.endTimeText.setText(EditEventActivity.applyTime(pickedHour, pickedMinute, obj6));
                EventFormBinding eventBinding9 = editEventActivity.layBinding;
                if (eventBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                String obj7 = eventBinding9.day1Text.getText().toString();
                EventFormBinding eventBinding10 = editEventActivity.layBinding;
                if (eventBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                String obj8 = eventBinding10.day2Text.getText().toString();
                EventFormBinding eventBinding11 = editEventActivity.layBinding;
                if (eventBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                // The check receives start day, end day, current start time text and the
                // just-written end time text, in that order.
                String obj9 = eventBinding11.startTimeText.getText().toString();
                EventFormBinding eventBinding12 = editEventActivity.layBinding;
                if (eventBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                    throw null;
                }
                boolean isDateTimeNotBefore = DateTimeUtils.isDateTimeNotBefore(obj7, obj8, obj9, eventBinding12.endTimeText.getText().toString());
                // When the check holds, the start is set to one hour before the picked end hour, on
                // the end's day.
                if (isDateTimeNotBefore) {
                    Calendar calendar5 = editEventActivity.startTimeSelect;
                    if (calendar5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("startTimeSelect");
                        throw null;
                    }
                    // This starts from calendarTo's date and minute and takes the picked end hour
                    // before stepping back an hour. An end picked at 14:20 gives a start at hour
                    // 13.
                    calendar5.setTimeInMillis(editEventActivity.calendarTo.getTimeInMillis());
                    calendar5.set(Calendar.HOUR_OF_DAY, pickedHour);
                    Calendar calendar6 = editEventActivity.startTimeSelect;
                    if (calendar6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("startTimeSelect");
                        throw null;
                    }
                    calendar6.add(Calendar.HOUR_OF_DAY, -1);
                    EventFormBinding eventBinding13 = editEventActivity.layBinding;
                    if (eventBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                        throw null;
                    }
                    String obj10 = eventBinding13.day1Text.getText().toString();
                    Calendar calendar7 = editEventActivity.startTimeSelect;
                    if (calendar7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("startTimeSelect");
                        throw null;
                    }
                    // Going back from hour 0 lands on the day before, so the start date and
                    // day1Text are rewritten from startTimeSelect. The start is shown on the whole
                    // hour, with minute 0.
                    editEventActivity.calendarFrom.setTimeInMillis(calendar7.getTimeInMillis());
                    eventBinding13.day1Text.setText(DateTimeUtils.formatDateLong(calendar7.getTimeInMillis()));
                    eventBinding13.startTimeText.setText(EditEventActivity.applyTime(calendar7.get(Calendar.HOUR_OF_DAY), 0, obj10));
                    return;
                }
                // When the check does not hold, the start side is left unchanged and only the end
                // text carries the pick.
                return;
        }
    }
}
