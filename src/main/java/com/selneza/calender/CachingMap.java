/*
 * An ArrayMap that caches its hash code. Each mutating override clears the cache before it
 * delegates, so the next hashCode call computes the hash again.
 */
package com.selneza.calender;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class CachingMap extends ArrayMap {
    /**
     * Zero means the hash has not been computed yet.
     */
    public int cachedHash;

    public CachingMap(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final Object setValueAt(int i, Object obj) {
        cachedHash = 0;
        return super.setValueAt(i, obj);
    }

    @Override
    public final void putAll(SimpleArrayMap map) {
        cachedHash = 0;
        super.putAll(map);
    }

    @Override
    public final Object removeAt(int i) {
        cachedHash = 0;
        return super.removeAt(i);
    }

    @Override
    public final void clear() {
        cachedHash = 0;
        super.clear();
    }

    @Override
    public final int hashCode() {
        // Zero also marks an uncomputed hash, so a map whose real hash is zero, such as an empty
        // map, recomputes it on every call.
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        cachedHash = 0;
        return super.put(obj, obj2);
    }
}
