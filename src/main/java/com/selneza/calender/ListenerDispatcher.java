package com.selneza.calender;

import java.util.ArrayList;
import java.util.List;

/** Tells each listener how the load ended: loadState 1 is loaded, anything else failed with throwable. */
public final class ListenerDispatcher implements Runnable {
    /** Told once the emoji metadata is loaded or has failed. */
    public interface Listener {
        void onInitialized();

        void onFailed(Throwable throwable);
    }

    public final List listeners;
    public final int loadState;
    public final Throwable throwable;

    public ListenerDispatcher(ArrayList listeners, int loadState, Throwable throwable) {
        this.listeners = listeners;
        this.loadState = loadState;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        for (Object listener : listeners) {
            if (loadState == 1) {
                ((Listener) listener).onInitialized();
            } else {
                ((Listener) listener).onFailed(throwable);
            }
        }
    }
}
