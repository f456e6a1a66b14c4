package com.selneza.calender;

public final class SynchronizedObjectPool extends SimpleObjectPool {
    public final Object lock = new Object();

    public SynchronizedObjectPool(int i) {
        super(i);
    }

    @Override
    public final boolean release(Object instance) {
        NullChecks.checkNotNullParameter(instance, "instance");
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
