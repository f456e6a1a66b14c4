package com.selneza.calender;

/** An immutable map of size entries. */
public abstract class RegularMap extends ImmutableMapBase {
    public int size;
}
