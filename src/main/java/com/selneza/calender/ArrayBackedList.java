package com.selneza.calender;

/** An immutable list over an array. */
public abstract class ArrayBackedList {
    /** Copies the elements into objArr from index 0 and returns how many were copied. */
    public abstract int copyInto(Object[] objArr);

    public abstract ReadOnlyListIterator listIterator(int index);
}
