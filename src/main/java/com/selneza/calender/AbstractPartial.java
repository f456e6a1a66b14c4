/*
 * Base for partial date-time values made of indexed pairs of field type and value, tied to a zone
 * context. Subclasses supply the size, the values, the fields and the context, and getFieldType
 * reads each type through getField with that context. Ordering, the before, after and equal tests
 * and Comparable all go through compareFields, which demands identical field-type layouts. equals
 * and hashCode also take the context into account.
 */
package com.selneza.calender;

import java.util.Objects;

public abstract class AbstractPartial implements Comparable {
    public abstract int size();
    public abstract CalendarField getField(int index, ZoneContext context);
    public abstract int getValue(int index);
    public abstract int indexOf(DateTimeFieldType type);
    public abstract boolean isSupported(DateTimeFieldType type);
    public abstract ZoneContext getChronology();

    public final DateTimeFieldType getFieldType(int index) {
        return getField(index, getChronology()).getType();
    }

    public final boolean isEqual(AbstractPartial other) {
        if (other != null) {
            return compareFields(other) == 0;
        }
        throw new IllegalArgumentException("Partial cannot be null");
    }

    public final boolean isBefore(AbstractPartial other) {
        if (other != null) {
            return compareFields(other) < 0;
        }
        throw new IllegalArgumentException("Partial cannot be null");
    }

    /**
     * Works in two passes. First, every index must hold the same field type (compared by
     * reference), otherwise a ClassCastException is thrown. Then values are compared index by
     * index, and the lowest index decides first. Example: values [2024, 3] against [2024, 5] tie
     * at index 0 and return -1 at index 1.
     */
    public int compareFields(AbstractPartial other) {
        if (this == other) {
            return 0;
        }
        if (size() != other.size()) {
            throw new ClassCastException("ReadablePartial objects must have matching field types");
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (getFieldType(i) != other.getFieldType(i)) {
                throw new ClassCastException("ReadablePartial objects must have matching field types");
            }
        }
        int size2 = size();
        for (int i2 = 0; i2 < size2; i2++) {
            if (getValue(i2) > other.getValue(i2)) {
                return 1;
            }
            if (getValue(i2) < other.getValue(i2)) {
                return -1;
            }
        }
        return 0;
    }

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        // An argument that is not an AbstractPartial fails the cast with a ClassCastException.
        return compareFields((AbstractPartial) obj);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbstractPartial)) {
            return false;
        }
        AbstractPartial abstractPartial = (AbstractPartial) obj;
        if (size() != abstractPartial.size()) {
            return false;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (getValue(i) != abstractPartial.getValue(i) || getFieldType(i) != abstractPartial.getFieldType(i)) {
                return false;
            }
        }
        // Only reached when sizes, values and types all match; Objects.equals lets two null
        // contexts count as equal.
        return Objects.equals(getChronology(), abstractPartial.getChronology());
    }

    public int hashCode() {
        int i = 157;
        int size = size();
        for (int i2 = 0; i2 < size; i2++) {
            // Each index folds its value and one bit selected by the field type's type number into
            // the running hash, multiplying by 23 between the steps.
            i = (((i * 23) + getValue(i2)) * 23) + (1 << getFieldType(i2).type);
        }
        return i + getChronology().hashCode();
    }

    public final boolean isAfter(AbstractPartial dateKey) {
        return compareFields(dateKey) > 0;
    }
}
