/*
 * Re-runs the owner's cursor query on each content change, but only while the owner is active and
 * its cursor is still open, storing requery's result on the owner.
 */
package com.selneza.calender;

import android.database.ContentObserver;
import android.os.Handler;

public final class CursorObserver extends ContentObserver {
    public final CursorOwner owner;

    public CursorObserver(CursorOwner owner) {
        // new Handler() binds to the constructing thread's Looper, so onChange runs on that
        // thread.
        super(new Handler());
        this.owner = owner;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public final void onChange(boolean selfChange) {
        if (owner.active) {
            if (owner.cursor != null && !owner.cursor.isClosed()) {
                owner.results = owner.cursor.requery();
            }
        }
    }
}
