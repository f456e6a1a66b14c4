/*
 * IntBackedValue subtype wrapping one int, adding no behaviour of its own.
 */
package com.selneza.calender;

public final class ProgressStepState extends IntBackedValue {
    public ProgressStepState(int i) {
        super(i);
    }
}
