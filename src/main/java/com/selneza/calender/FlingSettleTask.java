package com.selneza.calender;

import com.selneza.calender.weekview.CalendarWeekView;

/**
 * Posted by CalendarGestureListener after a fling: kind 3 ends the fling and settles the week
 * view on a whole day.
 */
public final class FlingSettleTask implements Runnable {
    public final Object target;
    public final int kind;

    public FlingSettleTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                CalendarWeekView view = (CalendarWeekView) ((CalendarGestureListener) this.target).getView();
                view.flingGestureMode = CalendarWeekView.GESTURE_MODE_IDLE;
                view.goToNearestOrigin();
            }
        }
    }
}
