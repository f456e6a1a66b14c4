/*
 * Turns a pinch gesture into a new hour height on the week view. At the start of a pinch it sets
 * the zoom flag and prepares the view. Each scale event multiplies baseHourHeight by the
 * detector's factor, stores the result as newHourHeight and redraws. At the end it clears the
 * flag.
 */
package com.selneza.calender;

import android.view.ScaleGestureDetector;

import com.selneza.calender.weekview.CalendarWeekView;

public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

    public final CalendarWeekView view;

    public ScaleListener(CalendarWeekView calendarWeekView) {
        this.view = calendarWeekView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        // Rounded to an int; for example, a base of 60 and a factor of 1.25 give 75.
        view.newHourHeight = Math.round(view.baseHourHeight * scaleGestureDetector.getScaleFactor());
        view.invalidate();
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        view.isZooming = true;
        CalendarWeekView.prepareForZoom(view);
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        view.isZooming = false;
    }
}
