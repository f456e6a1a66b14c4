/*
 * Copies a NumberPicker's new value into a CounterHolder's value field on each change. Both mode
 * branches do the same store, and oldVal is ignored.
 */
package com.selneza.calender;

import android.widget.NumberPicker;

/**
 * Listener for NumberPicker value changes; stores the new value on its target.
 */
public final class PickerValueListener implements NumberPicker.OnValueChangeListener {

    /**
     * Must be non-null when a value change arrives, or the store throws.
     */
    public final CounterHolder target;

    public final int mode;

    public PickerValueListener(CounterHolder target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch (this.mode) {
            case 0:
                target.value = newVal;
                return;
            default:
                target.value = newVal;
                return;
        }
    }
}
