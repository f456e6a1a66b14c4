/*
 * Immutable pair tying a Class to its BindingTarget, with both fields set once in the constructor.
 */
package com.selneza.calender;

public final class ClassBinding {
    public final BindingTarget target;
    public final Class<?> type;
    
    public ClassBinding(final Class<?> type, final BindingTarget target) {
        this.type = type;
        this.target = target;
    }
}
