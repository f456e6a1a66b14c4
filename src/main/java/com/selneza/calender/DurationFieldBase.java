package com.selneza.calender;

/** A duration field: adds and measures amounts of one unit on millisecond instants. */
public abstract class DurationFieldBase implements Comparable {
    public abstract DurationType getType();

    public abstract boolean isSupported();

    public abstract boolean isPrecise();

    public abstract long getUnitMillis();

    public abstract long add(long instant, long value);

    public abstract long addScaled(int value, long instant);

    public abstract long getDifference(long minuendInstant, long subtrahendInstant);

    public abstract int getDifferenceAsInt(long minuendInstant, long subtrahendInstant);
}
