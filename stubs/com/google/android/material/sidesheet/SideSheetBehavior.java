/*
 * Stand-in for Material Components' SideSheetBehavior (material 1.8+; the served material 1.6.0
 * lacks it). Only what the code calls: setState, which records the state the sheet settles to.
 */
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    private int state;

    public void setState(int state) {
        this.state = state;
    }
}
