/*
 * Caches the result of an Initializer's get. The first get runs it under this object's lock,
 * stores the result and drops the initializer, and later calls return the stored value without
 * locking.
 */
package com.selneza.calender;

public final class SynchronizedLazy implements Initializer {
    public volatile Object value;
    public volatile Initializer initializer;

    public SynchronizedLazy(Initializer initializer) {
        this.value = UNINITIALIZED;
        this.initializer = initializer;
    }

    // Double-checked locking: the initializer runs once, then is released.
    @Override
    public final Object get() {
        Object result = this.value;
        if (result == UNINITIALIZED) {
            synchronized(this) {
                // Re-read under the lock, since another thread may have stored the value between
                // the first check and acquiring the lock.
                result = this.value;
                if (result == UNINITIALIZED) {
                    result = this.initializer.get();
                    this.value = result;
                    this.initializer = null;
                }
            }
        }
        return result;
    }

    /**
     * Compared by identity, so even a null result counts as initialized and is not recomputed.
     */
    public static final Object UNINITIALIZED = new Object();
}
