/*
 * Four fetch priorities; ordinal() and compareTo follow the declared order, IMMEDIATE first.
 */
package com.selneza.calender;

public enum FetchPriority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
