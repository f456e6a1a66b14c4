package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * One connection class for two owners: kind 0 drives a MultiInstanceInvalidationClient, any other
 * kind a ReceiverHolder; target must match or the cast fails.
 */
public final class ServiceConnectionHandler implements ServiceConnection {
    public final int kind;
    public final Object target;

    public ServiceConnectionHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        InvalidationService asInterface;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                MultiInstanceInvalidationClient multiInstanceInvalidationClient = (MultiInstanceInvalidationClient) obj;
                Intrinsics.checkNotNullParameter(componentName, "name");
                Intrinsics.checkNotNullParameter(iBinder, "service");
                int i = ServiceConstants.DEFAULT_CODE;
                IInterface queryLocalInterface = iBinder.queryLocalInterface(InvalidationService.DESCRIPTOR);
                // A same-process binder yields the local object; otherwise a proxy wraps the
                // remote binder.
                if (queryLocalInterface == null || !(queryLocalInterface instanceof InvalidationService)) {
                    InvalidationServiceProxy invalidationServiceProxy = new InvalidationServiceProxy();
                    invalidationServiceProxy.remote = iBinder;
                    asInterface = invalidationServiceProxy;
                } else {
                    asInterface = (InvalidationService) queryLocalInterface;
                }
                multiInstanceInvalidationClient.service = asInterface;
                try {
                    // The registration result becomes clientId; a RemoteException is only logged,
                    // leaving service set and clientId unchanged.
                    multiInstanceInvalidationClient.clientId = asInterface.register(multiInstanceInvalidationClient.callbackStub, multiInstanceInvalidationClient.name);
                    return;
                } catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    return;
                }
            default:
                ReceiverHolder receiverHolder = (ReceiverHolder) obj;
                ((LinkedBlockingDeque) receiverHolder.pendingQueue).size();
                receiverHolder.messenger = new Messenger(iBinder);
                ArrayList arrayList = new ArrayList();
                ((LinkedBlockingDeque) receiverHolder.pendingQueue).drainTo(arrayList);
                AppUtils.launchInScopeWithContext(ScopeFactory.create((TaskContext) receiverHolder.taskContext), null, new ReceiverDrainTask(receiverHolder, arrayList, null), 3);
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(componentName, "name");
                ((MultiInstanceInvalidationClient) this.target).service = null;
                return;
            default:
                ReceiverHolder receiverHolder = (ReceiverHolder) this.target;
                receiverHolder.messenger = null;
                receiverHolder.getClass();
                return;
        }
    }
}
