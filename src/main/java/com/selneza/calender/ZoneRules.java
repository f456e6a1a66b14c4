package com.selneza.calender;

/** A time zone's rules by id: its offsets and transitions at millisecond instants. */
public abstract class ZoneRules {
    public final String id;

    public ZoneRules(String id) {
        this.id = id;
    }

    public abstract int getOffset(long instant);

    public abstract int getStandardOffset(long instant);

    public abstract boolean isFixed();

    public abstract int getOffsetFromLocal(long instantLocal);

    public abstract long nextTransition(long instant);

    public abstract long previousTransition(long instant);

    public abstract String getNameKey(long instant);
}
