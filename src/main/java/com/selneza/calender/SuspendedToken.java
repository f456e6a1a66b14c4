package com.selneza.calender;

/** The result of a send that did not go through. */
public class SuspendedToken {
    public static final SuspendedToken INSTANCE = new SuspendedToken();
}
