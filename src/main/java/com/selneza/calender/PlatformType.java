/*
 * Platform kinds, each with a fixed number from getNumber, UNKNOWN_OS at 0 through WEB at 3.
 */
package com.selneza.calender;

public enum PlatformType implements NumberedEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int number;

    PlatformType(int k) { number = k; }

    @Override
    public final int getNumber() {
        return number;
    }
}
