package com.selneza.calender;

/**
 * Adds nothing to its base class; all behavior is inherited.
 */
public final class ScheduleFragment extends androidx.fragment.app.OooOo0 {
}
