package com.selneza.calender;

/** A value that carries one int. */
public abstract class IntBackedValue {
    public final int value;

    public IntBackedValue(int value) {
        this.value = value;
    }
}
