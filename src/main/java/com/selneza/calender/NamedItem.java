package com.selneza.calender;

/** Anything with a name that a {@link PathNode} can match. */
public interface NamedItem {
    String getName();
}
