/*
 * Holds a string value and writes it to a key-value store only when it changes. setValue locks the
 * PersistedValue and compares the new value with the cached one through Objects.equals, so null
 * counts as an ordinary value. On a difference it persists the value under the holder's key and
 * then caches it.
 */
package com.selneza.calender;

import java.util.Objects;

public final class SynchronizedValueHolder {
    public final ValueSource source;
    public final PersistedValue payload;

    public SynchronizedValueHolder(final ValueSource source, final ValueStore store) {
        this.source = source;
        this.payload = new PersistedValue(store);
    }

    public final void setValue(final String value) {
        PersistedValue holder = this.payload;
        // Locking the holder makes the compare, the store write and the cache update one step, so
        // two concurrent callers cannot both write the same change.
        synchronized (holder) {
            if (!Objects.equals(holder.value, value)) {
                PersistedValue.persist(holder.store, value, holder.key);
                holder.value = value;
            }
        }
    }

    public interface ValueSource {}

    /** Where the value is persisted under its key. */
    public interface ValueStore {
        void putString(String key, String value);
    }

    /** The held value with the store and key it is persisted under. */
    public static final class PersistedValue {
        public final ValueStore store;
        public String key;
        public String value;

        public PersistedValue(ValueStore store) {
            this.store = store;
        }

        public static void persist(ValueStore store, String value, String key) {
            store.putString(key, value);
        }
    }
}
