package com.selneza.calender;

public final class StateController {

    public final StateHolder guarded;


    public StateController(StateHolder guarded) {
        this.guarded = guarded;
    }

    /**
     * Marks the holder as released and then lets it react to the release.
     */
    public final void release() {
        StateHolder stateHolder = guarded;
        // The flag is written under the holder's monitor. The cleanup call comes after the lock is
        // released.
        synchronized (stateHolder) {
            stateHolder.released = true;
        }
        guarded.maybeCleanUp();
    }

    /** A holder that cleans up once released. */
    public abstract static class StateHolder {
        public boolean released;

        public abstract void maybeCleanUp();
    }
}
