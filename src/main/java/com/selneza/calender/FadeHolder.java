package com.selneza.calender;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The two layers WeekViewAnimatorListener fades together, and the view that shows them.
 */
public final class FadeHolder {
    public Drawable primaryLayer;
    public Drawable secondaryLayer;
    public View hostView;
}
