package com.selneza.calender;

import android.os.IInterface;
import android.os.RemoteException;

/** The multi-instance invalidation service: a client registers its callback under a database name and gets its id. */
public interface InvalidationService extends IInterface {
    String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationService";

    int register(InvalidationCallback callback, String name) throws RemoteException;
}
