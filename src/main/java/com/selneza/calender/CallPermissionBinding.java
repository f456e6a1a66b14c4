/*
 * Holds the views of the activity_call_permission layout, handed in already found, so callers
 * reach each view through a field instead of a lookup. getRoot gives the layout's top LinearLayout
 * to set as the screen's content.
 */
package com.selneza.calender;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * View binding of activity_call_permission.
 */
public final class CallPermissionBinding {
    public final LinearLayout rootView;
    public final DotsIndicator dotsIndicator;
    public final ViewPager idViewPager;
    public final TextView policyConti;
    public final TextView termCondition;
    public final TextView txtStart;
    public final TextView txtTitle;

    /**
     * Stores each view as given; no argument is checked for null here.
     */
    public CallPermissionBinding(LinearLayout rootView, DotsIndicator dotsIndicator, ViewPager idViewPager,
            TextView policyConti, TextView termCondition, TextView txtStart, TextView txtTitle) {
        this.rootView = rootView;
        this.dotsIndicator = dotsIndicator;
        this.idViewPager = idViewPager;
        this.policyConti = policyConti;
        this.termCondition = termCondition;
        this.txtStart = txtStart;
        this.txtTitle = txtTitle;
    }

    /**
     * The layout's outermost view, the one an activity passes to setContentView.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
