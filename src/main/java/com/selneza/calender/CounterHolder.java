package com.selneza.calender;

/** A mutable int shared between a dialog's pickers or rows and its OK button. */
public final class CounterHolder {
    public int value;
}
