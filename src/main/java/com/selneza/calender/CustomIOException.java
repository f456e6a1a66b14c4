/*
 * Defines an IOException subtype that only passes a detail message to its superclass.
 */
package com.selneza.calender;

import java.io.IOException;

public final class CustomIOException extends IOException {
    public CustomIOException(final String detailMessage) {
        super(detailMessage);
    }
}
