package com.selneza.calender;

/** Lifecycle states, in the order of androidx Lifecycle.State. */
public enum LifecycleState {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
