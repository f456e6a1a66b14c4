/*
 * Leaves reading to subclasses and makes every mutating ListIterator method final and throwing
 * UnsupportedOperationException, so no subclass can change the list through it.
 */
package com.selneza.calender;

import java.util.ListIterator;

/** A list iterator that cannot change its list. */
public abstract class ReadOnlyListIterator implements ListIterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }
}
