/*
 * Binder endpoint through which the invalidation service calls back into a
 * MultiInstanceInvalidationClient. onTransact checks the interface token for call codes, answers
 * the descriptor query, and turns the first call code into onInvalidated with the table names read
 * from the parcel; other codes go to Binder. onInvalidated launches a coroutine in the client's
 * scope that runs the tracker's table notify task, so the binder thread returns without waiting
 * for it.
 */
package com.selneza.calender;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MultiInstanceInvalidationStub extends Binder implements InvalidationCallback {
    public final MultiInstanceInvalidationClient client;

    public MultiInstanceInvalidationStub(MultiInstanceInvalidationClient client) {
        this.client = client;
        // attachInterface lets queryLocalInterface return this object within the same process,
        // which ServiceConnectionHandler uses to skip the proxy.
        attachInterface(this, InvalidationCallback.DESCRIPTOR);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String str = InvalidationCallback.DESCRIPTOR;
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(str);
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(str);
            return true;
        } else if (code != IBinder.FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        } else {
            onInvalidated(data.createStringArray());
            return true;
        }
    }

    @Override // com.selneza.calender.InvalidationCallback
    public final void onInvalidated(String[] tables) {
        Intrinsics.checkNotNullParameter(tables, "tables");
        BuildersKt.launch(client.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, TableObserverTaskKt.tableNotifyTask(tables, client.invalidationTracker.changeTracker));
    }
}
