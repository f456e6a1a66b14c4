/*
 * Presents one of several sources as a Kotlin Sequence, chosen by kind. Kind 0 treats the source
 * as an Iterable, kind 1 builds a WrappedSequenceIterator over this wrapper, kind 2 returns the
 * stored iterator itself, and any other kind iterates a String's characters.
 */
package com.selneza.calender;

import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;
import java.util.Iterator;

public final class IterableWrapper implements Sequence {
    public final int kind;
    public final Object source;

    public IterableWrapper(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((Iterable) this.source).iterator();
            case 1:
                return new WrappedSequenceIterator(this);
            case 2:
                return (Iterator) this.source;
            default:
                return StringsKt.iterator((String) this.source);
        }
    }
}
