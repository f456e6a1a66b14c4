/*
 * ServiceConnection shared by two owners, chosen by kind. For kind 0, connecting wraps the binder
 * as an InvalidationService: it uses the local object when queryLocalInterface finds one in this
 * process and an InvalidationServiceProxy otherwise. It then stores that service on the client and
 * registers the client's callbackStub under its name to get a clientId, logging a RemoteException
 * instead of throwing. For other kinds, connecting stores a Messenger on the
 * SessionLifecycleClient, drains its pending queue and sends the drained messages in a coroutine
 * on its task context. Disconnecting clears the service or the messenger.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * One connection class for two owners: kind 0 drives a MultiInstanceInvalidationClient, any other
 * kind a SessionLifecycleClient; target must match or the cast fails.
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
                // A local object of the right type means the service runs in this process, so its
                // calls need no parceling.
                if (queryLocalInterface == null || !(queryLocalInterface instanceof InvalidationService)) {
                    InvalidationServiceProxy invalidationServiceProxy = new InvalidationServiceProxy();
                    invalidationServiceProxy.remote = iBinder;
                    asInterface = invalidationServiceProxy;
                } else {
                    asInterface = (InvalidationService) queryLocalInterface;
                }
                multiInstanceInvalidationClient.service = asInterface;
                try {
                    // Through the proxy this is a synchronous binder call. If it throws, clientId
                    // keeps its previous value while service is already set.
                    multiInstanceInvalidationClient.clientId = asInterface.register(multiInstanceInvalidationClient.callbackStub, multiInstanceInvalidationClient.name);
                    return;
                } catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    return;
                }
            default:
                SessionLifecycleClient client = (SessionLifecycleClient) obj;
                // The messenger is set before draining, so the sends made by ReceiverDrainTask
                // find it non-null.
                client.messenger = new Messenger(iBinder);
                ArrayList arrayList = new ArrayList();
                // drainTo moves everything queued so far into the local list in FIFO order;
                // messages offered afterwards stay in the deque.
                client.pendingQueue.drainTo(arrayList);
                BuildersKt.launch(ScopeFactory.create(client.taskContext), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReceiverDrainTask(client, arrayList, null));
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
                SessionLifecycleClient client = (SessionLifecycleClient) this.target;
                // With the messenger null, later send calls put their messages back on the queue
                // until the next connection.
                client.messenger = null;
                return;
        }
    }

    private static final class ServiceConstants {
        // The service's first transaction code (register).
        static final int DEFAULT_CODE = IBinder.FIRST_CALL_TRANSACTION;
    }

    /** Calls the invalidation service of another process through its binder. */
    public static final class InvalidationServiceProxy implements InvalidationService {
        /**
         * Filled in right after construction in onServiceConnected, before any register call.
         */
        public IBinder remote;

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public int register(InvalidationCallback callback, String name) throws RemoteException {
            // Both parcels come from the pool and are recycled in the finally block, even when
            // transact or readException throws.
            android.os.Parcel data = android.os.Parcel.obtain();
            android.os.Parcel reply = android.os.Parcel.obtain();
            try {
                // This token mirrors the enforceInterface check that
                // MultiInstanceInvalidationStub.onTransact performs on its own side.
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeStrongInterface(callback);
                data.writeString(name);
                remote.transact(ServiceConstants.DEFAULT_CODE, data, reply, 0);
                // readException rethrows any exception the service wrote into the reply, before
                // the returned int is read.
                reply.readException();
                return reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    /**
     * The sessions' lifecycle client: the messages waiting for the service, its messenger once
     * bound, and the context sends run in.
     */
    public static final class SessionLifecycleClient {
        /**
         * offer returns false once 20 messages are waiting, so the queue never holds more than 20.
         */
        public final LinkedBlockingDeque<android.os.Message> pendingQueue = new LinkedBlockingDeque<>(20);
        public Messenger messenger;
        public final TaskContext taskContext;

        public SessionLifecycleClient(TaskContext taskContext) {
            this.taskContext = taskContext;
        }

        /** Sends the message, or queues it again while the service cannot take it. */
        void send(android.os.Message message) {
            try {
                // A missing messenger takes the same path as a failed send, so the message is
                // logged and queued instead of lost to a null dereference.
                if (messenger == null) {
                    throw new RemoteException();
                }
                messenger.send(message);
            } catch (RemoteException e) {
                Log.w("SessionLifecycleClient", "Unable to deliver message: " + message.what, e);
                // The message goes to the tail and is drained again on the next
                // onServiceConnected.
                pendingQueue.offer(message);
            }
        }
    }

    private static final class ScopeFactory {
        static CoroutineScope create(TaskContext context) {
            return CoroutineScopeKt.CoroutineScope(context);
        }
    }

    /** Sends the drained messages to the service, in the order they were queued. */
    public static final class ReceiverDrainTask extends SuspendLambda implements Function2<Object, Object, Object> {
        private final SessionLifecycleClient holder;
        private final List messages;

        public ReceiverDrainTask(SessionLifecycleClient holder, List messages, Continuation completion) {
            super(2, completion);
            this.holder = holder;
            this.messages = messages;
        }

        @Override
        public Continuation create(Object value, Continuation completion) {
            return new ReceiverDrainTask(holder, messages, completion);
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            return ((ReceiverDrainTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // Messages are sent in list order; any send can queue its message again if the
            // messenger has gone away in the meantime.
            for (Object message : messages) {
                holder.send((android.os.Message) message);
            }
            return Unit.INSTANCE;
        }
    }
}
