package com.selneza.calender;

/** An immutable map. */
public abstract class ImmutableMapBase {
    /** The value of key, or null when the map has no such key. */
    public abstract Object get(Object key);
}
