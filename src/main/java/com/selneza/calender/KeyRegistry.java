/*
 * Holds two untyped key sets, registered and pending, next to the ResultStore given at
 * construction.
 */
package com.selneza.calender;

import java.util.HashSet;

public final class KeyRegistry {
    public final HashSet registeredKeys = new HashSet();
    public final HashSet pendingKeys = new HashSet();
    public final ResultStore store;

    public KeyRegistry(ResultStore store) {
        super();
        this.store = store;
    }
}
