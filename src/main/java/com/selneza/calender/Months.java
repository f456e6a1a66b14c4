/*
 * Represents a count of whole months as a single-field period, with a fixed set of shared
 * instances. fromNumber hands out the shared constant for 0 to 12 and for both int extremes, and
 * builds a new object for any other value. getFieldType and getPeriodType always report months.
 * toString writes the count between a P and an M.
 */
package com.selneza.calender;

/**
 * A period of whole months; 0 to 12 and both int extremes are shared instances, so identity
 * comparison only holds for those values.
 */
public final class Months extends SingleFieldPeriod {
    public static final Months VALUE_0 = new Months(0);
    public static final Months VALUE_1 = new Months(1);
    public static final Months VALUE_10 = new Months(10);
    public static final Months VALUE_11 = new Months(11);
    public static final Months VALUE_12 = new Months(12);
    public static final Months VALUE_2 = new Months(2);
    public static final Months VALUE_3 = new Months(3);
    public static final Months VALUE_4 = new Months(4);
    public static final Months VALUE_5 = new Months(5);
    public static final Months VALUE_6 = new Months(6);
    public static final Months VALUE_7 = new Months(7);
    public static final Months VALUE_8 = new Months(8);
    public static final Months VALUE_9 = new Months(9);
    public static final Months VALUE_MAX = new Months(Integer.MAX_VALUE);
    public static final Months VALUE_MIN = new Months(Integer.MIN_VALUE);

    static {
        // Calling getInstance makes PeriodType initialize its single MONTHS instance as soon as
        // Months is first loaded.
        PeriodType.getInstance();
    }

    /**
     * The constructor is public, so new Months(1) gives a different object from VALUE_1 even
     * though both hold 1.
     */
    public Months(int value) {
        super(value);
    }

    // Shared instances for common values, a new instance otherwise
    public static Months fromNumber(int value) {
        // For example, fromNumber(5) returns VALUE_5 on every call, so two results compare equal
        // with ==. fromNumber(13) builds a fresh object on each call, so two results differ under
        // ==.
        switch (value) {
            case 0:
                return VALUE_0;
            case 1:
                return VALUE_1;
            case 2:
                return VALUE_2;
            case 3:
                return VALUE_3;
            case 4:
                return VALUE_4;
            case 5:
                return VALUE_5;
            case 6:
                return VALUE_6;
            case 7:
                return VALUE_7;
            case 8:
                return VALUE_8;
            case 9:
                return VALUE_9;
            case 10:
                return VALUE_10;
            case 11:
                return VALUE_11;
            case 12:
                return VALUE_12;
            // Integer.MIN_VALUE and Integer.MAX_VALUE are matched here so the two extremes also
            // get their shared instances.
            case Integer.MIN_VALUE:
                return VALUE_MIN;
            case Integer.MAX_VALUE:
                return VALUE_MAX;
            default:
                return new Months(value);
        }
    }

    @Override
    public final DurationType getFieldType() {
        return DurationType.MONTHS;
    }

    @Override
    public final PeriodType getPeriodType() {
        return PeriodType.getInstance();
    }

    @Override
    public final String toString() {
        // String.valueOf keeps the sign, so 3 gives "P3M" and -2 gives "P-2M".
        return "P" + String.valueOf(this.number) + "M";
    }
}
