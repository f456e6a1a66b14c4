package com.selneza.calender;

/** The period type of a single-field period: months only. */
public final class PeriodType {
    private static final PeriodType MONTHS = new PeriodType(DurationType.MONTHS);
    public final DurationType type;

    private PeriodType(DurationType type) {
        this.type = type;
    }

    public static PeriodType getInstance() {
        return MONTHS;
    }
}
