package com.selneza.calender;

import android.os.IInterface;

/** Told by the invalidation service which tables another instance changed. */
public interface InvalidationCallback extends IInterface {
    String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationCallback";

    void onInvalidated(String[] tables);
}
