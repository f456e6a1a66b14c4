package com.selneza.calender;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Implemented by objects that expose the CoordinatorLayout.Behavior attached to them.
 */
public abstract interface BehaviorOwner
{
    public abstract CoordinatorLayout.Behavior getBehavior();
}
