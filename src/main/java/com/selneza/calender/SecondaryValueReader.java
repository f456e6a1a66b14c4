/*
 * Singleton whose getValue returns ValueSource.secondaryValue on each call.
 */
package com.selneza.calender;

public final class SecondaryValueReader {

    public static final SecondaryValueReader INSTANCE = new SecondaryValueReader();

    public final int getValue() {
        return ValueSource.secondaryValue();
    }
}
