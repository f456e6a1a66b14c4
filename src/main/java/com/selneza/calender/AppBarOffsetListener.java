/*
 * Reacts to the collapsing app bar's scroll offset by updating MainActivity's views and flags:
 * elevation, indicator line height, arrow rotation, and the expanded, collapsed and at-edge
 * markers. Each new offset is turned into a fraction from 0 when fully expanded to 1 when fully
 * collapsed, and that fraction drives the visual changes. Nested scrolling of the event list is
 * turned off while fully collapsed and back on otherwise. When the bar returns to fully expanded,
 * the listener records the list's first visible item and, if the bar had been collapsed, stops the
 * list's scroll and resets the calendar to the selected month.
 */
package com.selneza.calender;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.selneza.calender.activity.MainActivity;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final MainActivity activity;
    public final LinearLayoutManager manager;

    public AppBarOffsetListener(MainActivity mainActivity, LinearLayoutManager linearLayoutManager) {
        this.activity = mainActivity;
        this.manager = linearLayoutManager;
    }

    private void handleOffsetChanged(MainActivity activity, LinearLayoutManager manager, AppBarLayout appBarLayout, int verticalOffset) {
        // Repeated callbacks with an unchanged offset are skipped entirely.
        if (activity.appBarOffset != verticalOffset) {
            activity.appBarOffset = verticalOffset;
            AppBarLayout activityBar = activity.appBarLayout;
            activity.minAppBarOffset = -activityBar.getTotalScrollRange();
            // Offsets run from 0 down to minus the scroll range, so for example an offset of -150
            // with a range of 300 gives alpha 0.5.
            float alpha = ((float) (-verticalOffset)) / ((float) appBarLayout.getTotalScrollRange());
            if ((activity.monthViewPager.getVisibility() == View.GONE || activity.yearViewPager.getVisibility() == View.GONE) && activity.eventRecyclerView.getVisibility() == View.VISIBLE) {
                int abs = 20;
                // Elevation grows as the bar expands: 40 at alpha 0, 30 at 0.5, and 20 when fully
                // collapsed.
                appBarLayout.setElevation(((float) abs) + (((float) abs) * Math.abs(1 - alpha)));
            }
            if (activity.weekViewContainer.getVisibility() == View.VISIBLE) {
                int base = 20;
                // Runs after the check above, so it overrides it when both conditions hold: 20
                // when expanded, falling to 0 when fully collapsed.
                appBarLayout.setElevation(((float) base) - (Math.abs(alpha) * ((float) base)));
            }
            // The indicator line is only resized past 45% collapse; for example, alpha 0.5 with
            // the four-dp dimension resolving to 8 px gives a height of 4 px.
            if (Math.abs((double) alpha) > 0.45d) {
                ViewGroup.LayoutParams layoutParams = activity.indicatorLine.getLayoutParams();
                layoutParams.height = (int) (Math.abs((double) alpha) * ((double) activity.getResources().getDimensionPixelSize(R.dimen.dimen_four_dp)));
                activity.indicatorLine.setLayoutParams(layoutParams);
            }
            activity.arrowImageView.setRotation(alpha);
            activity.appBarExpanded = verticalOffset == 0;
            int storedOffset = this.activity.appBarOffset;
            // At the edge means fully expanded (offset 0 or more) or at or beyond the minimum
            // offset stored above.
            activity.appBarAtEdge = storedOffset >= 0 || storedOffset <= this.activity.minAppBarOffset;
            if (storedOffset == (-appBarLayout.getTotalScrollRange())) {
                activity.appBarCollapsed = true;
                if (activity.eventRecyclerView.isNestedScrollingEnabled()) {
                    activity.eventRecyclerView.setNestedScrollingEnabled(false);
                }
            } else {
                if (!activity.eventRecyclerView.isNestedScrollingEnabled()) {
                    activity.eventRecyclerView.setNestedScrollingEnabled(true);
                }
            }
            if (activity.appBarOffset == 0) {
                MainActivity mainActivity = activity;
                // Only when fully expanded, the list's first visible position, and in agenda mode
                // that item's top, are recorded.
                mainActivity.firstVisiblePosition = manager.findFirstVisibleItemPosition();
                if (mainActivity.agendaMainLayout.getVisibility() == View.VISIBLE) {
                    View findViewByPosition = manager.findViewByPosition(manager.findFirstVisibleItemPosition());
                    if (findViewByPosition != null) {
                        MainActivity.firstVisibleTop = findViewByPosition.getTop();
                    }
                }
                if (activity.appBarCollapsed) {
                    activity.appBarCollapsed = false;
                    activity.eventRecyclerView.stopScroll();
                    activity.calendarView.setMonthCurrent(MainActivity.selectedMonth);
                }
            }
        }
    }

    @Override
    public void onOffsetChanged(final AppBarLayout arg0, final int arg1) {
        this.handleOffsetChanged(this.activity, this.manager, arg0, arg1);
    }
}
