/*
 * Shows one page of the month pager as a 6-week grid of day cells and tints today's weekday
 * header. createMonthFragment builds the 42 cells with their events and puts month, year and
 * today's column into the arguments. The cell list itself is kept only in the days field, not in
 * the Bundle. onCreate reads the arguments back. onCreateView hands the cells to MonthViewCalendar
 * and spreads each multi-day event over the dates it covers; when days is null it skips that step.
 * onViewCreated then recolours the header labels that onCreateView looked up.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selneza.calender.customview.MonthViewCalendar;
import com.selneza.calender.model.DayViewModel;
import com.selneza.calender.model.EventDetailModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public final class MonthFragment extends androidx.fragment.app.Fragment {
    /**
     * Holds the 42 grid cells assigned by createMonthFragment, in memory only.
     */
    public ArrayList days;
    public int month;
    /**
     * Holds today's column (0 = Sunday) when this page shows the current month, and -1 otherwise.
     */
    public int selectedIndex;
    public int year;

    /**
     * Weekday header labels, found in onCreateView and recoloured in onViewCreated.
     */
    public TextView sunLabel;
    public TextView monLabel;
    public TextView tueLabel;
    public TextView wedLabel;
    public TextView thuLabel;
    public TextView friLabel;
    public TextView satLabel;

    /**
     * A page of the month pager. The grid always holds 6 weeks: firstDay cells from the month
     * before, the month's own days (rows, the only enabled ones), then days of the month after.
     * Each cell carries the events that start on its date.
     */
    public static MonthFragment createMonthFragment(int month, int year, int firstDay, ArrayList<DayViewModel> rows,
                                                    HashMap eventsByDate, int rowHeight, HashMap eventDetailsByDate) {
        ArrayList<DayViewModel> cells = new ArrayList<>();
        Calendar cell = Calendar.getInstance();
        // clear() resets every field, including the time of day, so only the date set next
        // matters.
        cell.clear();
        cell.set(year, month - 1, 1);
        // Steps back firstDay days so cell 0 is the first date shown; with firstDay 3, cells 0 to
        // 2 hold the last three days of the previous month.
        cell.add(Calendar.DAY_OF_MONTH, -firstDay);
        for (int i = 0; i < 42; i++) {
            // With firstDay 3 and 30 rows, cells 3 to 32 reuse the rows' models, while cells 0 to
            // 2 and 33 to 41 get fresh, disabled models.
            boolean inMonth = i >= firstDay && i - firstDay < rows.size();
            DayViewModel day = inMonth ? rows.get(i - firstDay) : new DayViewModel();
            // The date fields of the reused row models are overwritten from the Calendar, so every
            // cell's date follows its grid position.
            day.setMDay(cell.get(Calendar.DAY_OF_MONTH));
            day.setMMonth(cell.get(Calendar.MONTH) + 1);
            day.setMYear(cell.get(Calendar.YEAR));
            day.setSetIsEnable(inMonth);
            // The key uses the 1-based month; a date with no entry leaves eventInfo null.
            day.setEventInfo((EventDetailModel) eventsByDate.get(new CalendarDate(day.getMYear(), day.getMMonth(), day.getMDay())));
            cells.add(day);
            cell.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The weekday header of today's column is highlighted on the current month's page.
        Calendar now = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives the 0-based column, e.g.
        // Wednesday 4 becomes 3.
        int todayColumn = now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month
                ? now.get(Calendar.DAY_OF_WEEK) - 1 : -1;
        MonthFragment fragment = new MonthFragment();
        Bundle arguments = new Bundle();
        // month is stored 1-based here, unlike Calendar.MONTH.
        arguments.putInt("dayOfFirst", firstDay);
        arguments.putInt("month", month);
        arguments.putInt("year", year);
        arguments.putInt("indexNumber", todayColumn);
        arguments.putInt("singleitemheight", rowHeight);
        fragment.setArguments(arguments);
        fragment.days = cells;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getInt("dayOfFirst");
            month = arguments.getInt("month");
            year = arguments.getInt("year");
            // A missing key yields -1, so no column is marked.
            selectedIndex = arguments.getInt("indexNumber", -1);
            arguments.getInt("singleitemheight");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        int layoutId = R.layout.fragment_month;
        boolean attachToRoot = false;
        // With attachToRoot false, the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(layoutId, container, attachToRoot);
        MonthViewCalendar calendar = view.findViewById(R.id.monthViewCalendar);
        ArrayList dayList = days;
        // The calendar view shares the same list instance as days.
        calendar.dayModels = dayList;
        calendar.selectedDayIndex = selectedIndex;
        if (dayList != null) {
            try {
                if (!dayList.isEmpty()) {
                    calendar.eventsByDate = new HashMap<>();
                    calendar.eventCountByDate = new HashMap<>();
                    // the grid holds 6 weeks of 7 days
                    for (int row = 0; row < 7 && dayList.size() == 42; ++row) {
                        for (int column = 0; column < 7 && row < 6; ++column) {
                            // A cell's events form a linked list through nextEventNode, which is
                            // walked until null.
                            for (EventDetailModel eventInfo = ((DayViewModel) dayList.get(row * 7 + column)).getEventInfo();
                                    eventInfo != null; eventInfo = eventInfo.nextEventNode) {
                                long startPointTime = eventInfo.startPointTime;
                                CalendarDate startDay;
                                try {
                                    startDay = new CalendarDate(startPointTime);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    startDay = null;
                                }
                                int eventNoofday = eventInfo.eventNoofday;
                                // A multi-day event is stored under every date it spans; a 3-day
                                // event maps its start date, start+1 and start+2 through plusDays.
                                if (eventNoofday > 1) {
                                    for (int dayOffset = 0; dayOffset < eventNoofday; dayOffset++) {
                                        CalendarDate day = startDay.plusDays(dayOffset);
                                        // HashMap.put keeps only the last event stored for a date.
                                        calendar.eventsByDate.put(day, eventInfo);
                                        try {
                                            Integer count = (Integer) calendar.eventCountByDate.get(day);
                                            int countValue;
                                            if (count != null) {
                                                countValue = count;
                                            } else {
                                                countValue = 0;
                                            }
                                            // The count is capped at 2, so each date holds 1 or 2
                                            // no matter how many events overlap it.
                                            if (countValue < 2) {
                                                calendar.eventCountByDate.put(day, countValue + 1);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // A single-day event is mapped only under its start date and
                                    // adds nothing to eventCountByDate.
                                    calendar.eventsByDate.put(startDay, eventInfo);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception here stops the mapping of the remaining cells, but the view is
                // still returned.
                e.printStackTrace();
            }
        }

        // Redraws the calendar with the cells and maps just assigned.
        calendar.invalidate();
        sunLabel = view.findViewById(R.id.txtSun);
        monLabel = view.findViewById(R.id.txtMon);
        tueLabel = view.findViewById(R.id.txtTue);
        wedLabel = view.findViewById(R.id.txtWed);
        thuLabel = view.findViewById(R.id.txtThu);
        friLabel = view.findViewById(R.id.txtFri);
        satLabel = view.findViewById(R.id.txtSat);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1 when comparing with month.
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH);
        boolean isCurrentMonth;
        if (currentMonth + 1 == month && currentYear == year) {
            isCurrentMonth = true;
        } else {
            isCurrentMonth = false;
        }

        if (isCurrentMonth) {
            // "EEE" is formatted in English, as the abbreviations it is compared with.
            String weekday = new SimpleDateFormat("EEE", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            // Only today's weekday label is recoloured; the other labels keep their colour from
            // the layout.
            if (weekday.equals("Sun")) {
                TextView label = sunLabel; Intrinsics.checkNotNull(label);
                label.setTextColor(getResources().getColor(R.color.theme_color));
            } else if (weekday.equals("Mon")) {
                TextView label = monLabel; Intrinsics.checkNotNull(label);
                label.setTextColor(getResources().getColor(R.color.theme_color));
            } else if (weekday.equals("Tue")) {
                TextView label = tueLabel; Intrinsics.checkNotNull(label);
                label.setTextColor(getResources().getColor(R.color.theme_color));
            } else if (weekday.equals("Wed")) {
                TextView label = wedLabel; Intrinsics.checkNotNull(label);
                label.setTextColor(getResources().getColor(R.color.theme_color));
            } else if (weekday.equals("Thu")) {
                TextView label = thuLabel; Intrinsics.checkNotNull(label);
                label.setTextColor(getResources().getColor(R.color.theme_color));
            } else if (weekday.equals("Fri")) {
                TextView label = friLabel; Intrinsics.checkNotNull(label);
                label.setTextColor(getResources().getColor(R.color.theme_color));
            } else if (weekday.equals("Sat")) {
                TextView label = satLabel; Intrinsics.checkNotNull(label);
                label.setTextColor(getResources().getColor(R.color.theme_color));
            }
        } else {
            // For any other month, the Monday to Friday labels are set to the theme's text_color1,
            // and the Sunday and Saturday labels are left as laid out.
            int textColor = AppUtils2.resolveThemeColor(requireContext(), R.attr.text_color1);
            TextView label = monLabel; Intrinsics.checkNotNull(label); label.setTextColor(textColor);
            label = tueLabel;          Intrinsics.checkNotNull(label); label.setTextColor(textColor);
            label = wedLabel;          Intrinsics.checkNotNull(label); label.setTextColor(textColor);
            label = thuLabel;          Intrinsics.checkNotNull(label); label.setTextColor(textColor);
            label = friLabel;          Intrinsics.checkNotNull(label); label.setTextColor(textColor);
        }
    }
}
