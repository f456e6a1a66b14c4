/*
 * A duration field in which every unit is a fixed number of milliseconds. Adding and differencing
 * therefore reduce to multiplying or dividing by unitDuration, with the sum or difference itself
 * checked by FieldMath. isPrecise always returns true. Equality and hashing depend on the duration
 * type and the unit length.
 */
package com.selneza.calender;

public final class FixedUnitDurationField extends TypedDurationField {
    public final long unitDuration;

    public FixedUnitDurationField(DurationType durationType, long unitMillis) {
        super(durationType);
        this.unitDuration = unitMillis;
    }

    @Override
    public final long addValue(int value, long instant) {
        return FieldMath.safeAdd(instant, value * this.unitDuration);
    }

    @Override
    public final long add(long instant, long addend) {
        long unit = this.unitDuration;
        // With a one-millisecond unit the addend is already in milliseconds, so no scaling is
        // done.
        if (unit != 1) {
            // A single unit maps straight to unitDuration without multiplying; for example, a unit
            // of 3600000 and an addend of 1 gives 3600000.
            if (addend == 1) {
                addend = unit;
            } else {
                long multiply = 0;
                // If either factor is zero, the product stays 0 and the overflow check is skipped.
                if (addend != 0 && unit != 0) {
                    multiply = addend * unit;
                    // Dividing the product back catches most wraparounds. The two
                    // MIN_VALUE-times-minus-one cases are tested separately because that division
                    // wraps as well. For example, 3 * 3600000 = 10800000 passes the check.
                    if (multiply / unit != addend || (addend == Long.MIN_VALUE && unit == -1) || (unit == Long.MIN_VALUE && addend == -1)) {
                        StringBuilder sb = new StringBuilder("Multiplication overflows a long: ").append(addend).append(" * ");
                        sb.append(unit);
                        throw new ArithmeticException(sb.toString());
                    }
                }
                addend = multiply;
            }
        }
        return FieldMath.safeAdd(instant, addend);
    }

    @Override
    public final long getDifference(long minuendInstant, long subtrahend) {
        // Integer division truncates toward zero, so a difference of -2500 ms with a 1000 ms unit
        // gives -2.
        return FieldMath.safeSubtract(minuendInstant, subtrahend) / this.unitDuration;
    }

    @Override
    public final long getUnitMillis() {
        return this.unitDuration;
    }

    @Override
    public final boolean isPrecise() {
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedUnitDurationField)) {
            return false;
        }
        FixedUnitDurationField other = (FixedUnitDurationField) obj;
        return this.type == other.type && this.unitDuration == other.unitDuration;
    }

    @Override
    public final int hashCode() {
        long unit = this.unitDuration;
        // Folds the high and low 32 bits of the unit length, then adds a bit chosen by the type's
        // ordinal.
        return ((int) (unit ^ (unit >>> 32))) + (1 << this.type.ordinal);
    }
}
