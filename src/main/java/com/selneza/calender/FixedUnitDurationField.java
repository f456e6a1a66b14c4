package com.selneza.calender;

public final class FixedUnitDurationField extends TypedDurationField {
    public final long unitDuration;

    public FixedUnitDurationField(DurationType durationType, long j) {
        super(durationType);
        this.unitDuration = j;
    }

    @Override
    public final long addValue(int duration, long j) {
        return FieldMath.safeAdd(j, duration * this.unitDuration);
    }

    @Override
    public final long add(long j, long addend) {
        long duration = this.unitDuration;
        if (duration != 1) {
            if (addend == 1) {
                addend = duration;
            } else {
                long multiply = 0;
                if (addend != 0 && duration != 0) {
                    multiply = addend * duration;
                    if (multiply / duration != addend || (addend == Long.MIN_VALUE && duration == -1) || (duration == Long.MIN_VALUE && addend == -1)) {
                        StringBuilder sb = new StringBuilder("Multiplication overflows a long: ").append(addend).append(" * ");
                        sb.append(duration);
                        throw new ArithmeticException(sb.toString());
                    }
                }
                addend = multiply;
            }
        }
        return FieldMath.safeAdd(j, addend);
    }

    @Override
    public final long getDifference(long minuendInstant, long j) {
        return FieldMath.safeSubtract(minuendInstant, j) / this.unitDuration;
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
        long j = this.unitDuration;
        return ((int) (j ^ (j >>> 32))) + (1 << this.type.ordinal);
    }
}
