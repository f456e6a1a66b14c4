/*
 * Fixes one DurationType at construction, always reports itself supported, and orders fields by
 * their unit length in milliseconds, while subclasses supply the arithmetic.
 */
package com.selneza.calender;

/** A duration field of one {@link DurationType}. */
public abstract class TypedDurationField extends DurationFieldBase {
    public final DurationType type;

    public TypedDurationField(DurationType type) {
        this.type = type;
    }

    /** Adds value units to instant. */
    public abstract long addValue(int value, long instant);

    @Override
    public final DurationType getType() {
        return this.type;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public long addScaled(int value, long instant) {
        // Widens value to long and hands it to add.
        return add(instant, (long) value);
    }

    @Override
    public int getDifferenceAsInt(long minuendInstant, long subtrahendInstant) {
        return FieldMath.safeToInt(getDifference(minuendInstant, subtrahendInstant));
    }

    @Override
    public int compareTo(Object otherObj) {
        // Orders fields by unit length: a 1000 ms unit against a 60000 ms unit gives -1. An
        // argument that is not a DurationFieldBase throws ClassCastException.
        long other = ((DurationFieldBase) otherObj).getUnitMillis();
        long own = getUnitMillis();
        return own == other ? 0 : own < other ? -1 : 1;
    }
}
