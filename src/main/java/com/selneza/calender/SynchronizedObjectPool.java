/*
 * Extends androidx SimplePool so that acquire and release each run while holding a private lock,
 * letting several threads share one pool. The constructor passes its argument to SimplePool as the
 * maximum pool size.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.util.Pools;
public final class SynchronizedObjectPool extends Pools.SimplePool {
    public final Object lock = new Object();

    public SynchronizedObjectPool(int i) {
        super(i);
    }

    @Override
    public final boolean release(Object instance) {
        // A null instance is rejected here, before the lock is taken.
        Intrinsics.checkNotNullParameter(instance, "instance");
        Object obj = this.lock;
        synchronized (obj) {
            return super.release(instance);
        }
    }

    @Override
    public final Object acquire() {
        Object obj = this.lock;
        synchronized (obj) {
            return super.acquire();
        }
    }
}
