/*
 * Message kinds, each tied to a fixed number returned by getNumber, from UNKNOWN at 0 to
 * DISPLAY_NOTIFICATION at 3.
 */
package com.selneza.calender;

public enum MessageType implements NumberedEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int number;

    MessageType(int k) { number = k; }

    @Override
    public final int getNumber() {
        return number;
    }
}
