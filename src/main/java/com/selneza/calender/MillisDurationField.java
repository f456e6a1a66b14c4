/*
 * A duration field whose unit is one millisecond, so amounts and differences are plain millisecond
 * counts. It is exposed as the singleton INSTANCE, and equals treats any two instances as equal,
 * which matches the constant hashCode. Additions and differences go through FieldMath's safe
 * arithmetic.
 */
package com.selneza.calender;

import java.io.Serializable;

public final class MillisDurationField extends DurationFieldBase implements Serializable {

    public static final MillisDurationField INSTANCE = new MillisDurationField();

    /*------------------------------------------------------------------*\
    ||                          Public Methods                          ||
    ||                          : public instance                       ||
    \*------------------------------------------------------------------*/
    @Override
    public final long getUnitMillis() {
        return 1L;
    }

    @Override
    public final DurationType getType() {
        return DurationType.MILLIS;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isPrecise() {
        return true;
    }

    @Override
    public final long add(long instant, long value) {
        return FieldMath.safeAdd(instant, value);
    }

    @Override
    public final long addScaled(int value, long instant) {
        return FieldMath.safeAdd(instant, value);
    }

    @Override
    public final long getDifference(long minuendInstant, long subtrahendInstant) {
        return FieldMath.safeSubtract(minuendInstant, subtrahendInstant);
    }

    @Override
    public final int getDifferenceAsInt(long minuendInstant, long subtrahendInstant) {
        long difference = FieldMath.safeSubtract(minuendInstant, subtrahendInstant);
        return FieldMath.safeToInt(difference);
    }

    @Override
    public final int compareTo(Object otherObj) {
        DurationFieldBase other = (DurationFieldBase) otherObj;
        return 1L == other.getUnitMillis() ? 0 : 1L < other.getUnitMillis() ? -1 : 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MillisDurationField) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return 1;
    }

    @Override
    public final String toString() {
        return "DurationField[millis]";
    }
}
