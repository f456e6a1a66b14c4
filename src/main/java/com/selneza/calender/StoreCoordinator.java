package com.selneza.calender;

/**
 * The data store's coordinator whose suspending reads, writes and lookups the continuations
 * re-enter.
 */
public interface StoreCoordinator {
    Object readData(boolean cached, Continuation2 continuation);

    Object writeData(Object transform, Object context, Continuation2 continuation);

    Object lookup(Object key, Object function, Continuation2 continuation);
}
