package com.selneza.calender;

import java.util.AbstractSet;

/** An immutable set that can copy itself into an array and show itself as a list. */
public abstract class ImmutableSetBase extends AbstractSet {
    /** Copies the elements into objArr from index 0 and returns how many were copied. */
    public abstract int copyInto(Object[] objArr);

    public abstract ImmutableListBase asList();
}
