package com.selneza.calender;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Implemented by objects that expose the ViewBehavior attached to them.
 */
public abstract interface BehaviorOwner
{
    public abstract CoordinatorLayout.Behavior getBehavior();
}
