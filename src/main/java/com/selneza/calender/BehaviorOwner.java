package com.selneza.calender;

/**
 * Implemented by objects that expose the ViewBehavior attached to them.
 */
public abstract interface BehaviorOwner
{
    public abstract ViewBehavior getBehavior();
}
