/*
 * Base of a date-time field whose unit has a fixed length in milliseconds. The constructor refuses
 * an imprecise unit and caches the unit's length. Subclasses supply the value, the maximum, the
 * range field and the setter.
 */
package com.selneza.calender;

/** A field of a fixed-length unit: values count whole units of unitMillis. */
public abstract class PreciseUnitField {
    public final DateTimeFieldType type;
    public final DurationFieldBase unitField;
    public final long unitMillis;

    public PreciseUnitField(DateTimeFieldType type, DurationFieldBase unit) {
        if (!unit.isPrecise()) {
            throw new IllegalArgumentException("Unit duration field must be precise");
        }
        this.type = type;
        this.unitField = unit;
        this.unitMillis = unit.getUnitMillis();
    }

    public abstract int getValue(long instant);

    public abstract int getMaximumValue();

    public abstract DurationFieldBase getRangeDurationField();

    public abstract long set(int value, long instant);
}
