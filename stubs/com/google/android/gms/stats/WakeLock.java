package com.google.android.gms.stats;

import android.content.Context;
import android.os.PowerManager;

/**
 * Stand-in for Google Play services' stats WakeLock (play-services-stats is not served): a
 * PowerManager wake lock of the given level and tag. Only the members the app's library code calls.
 */
public class WakeLock {
    private final PowerManager.WakeLock lock;

    public WakeLock(Context context, int levelAndFlags, String tag) {
        lock = context.getSystemService(PowerManager.class).newWakeLock(levelAndFlags, tag);
    }

    public void setReferenceCounted(boolean value) {
        lock.setReferenceCounted(value);
    }

    public void acquire(long timeoutMs) {
        lock.acquire(timeoutMs);
    }

    public void release() {
        if (lock.isHeld()) {
            lock.release();
        }
    }
}
