package com.selneza.calender;

public final class ValueHolder2 {

    public static final ValueHolder2 INSTANCE = new ValueHolder2();

    /**
     * Reads the secondary value fresh on every call; nothing is cached here.
     */
    public final int getValue() {
        return ValueSource.secondaryValue();
    }
}
