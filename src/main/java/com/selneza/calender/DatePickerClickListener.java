/*
 * Handles a click whose effect depends on mode and on which calendar view is showing. Mode 0 only
 * hides the top views. Otherwise, a visible month pager opens a dialog with year and month
 * NumberPickers, a visible year pager opens a dialog with a four-column grid of years, and with
 * neither visible the app bar is toggled. Each dialog is stored on activity as monthDialog or
 * yearDialog, and its buttons get listeners that share small CounterHolder objects, so picker or
 * grid changes reach the OK handler.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.model.YearItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DatePickerClickListener implements View.OnClickListener {

    public final int mode;
    public final MainActivity activity;

    public DatePickerClickListener(MainActivity activity, int clickMode) {
        this.mode = clickMode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Mode 0 ignores the clicked view and only asks activity to hide its top views.
                activity.hideTopViews();
                break;
            default:
                View monthPager = activity.monthViewPager;
                Intrinsics.checkNotNull(monthPager);
                if (monthPager.getVisibility() == View.VISIBLE) {
                    // Theme and saved language are applied before the Dialog is built and its
                    // layout inflated.
                    AppUtils2.applyTheme(activity);
                    AppUtils2.applySavedLanguage(activity);
                    // The new dialog replaces whatever activity.monthDialog held, so later code
                    // reading that field sees this instance.
                    activity.monthDialog = new Dialog(activity);
                    View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_month_list, null);
                    Dialog monthPickerDialog = activity.monthDialog;
                    if (monthPickerDialog != null) {
                        monthPickerDialog.setContentView(dialogView);
                        Window window = monthPickerDialog.getWindow();
                        if (window != null) {
                            // A transparent window background with MATCH_PARENT width and
                            // WRAP_CONTENT height lets the inflated layout set the visible shape,
                            // spanning the full width and centred.
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            window.getAttributes().windowAnimations = R.style.dialog_theme;
                            window.setGravity(Gravity.CENTER);
                        }
                        monthPickerDialog.setCanceledOnTouchOutside(true);
                        monthPickerDialog.setCancelable(true);
                        monthPickerDialog.show();
                    }
                    // This picker is the monthPickerDialog's numberPickerYear view.
                    NumberPicker yearPicker = monthPickerDialog.findViewById(R.id.numberPickerYear);
                    NumberPicker numberPickerMonth = monthPickerDialog.findViewById(R.id.numberPickerMonth);
                    TextView btnCancel = monthPickerDialog.findViewById(R.id.btnCancel);
                    TextView btnOk = monthPickerDialog.findViewById(R.id.btnOk);
                    ImageView ivClosee = monthPickerDialog.findViewById(R.id.ivClosee);
                    ivClosee.setOnClickListener(new MainMenuClickListener(activity, 17));

                    // The year range is centred near today rather than on the shown date: for
                    // current year Y it spans Y-5 to Y+6.
                    int currentYear = new CalendarDate().getYear();
                    int minYear = currentYear - 5;
                    int maxYear = currentYear + 6;

                    // Generate years array
                    yearPicker.setMinValue(minYear);
                    yearPicker.setMaxValue(maxYear);

                    // Twelve entries, one label per value from minYear to maxYear, so displayed
                    // index i is year minYear + i.
                    int yearCount = (maxYear - minYear) + 1;
                    String[] yearValues = new String[yearCount];

                    for (int i = 0; i < yearCount; i++) {
                        yearValues[i] = String.valueOf(minYear + i);
                    }

                    yearPicker.setDisplayedValues(yearValues);
                    yearPicker.setWrapSelectorWheel(false);

                    // Wrapping is off before this call, so a year outside the range is clamped to
                    // the nearest end. pickedYear still holds the unclamped year until the picker
                    // changes.
                    yearPicker.setValue(MainActivity.currentDate.getYear());
                    CounterHolder pickedYear = new CounterHolder();
                    pickedYear.value = MainActivity.currentDate.getYear();

                    // The month picker uses values 1 to 12, and months holds exactly twelve
                    // labels, so value m shows months[m - 1].
                    numberPickerMonth.setMinValue(1);
                    numberPickerMonth.setMaxValue(12);
                    String[] months = {
                            activity.getResources().getString(R.string.jan), activity.getResources().getString(R.string.feb),
                            activity.getResources().getString(R.string.mar), activity.getResources().getString(R.string.apr),
                            activity.getResources().getString(R.string.may), activity.getResources().getString(R.string.jun),
                            activity.getResources().getString(R.string.jul), activity.getResources().getString(R.string.aug),
                            activity.getResources().getString(R.string.sep), activity.getResources().getString(R.string.oct),
                            activity.getResources().getString(R.string.nov), activity.getResources().getString(R.string.dec)
                    };

                    numberPickerMonth.setDisplayedValues(months);
                    // default month = current month

                    CounterHolder pickedMonth = new CounterHolder();
                    // getMonth is passed straight to the picker, whose range is 1 to 12;
                    // pickedMonth keeps the raw value until the picker changes.
                    pickedMonth.value = MainActivity.currentDate.getMonth();
                    // Default MONTH
                    numberPickerMonth.setValue(pickedMonth.value);

                    // Picker changes go into pickedYear and pickedMonth, which the OK button reads.
                    yearPicker.setOnValueChangedListener(new PickerValueListener(pickedYear, 0));
                    numberPickerMonth.setOnValueChangedListener(new PickerValueListener(pickedMonth, 1));
                    btnCancel.setOnClickListener(new MainMenuClickListener(activity, 19));
                    // DoneClickListener receives both holders, so OK uses the latest picker
                    // values, or the starting values from currentDate if the pickers were never
                    // touched.
                    btnOk.setOnClickListener(new DoneClickListener(pickedYear, pickedMonth, activity, 1));
                } else {
                    View yearPager = activity.yearViewPager;
                    Intrinsics.checkNotNull(yearPager);
                    if (yearPager.getVisibility() == View.VISIBLE) {
                        AppUtils2.applySavedLanguage(activity);
                        AppUtils2.applyTheme(activity);
                        activity.yearDialog = new Dialog(activity);
                        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_year_list, null);
                        Dialog yearPickerDialog = activity.yearDialog;
                        if (yearPickerDialog != null) {
                            yearPickerDialog.setContentView(dialogView);
                            Window window = yearPickerDialog.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                window.getAttributes().windowAnimations = R.style.dialog_theme;
                                window.setGravity(Gravity.CENTER);
                            }
                            yearPickerDialog.setCanceledOnTouchOutside(true);
                            yearPickerDialog.setCancelable(true);
                            yearPickerDialog.show();
                        }
                        TextView btnCancel = yearPickerDialog.findViewById(R.id.btnCancel);
                        TextView btnOk = yearPickerDialog.findViewById(R.id.btnOk);
                        RecyclerView rvYearList = yearPickerDialog.findViewById(R.id.rvYearList);
                        ImageView ivClosee = yearPickerDialog.findViewById(R.id.ivClosee);
                        CounterHolder currentYear = new CounterHolder();
                        TextView tvMonthDetail = activity.monthNameView;
                        Intrinsics.checkNotNull(tvMonthDetail);
                        // monthNameView must hold a plain integer year while the year pager is
                        // showing; other text makes parseInt throw NumberFormatException.
                        currentYear.value = Integer.parseInt(tvMonthDetail.getText().toString());
                        // Generate year list (2000 to 2031)
                        List<YearItem> years = new ArrayList<>();

                        // 32 items, 2000 through 2031 inclusive. Only the item equal to
                        // currentYear is marked selected, and none is if that year is outside the
                        // range.
                        for ( int listYear = 2000; listYear <= 2031; listYear++) {
                            boolean isSelected = listYear == currentYear.value;
                            years.add(new YearItem(listYear, isSelected));

                        }

                        ArrayList<YearItem> newYears = new ArrayList<>();
                        newYears.addAll(years);

                        // Linear search for currentYear's index: year 2000 + k gives index k, and
                        // a year outside the list leaves foundIndex at -1.
                        Iterator yearIterator = newYears.iterator();
                        int foundIndex = -1;
                        int yearIndex = 0;
                        while (true) {
                            if (yearIterator.hasNext()) {
                                if (((YearItem) yearIterator.next()).getYear() == currentYear.value) {
                                    foundIndex = yearIndex;
                                    break;
                                }
                                yearIndex++;
                            } else {
                                break;
                            }
                        }

                        if (foundIndex != -1) {
                            // Posting defers the work until rvYearList's message queue runs it,
                            // after the adapter and layout manager set below are in place.
                            rvYearList.post(new DeferredActionRunnable(foundIndex, 2, rvYearList));
                        }

                        // The same holder object goes to both YearSelectListener and
                        // DialogActionListener, which is how a grid choice can reach the OK
                        // action.
                        CounterHolder selectedYear = new CounterHolder();
                        // Four columns, so the 32 years lay out as 8 rows.
                        rvYearList.setLayoutManager(new GridLayoutManager(activity, 4));

                        activity.yearAdapter = new CalendarItemAdapter(activity, newYears, new YearSelectListener(newYears, currentYear, selectedYear, activity), 2);
                        rvYearList.setAdapter(activity.yearAdapter);

                        ivClosee.setOnClickListener(new MainClickListener(activity, 3));
                        btnCancel.setOnClickListener(new MainClickListener(activity, 4));
                        btnOk.setOnClickListener(new DialogActionListener(activity, selectedYear, 1));
                    } else {
                        // Neither pager is visible: the flag is flipped first and then applied, so
                        // the stored flag and the requested app bar state agree.
                        activity.appBarExpanded = !activity.appBarExpanded;
                        RecyclerView eventRecyclerView = activity.eventRecyclerView;
                        Intrinsics.checkNotNull(eventRecyclerView);
                        // Stops any running scroll of the event list before the app bar animates.
                        eventRecyclerView.stopScroll();

                        AppBarLayout appBarLayout = activity.appBarLayout;
                        Intrinsics.checkNotNull(appBarLayout);
                        appBarLayout.setExpanded(activity.appBarExpanded, true);
                    }
                }
                break;
        }
    }
}
