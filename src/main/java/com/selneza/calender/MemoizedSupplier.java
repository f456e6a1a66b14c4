/*
 * Wraps an ObjectSupplier so that its get runs at most once and later calls return the stored
 * value, using double-checked locking on a volatile flag. A null result is cached too, because the
 * flag, not the value, marks completion. Both fields are transient, so a deserialized copy calls
 * the delegate again.
 */
package com.selneza.calender;


import java.io.Serializable;

public final class MemoizedSupplier implements ObjectSupplier, Serializable {
    public final ObjectSupplier delegate;
    public transient volatile boolean initialized;
    public transient Object value;

    public MemoizedSupplier(ObjectSupplier supplier) {
        this.delegate = supplier;
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                // Rechecked under the lock, so two threads that both pass the unlocked check call
                // the delegate only once.
                if (!this.initialized) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    // Written after value: this volatile write publishes value to threads that
                    // read the flag without the lock.
                    this.initialized = true;
                    return obj;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object str;
        if (this.initialized) {
            String valueOf = String.valueOf(this.value);
            StringBuilder sb = new StringBuilder(valueOf.length() + 25);
            sb.append("<supplier that returned ");
            sb.append(valueOf);
            sb.append(">");
            str = sb.toString();
        } else {
            // Before the first get, shows the delegate itself, so toString never calls the
            // delegate.
            str = this.delegate;
        }
        String valueOf2 = String.valueOf(str);
        StringBuilder sb2 = new StringBuilder(valueOf2.length() + 19);
        sb2.append("Suppliers.memoize(");
        sb2.append(valueOf2);
        sb2.append(")");
        return sb2.toString();
    }
}
