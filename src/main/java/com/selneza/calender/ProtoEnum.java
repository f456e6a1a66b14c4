package com.selneza.calender;

/** A period of a single field: an amount of one duration type. */
public abstract class ProtoEnum {
    public final int number;

    public ProtoEnum(int number) {
        this.number = number;
    }

    public abstract DurationType getSyntax();

    public abstract PeriodType getEnumDescriptor();
}
