package com.selneza.calender;

/**
 * The data store's coordinator whose suspending reads, writes and lookups the continuations
 * re-enter.
 */
public interface StoreCoordinator {
    Object readData(boolean cached, StateMachineContinuation continuation);

    Object writeData(Object transform, Object context, StateMachineContinuation continuation);

    Object lookup(Object key, Object function, StateMachineContinuation continuation);
}
