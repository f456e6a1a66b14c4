package com.selneza.calender;

/** Target that a {@link ClassBinding} pairs with a class. */
public interface BindingTarget {
}
