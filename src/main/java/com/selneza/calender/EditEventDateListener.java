/*
 * Handles a date chosen in a date picker on the event edit screen and writes it into the
 * activity's start and end calendars. The mode given at construction picks the role: 0 treats the
 * pick as a start date, and any other value treats it as an end date. Each path parses the
 * opposite date from its text view and compares it with the pick. When the pick would put the
 * start after the end, the other calendar moves as well. After the calendars change, the
 * activity's updateDateTimeViews redraws the fields, and any failure on the way is printed and
 * skips that redraw.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.selneza.calender.activity.EditEventActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One listener object is handed to a DatePickerDialog, and all date state it touches lives in the
 * activity.
 */
public final class EditEventDateListener implements DatePickerDialog.OnDateSetListener {

    /**
     * 0 selects the start-date path in onDateSet, and every other value, not only 1, selects the
     * end-date path through the default branch.
     */
    public final int mode;
    /**
     * Screen whose layBinding, calendarFrom and calendarTo fields are read and changed here.
     */
    public final EditEventActivity activity;

    public EditEventDateListener(EditEventActivity editEventActivity, int kind) {
        this.mode = kind;
        this.activity = editEventActivity;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int pickedYear, int pickedMonth, int pickedDay) {
        EditEventActivity editEventActivity = this.activity;
        switch (this.mode) {
            case 0:
                try {
                    // This is the pattern the date text is expected to follow: weekday, two-digit
                    // day, short month name and four-digit year, with English names so parsing
                    // does not depend on the device locale.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM, yyyy", Locale.ENGLISH);
                    EventFormBinding eventBinding = editEventActivity.layBinding;
                    if (eventBinding == null) {
                        // Intrinsics.throwUninitializedPropertyAccessException always throws, so
                        // the throw null after it is never reached. The exception is a
                        // RuntimeException and falls into the catch below.
                        Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                        throw null;
                    }
                    // The end date is read back from the on-screen text rather than from
                    // calendarTo, so the comparison uses what the user sees.
                    Date parseDate = DateTimeUtils.parseDate(simpleDateFormat, eventBinding.day2Text.getText().toString());
                    // Calendar.getInstance starts at the current moment, so after the three sets
                    // this holds the picked day with the current clock time. The comparison below
                    // is between full instants, not bare days.
                    Calendar calendar = Calendar.getInstance();
                    // MONTH is zero-based, as DatePicker reports it: pickedMonth 0 is January and
                    // 11 is December.
                    calendar.set(Calendar.YEAR, pickedYear);
                    calendar.set(Calendar.MONTH, pickedMonth);
                    calendar.set(Calendar.DAY_OF_MONTH, pickedDay);
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTime(parseDate);
                    // The picked start is later than the end instant, so both calendars get the
                    // picked day and the range becomes a single day. Example: end text on day 10,
                    // pick day 12, and start and end both become day 12.
                    if (calendar.after(calendar2)) {
                        Calendar calendar3 = editEventActivity.calendarFrom;
                        if (calendar3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        // Calendar defers recomputing its time until the next read, so setting
                        // year, month and day one at a time does not roll over on an in-between
                        // combination such as day 31 in a shorter month.
                        calendar3.set(Calendar.YEAR, pickedYear);
                        Calendar calendar4 = editEventActivity.calendarFrom;
                        if (calendar4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        calendar4.set(Calendar.MONTH, pickedMonth);
                        Calendar calendar5 = editEventActivity.calendarFrom;
                        if (calendar5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        calendar5.set(Calendar.DAY_OF_MONTH, pickedDay);
                        Calendar calendar6 = editEventActivity.calendarTo;
                        if (calendar6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                            throw null;
                        }
                        calendar6.set(Calendar.YEAR, pickedYear);
                        Calendar calendar7 = editEventActivity.calendarTo;
                        if (calendar7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                            throw null;
                        }
                        calendar7.set(Calendar.MONTH, pickedMonth);
                        Calendar calendar8 = editEventActivity.calendarTo;
                        if (calendar8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                            throw null;
                        }
                        calendar8.set(Calendar.DAY_OF_MONTH, pickedDay);
                    } else {
                        // Otherwise the end is left alone and only the start's date changes,
                        // keeping calendarFrom's hour and minute.
                        Calendar calendar9 = editEventActivity.calendarFrom;
                        if (calendar9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        calendar9.set(Calendar.YEAR, pickedYear);
                        Calendar calendar10 = editEventActivity.calendarFrom;
                        if (calendar10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        calendar10.set(Calendar.MONTH, pickedMonth);
                        Calendar calendar11 = editEventActivity.calendarFrom;
                        if (calendar11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        calendar11.set(Calendar.DAY_OF_MONTH, pickedDay);
                    }
                    // Reached only when every step above succeeded.
                    editEventActivity.updateDateTimeViews();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Any mode other than 0: the picked date is an end date, checked against the start
            // date shown in day1Text.
            default:
                try {
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("EEE, dd MMM, yyyy", Locale.ENGLISH);
                    EventFormBinding eventBinding2 = editEventActivity.layBinding;
                    if (eventBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                        throw null;
                    }
                    Date parseDate2 = DateTimeUtils.parseDate(simpleDateFormat2, eventBinding2.day1Text.getText().toString());
                    Calendar calendar12 = Calendar.getInstance();
                    calendar12.set(Calendar.YEAR, pickedYear);
                    calendar12.set(Calendar.MONTH, pickedMonth);
                    calendar12.set(Calendar.DAY_OF_MONTH, pickedDay);
                    Calendar calendar13 = Calendar.getInstance();
                    calendar13.setTime(parseDate2);
                    // The picked end is earlier than the start instant, so the old start day moves
                    // to the end and the picked day becomes the start. Example: start on day 15,
                    // pick end day 12, and the result is start day 12, end day 15.
                    if (calendar12.before(calendar13)) {
                        Calendar calendar14 = editEventActivity.calendarFrom;
                        if (calendar14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        // The old start is read into locals before calendarFrom is overwritten
                        // below. Reversing these steps would copy the picked day into both
                        // calendars.
                        int startYear = calendar14.get(Calendar.YEAR);
                        Calendar calendar15 = editEventActivity.calendarFrom;
                        if (calendar15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        int startMonth = calendar15.get(Calendar.MONTH);
                        Calendar calendar16 = editEventActivity.calendarFrom;
                        if (calendar16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        int startDay = calendar16.get(Calendar.DAY_OF_MONTH);
                        Calendar calendar17 = editEventActivity.calendarTo;
                        if (calendar17 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                            throw null;
                        }
                        calendar17.set(Calendar.YEAR, startYear);
                        Calendar calendar18 = editEventActivity.calendarTo;
                        if (calendar18 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                            throw null;
                        }
                        calendar18.set(Calendar.MONTH, startMonth);
                        Calendar calendar19 = editEventActivity.calendarTo;
                        if (calendar19 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                            throw null;
                        }
                        calendar19.set(Calendar.DAY_OF_MONTH, startDay);
                        Calendar calendar20 = editEventActivity.calendarFrom;
                        if (calendar20 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        calendar20.set(Calendar.YEAR, pickedYear);
                        Calendar calendar21 = editEventActivity.calendarFrom;
                        if (calendar21 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        calendar21.set(Calendar.MONTH, pickedMonth);
                        Calendar calendar22 = editEventActivity.calendarFrom;
                        if (calendar22 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        calendar22.set(Calendar.DAY_OF_MONTH, pickedDay);
                    } else {
                        // The picked end is on or after the start, so only calendarTo takes the
                        // picked day.
                        Calendar calendar23 = editEventActivity.calendarTo;
                        if (calendar23 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                            throw null;
                        }
                        calendar23.set(Calendar.YEAR, pickedYear);
                        Calendar calendar24 = editEventActivity.calendarTo;
                        if (calendar24 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                            throw null;
                        }
                        calendar24.set(Calendar.MONTH, pickedMonth);
                        Calendar calendar25 = editEventActivity.calendarTo;
                        if (calendar25 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                            throw null;
                        }
                        calendar25.set(Calendar.DAY_OF_MONTH, pickedDay);
                    }
                    editEventActivity.updateDateTimeViews();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
