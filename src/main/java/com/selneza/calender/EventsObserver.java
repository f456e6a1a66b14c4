package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import com.selneza.calender.activity.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class EventsObserver implements Observer {

    public final MainActivity activity;

    public final int mode;

    public EventsObserver(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object events) {
        MainActivity activity = this.activity;
        HashMap eventMap = (HashMap) events;
        // A null map is ignored in every mode. Mode 0 shows the map as given. Other modes first
        // build a list of its non-null values. The calendar still receives the full map.
        switch (this.mode) {
            case 0:
                if (eventMap != null) {
                    activity.showEventsOnCalendar(eventMap);
                    return;
                }
                return;
            default:
                if (eventMap != null) {
                    Collection<Object> eventValues = eventMap.values();
                    Intrinsics.checkNotNullExpressionValue(eventValues, "<get-values>(...)");
                    List<Object> eventList = CollectionsKt.filterNotNull(eventValues);
                    ArrayList<Object> arrayList = new ArrayList<>(eventList);
                    activity.showEventsOnCalendar(eventMap);
                    return;
                }
                return;
        }
    }
}
