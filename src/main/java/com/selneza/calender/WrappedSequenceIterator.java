/*
 * Exposes the kotlin Sequence held in an IterableWrapper's source as a plain Java Iterator,
 * passing hasNext and next straight through.
 */
package com.selneza.calender;

import java.util.Iterator;
import kotlin.sequences.Sequence;

/** Iterates the sequence that an {@link IterableWrapper} of kind 1 holds. */
public final class WrappedSequenceIterator implements Iterator {
    public final Iterator iterator;

    public WrappedSequenceIterator(IterableWrapper wrapper) {
        // The cast fails with ClassCastException when source is not a Sequence.
        this.iterator = ((Sequence) wrapper.source).iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
