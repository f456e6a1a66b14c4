/*
 * Forwards each event map that the observed LiveData delivers to MainActivity's calendar display.
 */
package com.selneza.calender;

import androidx.lifecycle.Observer;
import com.selneza.calender.activity.MainActivity;

import java.util.HashMap;

public final class EventsObserver implements Observer {

    public final MainActivity activity;

    public final int mode;

    public EventsObserver(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object events) {
        // The cast throws ClassCastException if anything other than a HashMap arrives. A null
        // passes the cast and is then skipped.
        HashMap eventMap = (HashMap) events;
        // A null map is ignored; every mode shows the map as given.
        if (eventMap != null) {
            this.activity.showEventsOnCalendar(eventMap);
        }
    }
}
