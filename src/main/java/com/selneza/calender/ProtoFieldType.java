package com.selneza.calender;

/**
 * Number wrapper; 0 to 12 and both int extremes are shared instances, so identity comparison only
 * holds for those values.
 */
public final class ProtoFieldType extends ProtoEnum {
    public static final ProtoFieldType VALUE_0 = new ProtoFieldType(0);
    public static final ProtoFieldType VALUE_1 = new ProtoFieldType(1);
    public static final ProtoFieldType VALUE_10 = new ProtoFieldType(10);
    public static final ProtoFieldType VALUE_11 = new ProtoFieldType(11);
    public static final ProtoFieldType VALUE_12 = new ProtoFieldType(12);
    public static final ProtoFieldType VALUE_2 = new ProtoFieldType(2);
    public static final ProtoFieldType VALUE_3 = new ProtoFieldType(3);
    public static final ProtoFieldType VALUE_4 = new ProtoFieldType(4);
    public static final ProtoFieldType VALUE_5 = new ProtoFieldType(5);
    public static final ProtoFieldType VALUE_6 = new ProtoFieldType(6);
    public static final ProtoFieldType VALUE_7 = new ProtoFieldType(7);
    public static final ProtoFieldType VALUE_8 = new ProtoFieldType(8);
    public static final ProtoFieldType VALUE_9 = new ProtoFieldType(9);
    public static final ProtoFieldType VALUE_MAX = new ProtoFieldType(Integer.MAX_VALUE);
    public static final ProtoFieldType VALUE_MIN = new ProtoFieldType(Integer.MIN_VALUE);

    static {
        PeriodType.getInstance();
    }

    public ProtoFieldType(int value) {
        super(value);
    }

    // Shared instances for common values, a new instance otherwise
    public static ProtoFieldType fromNumber(int value) {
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
            case Integer.MIN_VALUE:
                return VALUE_MIN;
            case Integer.MAX_VALUE:
                return VALUE_MAX;
            default:
                // Not cached: two calls with the same other number return distinct objects.
                return new ProtoFieldType(value);
        }
    }

    @Override
    public final DurationType getSyntax() {
        return DurationType.MONTHS;
    }

    @Override
    public final PeriodType getEnumDescriptor() {
        return PeriodType.getInstance();
    }

    @Override
    public final String toString() {
        // Wraps the number in P and M, e.g. 5 gives "P5M" and -3 gives "P-3M".
        return "P" + String.valueOf(this.number) + "M";
    }
}
