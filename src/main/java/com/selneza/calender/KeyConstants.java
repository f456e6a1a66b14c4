package com.selneza.calender;

public abstract class KeyConstants {
    /**
     * Five fixed keys, built once when the class loads.
     */
    public static final KeyList keys = KeyList.of("nm", "c", "o", "tr", "hd");
}
