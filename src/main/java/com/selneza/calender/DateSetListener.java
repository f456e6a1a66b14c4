/*
 * Handles a date picked in a DatePickerDialog on AddEventActivity by editing the activity's
 * calendarFrom and calendarTo, then calling its refreshDates. caseId 0 treats the pick as a new
 * start and compares it with the end date read back from day2Text. Any other caseId treats it as a
 * new end and compares it with the start read from day1Text. A start picked past the end, or an
 * end picked before the start, makes both calendars change. Both branches read layBinding and the
 * calendars from the activity, so those must be set before the dialog reports a date.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.selneza.calender.activity.AddEventActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    /**
     * 0 selects the start-date branch; every other value, not only 1, selects the end-date branch.
     */
    public final int caseId;
    /**
     * Every set call below changes the Calendar objects this activity holds.
     */
    public final AddEventActivity activity;

    public DateSetListener(AddEventActivity activity, int i) {
        this.caseId = i;
        this.activity = activity;
    }

    /**
     * month arrives zero-based from the picker, the same as Calendar.MONTH, so it is passed on
     * unchanged; a pick in March arrives as 2.
     */
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        AddEventActivity activity = this.activity;
        switch (caseId) {
            case 0:
                try {
                    // The date text has to read as an English abbreviated weekday, a two-digit
                    // day, an abbreviated month and a four-digit year, separated as in this
                    // pattern.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM, yyyy", Locale.ENGLISH);
                    EventFormBinding binding = activity.layBinding;
                    // Kotlin's lateinit check: throwUninitializedPropertyAccessException always
                    // throws, so the throw null after it is never reached and control goes to the
                    // catch below; the same pattern guards every calendar read.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                        throw null;
                    }
                    // The end date comes from the text on screen, not from calendarTo, so the
                    // comparison uses whatever that view last displayed.
                    String dateText = binding.day2Text.getText().toString();
                    // If parseDate throws, the catch runs before any calendar has been touched,
                    // leaving both dates unchanged.
                    Date toDate = DateTimeUtils.parseDate(dateFormat, dateText);

                    // Built from the current moment with only year, month and day replaced, so the
                    // current time of day stays in it and takes part in the comparison below.
                    Calendar selectedCalendar = Calendar.getInstance();
                    selectedCalendar.set(Calendar.YEAR, year);
                    selectedCalendar.set(Calendar.MONTH, month);
                    selectedCalendar.set(Calendar.DAY_OF_MONTH, day);

                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTime(toDate);

                    // A start date past the end date moves both dates
                    if (selectedCalendar.after(startCalendar)) {
                        // Both calendars get the picked year, month and day, so start and end land
                        // on the same day; with the end on day 12, picking day 15 moves both to
                        // day 15.
                        Calendar calendar = activity.calendarFrom;
                        if (calendar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        calendar.set(Calendar.YEAR, year);

                        Calendar fromMonthCalendar = activity.calendarFrom;
                        if (fromMonthCalendar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        fromMonthCalendar.set(Calendar.MONTH, month);

                        Calendar fromDayCalendar = activity.calendarFrom;
                        if (fromDayCalendar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        fromDayCalendar.set(Calendar.DAY_OF_MONTH, day);

                        Calendar calendar2 = activity.calendarTo;
                        if (calendar2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                            throw null;
                        }
                        calendar2.set(Calendar.YEAR, year);

                        Calendar toMonthCalendar = activity.calendarTo;
                        if (toMonthCalendar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                            throw null;
                        }
                        toMonthCalendar.set(Calendar.MONTH, month);
                        Calendar toDayCalendar = activity.calendarTo;
                        if (toDayCalendar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                            throw null;
                        }
                        toDayCalendar.set(Calendar.DAY_OF_MONTH, day);
                    } else {
                        // The pick is not after the end, so only the start moves and calendarTo
                        // keeps its day.
                        Calendar calendar3 = activity.calendarFrom;
                        if (calendar3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        calendar3.set(Calendar.YEAR, year);

                        Calendar fromMonthCalendar2 = activity.calendarFrom;
                        if (fromMonthCalendar2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        fromMonthCalendar2.set(Calendar.MONTH, month);
                        Calendar fromDayCalendar2 = activity.calendarFrom;
                        if (fromDayCalendar2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        fromDayCalendar2.set(Calendar.DAY_OF_MONTH, day);
                    }
                    // Reached only when nothing above threw.
                    activity.refreshDates();
                } catch (Exception e) {
                    // Parse failures and uninitialized properties are only printed; no error
                    // reaches the caller and refreshDates is skipped.
                    e.printStackTrace();
                }
                break;
            // Every caseId other than 0: the picked date is a candidate end date.
            default:
                try {
                    SimpleDateFormat dateFormat2 = new SimpleDateFormat("EEE, dd MMM, yyyy", Locale.ENGLISH);
                    EventFormBinding binding2 = activity.layBinding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                        throw null;
                    }
                    // The start is read from day1Text in the same pattern, so this branch depends
                    // on that view's text rather than on calendarFrom.
                    String dateText2 = binding2.day1Text.getText().toString();
                    Date fromDate = DateTimeUtils.parseDate(dateFormat2, dateText2);

                    // Same construction as the start branch: the current time of day with the
                    // picked date.
                    Calendar selectedCalendar2 = Calendar.getInstance();
                    selectedCalendar2.set(Calendar.YEAR, year);
                    selectedCalendar2.set(Calendar.MONTH, month);
                    selectedCalendar2.set(Calendar.DAY_OF_MONTH, day);

                    Calendar startCalendar2 = Calendar.getInstance();
                    startCalendar2.setTime(fromDate);

                    // An end date before the start date swaps the two dates
                    if (selectedCalendar2.before(startCalendar2)) {
                        // The pick falls before the start, so the old start becomes the end and
                        // the pick becomes the start; with the start on day 10 and the end on day
                        // 12, picking day 8 leaves start 8 and end 10.
                        Calendar calendar4 = activity.calendarFrom;
                        if (calendar4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        // The old start is read into locals first because calendarFrom is
                        // overwritten further down; doing those writes first would copy the picked
                        // date into both calendars.
                        int fromYear = calendar4.get(Calendar.YEAR);
                        Calendar fromMonthSource = activity.calendarFrom;
                        if (fromMonthSource == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        int fromMonth = fromMonthSource.get(Calendar.MONTH);
                        Calendar fromDaySource = activity.calendarFrom;
                        if (fromDaySource == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        int fromDay = fromDaySource.get(Calendar.DAY_OF_MONTH);

                        // calendarTo takes the saved start fields, dropping the previous end date.
                        Calendar calendar5 = activity.calendarTo;
                        if (calendar5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                            throw null;
                        }
                        calendar5.set(Calendar.YEAR, fromYear);

                        Calendar toMonthCalendar3 = activity.calendarTo;
                        if (toMonthCalendar3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                            throw null;
                        }
                        toMonthCalendar3.set(Calendar.MONTH, fromMonth);
                        Calendar toDayCalendar3 = activity.calendarTo;
                        if (toDayCalendar3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                            throw null;
                        }
                        toDayCalendar3.set(Calendar.DAY_OF_MONTH, fromDay);

                        // Only now does calendarFrom get the picked date.
                        Calendar fromYearCalendar = activity.calendarFrom;
                        if (fromYearCalendar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        fromYearCalendar.set(Calendar.YEAR, year);

                        Calendar calendar6 = activity.calendarFrom;
                        if (calendar6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        calendar6.set(Calendar.MONTH, month);

                        Calendar fromDayCalendar3 = activity.calendarFrom;
                        if (fromDayCalendar3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarFrom");
                            throw null;
                        }
                        fromDayCalendar3.set(Calendar.DAY_OF_MONTH, day);
                    } else {
                        // The pick is not before the start, so only calendarTo changes.
                        Calendar calendar7 = activity.calendarTo;
                        if (calendar7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                            throw null;
                        }
                        calendar7.set(Calendar.YEAR, year);
                        Calendar toMonthCalendar4 = activity.calendarTo;
                        if (toMonthCalendar4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                            throw null;
                        }
                        toMonthCalendar4.set(Calendar.MONTH, month);
                        Calendar toDayCalendar4 = activity.calendarTo;
                        if (toDayCalendar4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calendarTo");
                            throw null;
                        }
                        toDayCalendar4.set(Calendar.DAY_OF_MONTH, day);
                    }
                    activity.refreshDates();
                } catch (Exception e2) {
                    // A throw between set calls leaves the writes already made in place, without a
                    // refresh.
                    e2.printStackTrace();
                }
                break;
        }
    }
}
