package com.selneza.calender;

/** The result of a send to a closed channel, with the reason. */
public final class ClosedToken extends SuspendedToken {
    public final Throwable cause;

    public ClosedToken(Throwable cause) {
        this.cause = cause;
    }
}
