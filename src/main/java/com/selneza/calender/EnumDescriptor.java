package com.selneza.calender;

/** The period type of a single-field period: months only. */
public final class EnumDescriptor {
    private static final EnumDescriptor MONTHS = new EnumDescriptor(DurationType.PROTO3);
    public final DurationType type;

    private EnumDescriptor(DurationType type) {
        this.type = type;
    }

    public static EnumDescriptor getInstance() {
        return MONTHS;
    }
}
