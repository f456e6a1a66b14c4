/*
 * An Error subclass that only passes a message and a cause to Error.
 */
package com.selneza.calender;

public final class InternalFailureError extends Error {
    public InternalFailureError(String name, Throwable cause) {
        super(name, cause);
    }
}
