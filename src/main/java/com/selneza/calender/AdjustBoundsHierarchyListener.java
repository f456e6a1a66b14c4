/*
 * Hierarchy listener that turns on adjustViewBounds for every ImageView added to the watched
 * ViewGroup, so each image keeps its aspect ratio when sized; other children and removals are left
 * untouched.
 */
package com.selneza.calender;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class AdjustBoundsHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final int mode;

    public AdjustBoundsHierarchyListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onChildViewAdded(View view, View view2) {
        if (view2 instanceof ImageView) {
            ((ImageView) view2).setAdjustViewBounds(true);
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View view2) {
    }
}
