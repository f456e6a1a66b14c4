package com.selneza.calender;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

/**
 * Forwards every touch to SearchView.OooO and returns its result unchanged.
 */
public final class SearchViewTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return SearchView.OooO(view, motionEvent);
    }
}
