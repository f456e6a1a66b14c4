package com.selneza.calender;

/** A period of a single field: an amount of one duration type. */
public abstract class SingleFieldPeriod {
    public final int number;

    public SingleFieldPeriod(int number) {
        this.number = number;
    }

    public abstract DurationType getFieldType();

    public abstract PeriodType getPeriodType();
}
