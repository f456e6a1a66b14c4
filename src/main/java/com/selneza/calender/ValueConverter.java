package com.selneza.calender;

/** Converts objects of one type to instants, partial values and calendar systems. */
public interface ValueConverter {
    Class getTypeClass();
}
