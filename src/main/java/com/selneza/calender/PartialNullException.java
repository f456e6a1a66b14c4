/*
 * NullPointerException that only carries the message given to its constructor.
 */
package com.selneza.calender;

public final class PartialNullException extends NullPointerException {
    public PartialNullException(String str) {
        super(str);
    }
}
