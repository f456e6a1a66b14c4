/*
 * Implements zone rules with a constant zero offset and no transitions, so the transition methods
 * echo their argument back and the other queries ignore it.
 */
package com.selneza.calender;

/**
 * The UTC zone, whose offset is always zero.
 */
public final class UtcTimeZone extends ZoneRules {

    public static final UtcTimeZone UTC = new UtcTimeZone("UTC");

    @Override
    public final int getOffset(long instant) {
        return 0;
    }

    @Override
    public final int getStandardOffset(long instant) {
        return 0;
    }

    @Override
    public final boolean isFixed() {
        return true;
    }

    @Override
    public final int getOffsetFromLocal(long instantLocal) {
        return 0;
    }

    @Override
    public final long nextTransition(long instant) {
        // Returns the given instant unchanged because this zone never changes offset.
        return instant;
    }

    @Override
    public final long previousTransition(long instant) {
        return instant;
    }

    @Override
    public final String getNameKey(long instant) {
        return "UTC";
    }

    @Override
    public final boolean equals(Object other) {
        // Equality depends only on the type, not on the id.
        return other instanceof UtcTimeZone;
    }

    @Override
    public final int hashCode() {
        // The hash comes from the id field inherited from ZoneRules.
        return this.id.hashCode();
    }

    public UtcTimeZone(String id) {
        super(id);
    }
}
