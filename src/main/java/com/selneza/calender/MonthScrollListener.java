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

/**
 * Keeps the activity's current month, current date and selected position in step with the event
 * list's first visible row. When a scroll settles, it also shows that row's month in the calendar
 * view and collapses the app bar.
 */
public final class MonthScrollListener extends RecyclerView.OnScrollListener {

    public final MainActivity activity;
    public final AgendaAdapter agendaAdapter;
    public final LinearLayoutManager layoutManager;

    public MonthScrollListener(MainActivity activity, AgendaAdapter agendaAdapter) {
        this.activity = activity;
        this.agendaAdapter = agendaAdapter;
        RecyclerView recyclerView = activity.eventRecyclerView;
        Intrinsics.checkNotNull(recyclerView);
        // The event list must already have a LinearLayoutManager. Any other type fails this cast.
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Runs only once a scroll settles to idle, with auto scroll on and a nonzero activity
        // scrollState.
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
            // The flag is cleared together with the unanimated collapse, so the toggle in
            // DatePickerClickListener starts from the collapsed state.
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
            // This is RecyclerView.NO_POSITION (-1) when no row is visible. The get below then
            // throws, and the catch drops this callback.
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int position = firstPosition;
            View firstVisibleView = layoutManager.findViewByPosition(position);
            // Any exception here, such as a bad index or a null first view, is swallowed. The
            // state simply stays as it was until the next scroll callback.
            try {
                ArrayList<EventInfoModel> arrayList = agendaAdapter.activity.eventList;
                Intrinsics.checkNotNull(arrayList);
                EventInfoModel eventInfoModel = arrayList.get(firstPosition);
                Intrinsics.checkNotNull(eventInfoModel);

                int month = eventInfoModel.strLocalDate.getMonth();
                ArrayList<EventInfoModel> arrayList2 = agendaAdapter.activity.eventList;
                Intrinsics.checkNotNull(arrayList2);
                EventInfoModel eventInfoModel2 = arrayList2.get(position);
                Intrinsics.checkNotNull(eventInfoModel2);
                int evntType = eventInfoModel2.evntType;

                if (evntType == 1) {

                    if (dy > 0) {
                        Intrinsics.checkNotNull(firstVisibleView);
                        // When scrolling down, the first row is only taken once its top has moved
                        // more than 100 px past the list's top edge.
                        if (Math.abs((double) firstVisibleView.getTop()) > 100.0) {
                            // The event is posted only when the month number changes, so each
                            // crossing posts once. The sign of dy tells receivers the scroll
                            // direction.
                            if (activity.currentMonth != month) {
                                EventBus eventBus = EventBus.getDefault();
                                ArrayList<EventInfoModel> arrayList3 = agendaAdapter.activity.eventList;
                                Intrinsics.checkNotNull(arrayList3);
                                EventInfoModel eventInfoModel3 = arrayList3.get(firstPosition);
                                Intrinsics.checkNotNull(eventInfoModel3);
                                eventBus.post(new MonthChangeModel(eventInfoModel3.strLocalDate, dy));
                            }
                            // Only the month number is compared here, not the year.
                            activity.currentMonth = month;
                            ArrayList<EventInfoModel> arrayList4 = agendaAdapter.activity.eventList;
                            Intrinsics.checkNotNull(arrayList4);
                            EventInfoModel eventInfoModel4 = arrayList4.get(position);
                            Intrinsics.checkNotNull(eventInfoModel4);
                            MainActivity.currentDate = eventInfoModel4.strLocalDate;
                            activity.selectedPosition = position;
                        }
                    }
                    if (dy < 0) {
                        Intrinsics.checkNotNull(firstVisibleView);
                        // When scrolling up, the row before the first visible one is taken while
                        // that view's top is within 100 px.
                        if (Math.abs((double) firstVisibleView.getTop()) < 100.0) {
                            // Requires previousPosition of at least 1, so an upward scroll never moves the
                            // selection back to row 0.
                            if (position - 1 > 0) {
                                int previousPosition = position - 1;
                                ArrayList<EventInfoModel> arrayList5 = agendaAdapter.activity.eventList;
                                Intrinsics.checkNotNull(arrayList5);
                                EventInfoModel eventInfoModel5 = arrayList5.get(previousPosition);
                                Intrinsics.checkNotNull(eventInfoModel5);

                                int previousMonth = eventInfoModel5.strLocalDate.getMonth();
                                if (activity.currentMonth != previousMonth) {
                                    EventBus eventBus = EventBus.getDefault();
                                    ArrayList<EventInfoModel> arrayList6 = agendaAdapter.activity.eventList;
                                    Intrinsics.checkNotNull(arrayList6);
                                    EventInfoModel eventInfoModel6 = arrayList6.get(previousPosition);
                                    Intrinsics.checkNotNull(eventInfoModel6);
                                    eventBus.post(new MonthChangeModel(eventInfoModel6.strLocalDate, dy));
                                }
                                activity.currentMonth = previousMonth;
                                ArrayList<EventInfoModel> arrayList7 = agendaAdapter.activity.eventList;
                                Intrinsics.checkNotNull(arrayList7);
                                EventInfoModel eventInfoModel7 = arrayList7.get(previousPosition);
                                Intrinsics.checkNotNull(eventInfoModel7);
                                // Jump to the last day of that item's month
                                DateProperty dayProperty = eventInfoModel7.strLocalDate.dayOfMonth();
                                // For an item dated 10 Feb 2023 this is 28, so currentDate becomes
                                // 28 Feb 2023.
                                int lastDay = dayProperty.getMaximumValue();
                                CalendarDate propertyDate = dayProperty.date;
                                long localMillis = propertyDate.localMillis;
                                MainActivity.currentDate = propertyDate.withLocalMillis(dayProperty.dateField.set(lastDay, localMillis));
                                activity.selectedPosition = previousPosition;
                            }
                        }
                    }

                    // Type 1 rows return here so the fallback below does not overwrite the date
                    // set above.
                    return;
                }
                // Other row types follow the first visible row directly. There is no threshold, no
                // month event and no change to currentMonth.
                ArrayList<EventInfoModel> arrayList8 = agendaAdapter.activity.eventList;
                Intrinsics.checkNotNull(arrayList8);
                EventInfoModel eventInfoModel8 = arrayList8.get(position);
                Intrinsics.checkNotNull(eventInfoModel8);
                MainActivity.currentDate = eventInfoModel8.strLocalDate;
                activity.selectedPosition = position;
            } catch (Exception unused) {
            }

        }
    }

}
