/*
 * Holds direct references to the views of one row: an icon, eight LinearLayout sections, a
 * SwitchCompat, three TextViews and a divider. Each sits in a final public field set once in the
 * constructor, so a holder stays bound to the same views for its whole life.
 */
package com.selneza.calender;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class RowViewHolder {

    public final ImageView iconView;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public final LinearLayout layoutThree;
    public final LinearLayout layoutFour;
    public final LinearLayout layoutFive;
    public final LinearLayout layoutSix;
    public final LinearLayout layoutSeven;
    public final LinearLayout layoutEight;
    public final SwitchCompat switchView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final View dividerView;

    /**
     * Stores each argument in its field as given, with no null checks, so a null view surfaces
     * only when a caller dereferences that field.
     */
    public RowViewHolder(
            final LinearLayout rootView,
            final ImageView iconView,
            final LinearLayout layoutOne,
            final LinearLayout layoutTwo,
            final LinearLayout layoutThree,
            final LinearLayout layoutFour,
            final LinearLayout layoutFive,
            final LinearLayout layoutSix,
            final LinearLayout layoutSeven,
            final LinearLayout layoutEight,
            final SwitchCompat switchView,
            final TextView titleView,
            final TextView subtitleView,
            final TextView detailView,
            final View dividerView) {
        this.iconView = iconView;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
        this.layoutSeven = layoutSeven;
        this.layoutEight = layoutEight;
        this.switchView = switchView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.dividerView = dividerView;
    }
}
