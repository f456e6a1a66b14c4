package com.selneza.calender;

/** Supplies the value that a lazy holder computes once. */
public interface Initializer {
    Object get();
}
