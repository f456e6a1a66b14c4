/*
 * An IOException with a message and cause, which StoreErrorHandler treats as corruption of a
 * store.
 */
package com.selneza.calender;

import java.io.IOException;

public final class StorageException extends IOException {
    public StorageException(String str, Throwable th) {
        super(str, th);
    }
}
