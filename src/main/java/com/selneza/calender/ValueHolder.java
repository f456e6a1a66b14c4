package com.selneza.calender;

public final class ValueHolder {

    /**
     * Single shared instance. getValue reads ValueSource on every call and caches nothing.
     */
    public static final ValueHolder INSTANCE = new ValueHolder();

    public final int getValue() {
        return ValueSource.primaryValue();
    }
}
