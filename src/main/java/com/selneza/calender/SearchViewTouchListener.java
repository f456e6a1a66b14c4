package com.selneza.calender;

import android.view.MotionEvent;
import android.view.View;

/**
 * Takes every touch, as Material's SearchView root view does, so none reaches the views below.
 */
public final class SearchViewTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return true;
    }
}
