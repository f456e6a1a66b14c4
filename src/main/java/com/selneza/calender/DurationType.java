/*
 * Defines shared duration units. There is no equals override, so two instances with the same name
 * and ordinal are still unequal; compare against the constants.
 */
package com.selneza.calender;

/** A type of duration field, by name and ordinal. */
public final class DurationType {
    public static final DurationType MONTHS = new DurationType("months", 5);
    public static final DurationType MILLIS = new DurationType("millis", 12);
    public final String name;
    public final int ordinal;

    public DurationType(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    @Override
    public String toString() {
        // Only the name is returned, never the ordinal.
        return name;
    }
}
