package com.selneza.calender;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.Lifecycle.State;
import kotlin.jvm.internal.Intrinsics;
public final class LifecycleEvents {

    /**
     * Maps by ordinal, so it depends on State's declaration order. Ordinals 1, 2 and 3
     * give ON_CREATE, ON_START and ON_RESUME; any other ordinal returns null.
     */
    public static Event upEvent(State state) {
        Intrinsics.checkNotNullParameter(state, "state");
        int ordinal = state.ordinal();
        if (ordinal == 1) {
            return Event.ON_CREATE;
        } else if (ordinal == 2) {
            return Event.ON_START;
        } else if (ordinal != 3) {
            return null;
        }
        return Event.ON_RESUME;
    }

    /**
     * Same ordinal dependence. Ordinals 2, 3 and 4 give ON_DESTROY, ON_STOP and ON_PAUSE; any
     * other ordinal returns null.
     */
    public static Event downEvent(State state) {
        Intrinsics.checkNotNullParameter(state, "state");
        int ordinal = state.ordinal();
        if (ordinal == 2) {
            return Event.ON_DESTROY;
        } else if (ordinal == 3) {
            return Event.ON_STOP;
        } else if (ordinal != 4) {
            return null;
        }
        return Event.ON_PAUSE;
    }
}
