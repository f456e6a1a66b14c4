/*
 * Consumes every gesture the detector reports for the grid without acting on it; returning true
 * marks each event as handled.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Returning true from onDown lets GestureDetector go on to report scroll, fling and tap events;
 * the other handlers only check their argument.
 */
public final class MonthGridGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onDown(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return true;
    }

    /**
     * Only the second event is checked; the first is not, so a null starting event passes without
     * throwing.
     */
    @Override
    public boolean onFling(MotionEvent event, MotionEvent event2, float velocityX, float velocityY) {
        Intrinsics.checkNotNullParameter(event2, "event2");
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return true;
    }

    /**
     * Returns nothing, so a long press is never reported as consumed; a null event still throws.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

    /**
     * As in onFling, the starting event goes unchecked.
     */
    @Override
    public boolean onScroll(MotionEvent event, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(e2, "e2");
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return true;
    }
}
