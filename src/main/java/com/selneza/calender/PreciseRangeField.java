/*
 * A field whose value cycles from 0 to range-1. range is the number of units that fit into the
 * range duration. A value is the instant divided by unitMillis, reduced modulo range, with
 * negative instants handled so that the results still count down from range-1.
 */
package com.selneza.calender;

public class PreciseRangeField extends PreciseUnitField {
    public final int range;
    public final DurationFieldBase rangeField;

    public PreciseRangeField(DateTimeFieldType chronology, DurationFieldBase unitDurationField, DurationFieldBase rangeDurationField) {
        super(chronology, unitDurationField);
        if (!rangeDurationField.isPrecise()) {
            throw new IllegalArgumentException("Range duration field must be precise");
        }
        // For example, a 60000 ms range over 1000 ms units gives a range of 60.
        this.range = (int) (rangeDurationField.getUnitMillis() / unitMillis);
        if (this.range < 2) {
            throw new IllegalArgumentException("The effective range must be at least 2");
        }
        this.rangeField = rangeDurationField;
    }

    @Override
    public final int getValue(long j) {
        int i = this.range;
        if (j >= 0) {
            return (int) ((j / unitMillis) % i);
        }
        // Shifting by one keeps negative instants in step. With a 1000 ms unit and a range of 60,
        // an instant of -1 or -1000 gives 59, and -1001 gives 58.
        return ((int) (((j + 1) / unitMillis) % i)) + (i - 1);
    }

    @Override
    public final int getMaximumValue() {
        return this.range - 1;
    }

    @Override
    public final DurationFieldBase getRangeDurationField() {
        return this.rangeField;
    }

    @Override
    public final long set(int i, long j) {
        FieldMath.verifyValueBounds(this, i, 0, this.range - 1);
        // Moves the instant by whole units to reach the requested value. For example, an instant
        // of 61000 has value 1, so setting 5 gives (5-1)*1000+61000 = 65000.
        return ((i - getValue(j)) * unitMillis) + j;
    }
}
