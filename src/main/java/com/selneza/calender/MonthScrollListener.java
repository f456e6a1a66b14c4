/*
 * Keeps the calendar header in step with the agenda list as it scrolls. onScrolled tracks the
 * first visible row, updating MainActivity.currentDate, currentMonth and selectedPosition, and
 * posts a MonthChangeModel on EventBus when the month changes. Once the list settles,
 * onScrollStateChanged moves calendarView to the date of the row at selectedPosition and collapses
 * the app bar. Both methods act only while activity.autoScrollEnabled is true.
 */
package com.selneza.calender;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.customview.GlCalenderView;
import com.selneza.calender.model.EventInfoModel;
import com.selneza.calender.model.MonthChangeModel;

import java.util.ArrayList;

public final class MonthScrollListener extends RecyclerView.OnScrollListener {

    public final MainActivity activity;
    public final AgendaAdapter agendaAdapter;
    public final LinearLayoutManager layoutManager;

    public MonthScrollListener(MainActivity activity, AgendaAdapter agendaAdapter) {
        this.activity = activity;
        this.agendaAdapter = agendaAdapter;
        RecyclerView recyclerView = activity.eventRecyclerView;
        Intrinsics.checkNotNull(recyclerView);
        // Read once here, so eventRecyclerView must already have a LinearLayoutManager. Another
        // type fails the cast, and a null one makes onScrolled throw outside its try block.
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (activity.scrollState != 0
                && activity.autoScrollEnabled
                && newState == RecyclerView.SCROLL_STATE_IDLE) {

            GlCalenderView calenderView = activity.calendarView;
            Intrinsics.checkNotNull(calenderView);

            ArrayList<EventInfoModel> list = agendaAdapter.activity.eventList;
            Intrinsics.checkNotNull(list);
            // selectedPosition must be a valid index into eventList. Unlike onScrolled,
            // nothing here catches an out-of-range index.
            EventInfoModel item = list.get(activity.selectedPosition);
            Intrinsics.checkNotNull(item);
            calenderView.setMonthCurrent(item.strLocalDate);
            calenderView.updateHeight();
            // The collapse uses no animation, and appBarExpanded is set to false so the stored
            // flag matches.
            activity.appBarExpanded = false;
            AppBarLayout appBar = activity.appBarLayout;
            Intrinsics.checkNotNull(appBar);
            appBar.setExpanded(false, false);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (activity.autoScrollEnabled) {

            Intrinsics.checkNotNull(layoutManager);
            // When nothing is visible this returns RecyclerView.NO_POSITION (-1); the get below
            // then throws and the empty catch ignores the event.
            int position = layoutManager.findFirstVisibleItemPosition();
            View firstVisibleView = layoutManager.findViewByPosition(position);
            try {
                ArrayList<EventInfoModel> agendaRows = agendaAdapter.activity.eventList;
                EventInfoModel firstRow = agendaRows.get(position);

                int month = firstRow.strLocalDate.getMonth();
                int evntType = firstRow.evntType;

                // Type 1 rows update state only past a 100-pixel threshold and then return. Rows
                // of any other type set currentDate and selectedPosition directly on every scroll
                // callback, without posting an event or changing currentMonth.
                if (evntType == 1) {

                    if (dy > 0) {
                        Intrinsics.checkNotNull(firstVisibleView);
                        // Scrolling down, the first row's top must be more than 100 px above the
                        // list top; for example, top -150 passes and -60 does not.
                        if (Math.abs((double) firstVisibleView.getTop()) > 100.0) {
                            // The event is posted only when the month differs, but currentMonth,
                            // currentDate and selectedPosition are refreshed on every qualifying
                            // callback.
                            if (activity.currentMonth != month) {
                                EventBus eventBus = EventBus.getDefault();
                                eventBus.post(new MonthChangeModel(firstRow.strLocalDate, dy));
                            }
                            activity.currentMonth = month;
                            MainActivity.currentDate = firstRow.strLocalDate;
                            activity.selectedPosition = position;
                        }
                    }
                    if (dy < 0) {
                        Intrinsics.checkNotNull(firstVisibleView);
                        // Scrolling up, the switch happens while the first row's top is within 100
                        // px, and the previous row becomes the selection.
                        if (Math.abs((double) firstVisibleView.getTop()) < 100.0) {
                            // Requires previousPosition of at least 1, so an upward scroll never moves the
                            // selection back to row 0.
                            if (position - 1 > 0) {
                                int previousPosition = position - 1;
                                EventInfoModel previousRow = agendaRows.get(previousPosition);

                                int previousMonth = previousRow.strLocalDate.getMonth();
                                if (activity.currentMonth != previousMonth) {
                                    EventBus eventBus = EventBus.getDefault();
                                    eventBus.post(new MonthChangeModel(previousRow.strLocalDate, dy));
                                }
                                activity.currentMonth = previousMonth;
                                // Jump to the last day of that item's month
                                DateProperty dayProperty = previousRow.strLocalDate.dayOfMonth();
                                int lastDay = dayProperty.getMaximumValue();
                                CalendarDate propertyDate = dayProperty.date;
                                long localMillis = propertyDate.localMillis;
                                MainActivity.currentDate = propertyDate.withLocalMillis(dayProperty.dateField.set(lastDay, localMillis));
                                activity.selectedPosition = previousPosition;
                            }
                        }
                    }

                    return;
                }
                MainActivity.currentDate = firstRow.strLocalDate;
                activity.selectedPosition = position;
            } catch (Exception unused) {
            }

        }
    }

}
