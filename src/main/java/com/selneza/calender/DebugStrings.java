package com.selneza.calender;

public final class DebugStrings {
    /** The object's identity hash in hex, as in its default toString. */
    public static String hexAddress(Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }
}
