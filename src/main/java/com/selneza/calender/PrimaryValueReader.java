/*
 * Singleton whose getValue returns ValueSource.primaryValue on each call.
 */
package com.selneza.calender;

public final class PrimaryValueReader {

    public static final PrimaryValueReader INSTANCE = new PrimaryValueReader();

    public final int getValue() {
        return ValueSource.primaryValue();
    }
}
