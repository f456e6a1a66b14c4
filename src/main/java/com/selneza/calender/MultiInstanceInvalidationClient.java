/*
 * Client side of multi-instance invalidation: it binds an invalidation service and observes tables
 * so that changes can pass between instances. The constructor takes the tracker's coroutine scope,
 * failing if it was never set, and creates a TableObserver over the tracker's configured tables
 * plus a ServiceConnectionHandler of kind 0. start runs only when stopped flips from true to
 * false. It binds the service, resolves each observed name through views to table ids, and records
 * an ObserverWrapper under the tracker's observer lock. For a new observer it raises the per-table
 * observer counts, flagging a sync when a count leaves zero. The connection handler later fills in
 * service and clientId, and callbackStub receives invalidations.
 */
package com.selneza.calender;

import kotlin.collections.MapsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public final class MultiInstanceInvalidationClient {
    public final Context appContext;
    public final InvalidationTracker invalidationTracker;
    /**
     * Set from the register call in ServiceConnectionHandler.onServiceConnected; it stays 0 until
     * registration succeeds.
     */
    public int clientId;
    public final MultiInstanceInvalidationStub callbackStub = new MultiInstanceInvalidationStub(this);
    /**
     * Starts as true, so the first start call wins the compareAndSet.
     */
    public final AtomicBoolean stopped = new AtomicBoolean(true);
    public final TableObserver observer;
    public final CoroutineScope scope;
    /**
     * Assigned in onServiceConnected and set back to null in onServiceDisconnected.
     */
    public InvalidationService service;
    public final ServiceConnectionHandler serviceConnection;
    public final SyncHelper syncHelper = new SyncHelper(0);
    public final String name;

    public MultiInstanceInvalidationClient(Context context, String name, InvalidationTracker invalidationTracker) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.invalidationTracker = invalidationTracker;
        // The application context is kept, so the binding is not tied to the lifetime of the
        // context that was passed in.
        this.appContext = context.getApplicationContext();
        CoroutineScope coroutineScope = invalidationTracker.scopeProvider.coroutineScope;
        // A null scope means the tracker's coroutineScope was never initialized;
        // throwUninitializedPropertyAccessException throws, so the throw null after it is never
        // reached.
        if (coroutineScope != null) {
            this.scope = coroutineScope;
            // The observer watches the tracker's configured table names, and the same instance is
            // the key used in observerMap during start.
            this.observer = new TableObserver(this, invalidationTracker.tableConfig);
            this.serviceConnection = new ServiceConnectionHandler(this, 0);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
        throw null;
    }

    // Binds the service once and registers the observer for its tables
    public final void start(Intent serviceIntent) {
        Intrinsics.checkNotNullParameter(serviceIntent, "serviceIntent");
        AtomicBoolean stopped = this.stopped;
        int index = 0;
        // compareAndSet makes start run at most once per stopped state, even across threads; a
        // second call while started does nothing.
        if (stopped.compareAndSet(true, false)) {
            ServiceConnectionHandler connection = this.serviceConnection;
            // BIND_AUTO_CREATE creates the service if it is not already running.
            this.appContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
            InvalidationTracker tracker = this.invalidationTracker;
            TableObserver observer = this.observer;
            Intrinsics.checkNotNullParameter(observer, "observer");
            TableTracker tableTracker = tracker.tableTracker;
            tableTracker.getClass();
            String[] tables = observer.tables;
            TableNameSet names = new TableNameSet();
            // Names are lowercased only for the lookups. A view is replaced by the tables behind
            // it, and any other name is kept as given. For example, observing view v over tables a
            // and b, plus table c, yields {a, b, c}, with duplicates collapsed by the set.
            for (String table : tables) {
                String lowerName = table.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                Set viewTables = (Set) tableTracker.viewTables.get(lowerName);
                if (viewTables != null) {
                    names.addAll(viewTables);
                } else {
                    names.add(table);
                }
            }
            // The array fixes the order, so tableIds[i] is always the id of resolved[i].
            String[] resolved = (String[]) CollectionUtils.build(names).toArray(new String[0]);
            int length = resolved.length;
            int[] tableIds = new int[length];
            for (int i = 0; i < length; i++) {
                String table = resolved[i];
                LinkedHashMap idLookup = tableTracker.tableIdLookup;
                String lowerName = table.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                // Ids are keyed by lowercase name, so table names match regardless of case.
                Integer tableId = (Integer) idLookup.get(lowerName);
                if (tableId == null) {
                    // An unknown table fails the whole start after bindService has already been
                    // called.
                    throw new IllegalArgumentException("There is no table with name ".concat(table));
                }
                tableIds[i] = tableId;
            }
            ObserverWrapper wrapper = new ObserverWrapper(observer, tableIds, resolved);
            ReentrantLock lock = tracker.observerLock;
            lock.lock();
            LinkedHashMap observerMap = tracker.observerMap;
            ObserverWrapper previous;
            try {
                // An observer that is already registered keeps its old wrapper and makes previous
                // non-null. For a new key, LinkedHashMap.put returns null, which is what lets the
                // counts below be raised only once per observer.
                previous = observerMap.containsKey(observer) ? (ObserverWrapper) MapsKt.getValue(observerMap, observer) : (ObserverWrapper) observerMap.put(observer, wrapper);
            } finally {
                lock.unlock();
            }
            // Counts change only for a newly added observer, so repeated registration cannot
            // inflate them.
            if (previous == null) {
                ObservedTableCounter counter = tableTracker.observedTableCounter;
                counter.getClass();
                ReentrantLock counterLock = (ReentrantLock) counter.lock;
                counterLock.lock();
                for (; index < length; index++) {
                    try {
                        int tableId = tableIds[index];
                        // The post-increment compares the old value. A table going from 0 to 1
                        // observer sets needsSync, for example counts[3] moving from 0 to 1, while
                        // a second observer moves it to 2 without a flag. Every id must be below
                        // the tableCount the counter was sized with.
                        if (((long[]) counter.counts)[tableId]++ == 0L) {
                            counter.needsSync = true;
                        }
                    } catch (Throwable e) {
                        counterLock.unlock();
                        throw e;
                    }
                }
                counterLock.unlock();
            }
        }
    }

    /** Observes the given tables for a client, to pass their changes on to other instances. */
    public static final class TableObserver {
        public final MultiInstanceInvalidationClient client;
        public final String[] tables;

        public TableObserver(MultiInstanceInvalidationClient client, String[] tables) {
            this.client = client;
            this.tables = tables;
        }
    }

    /** An observer with the ids and names of the tables it watches. */
    public static final class ObserverWrapper {
        public final TableObserver observer;
        /**
         * Parallel arrays: tableIds[i] is the id of tableNames[i].
         */
        public final int[] tableIds;
        public final String[] tableNames;

        public ObserverWrapper(TableObserver observer, int[] tableIds, String[] tableNames) {
            this.observer = observer;
            this.tableIds = tableIds;
            this.tableNames = tableNames;
        }
    }

    /** The tracked tables: table ids by lower-case name, the tables behind each view, and how often each is observed. */
    public static final class TableTracker {
        public final LinkedHashMap tableIdLookup = new LinkedHashMap();
        public final java.util.Map viewTables = new LinkedHashMap();
        public final ObservedTableCounter observedTableCounter;

        /**
         * tableCount sizes the counts array, so every table id found in tableIdLookup must be
         * smaller than it.
         */
        public TableTracker(int tableCount) {
            this.observedTableCounter = new ObservedTableCounter(tableCount);
        }
    }

    /** Observer counts per table id; needsSync is set when a table gets its first observer. */
    public static final class ObservedTableCounter {
        /**
         * Typed as Object, so start casts it back to ReentrantLock before locking.
         */
        public final Object lock = new ReentrantLock();
        public final Object counts;
        public boolean needsSync;

        public ObservedTableCounter(int tableCount) {
            this.counts = new long[tableCount];
        }
    }

    /** Sync state of the client: 0 while nothing is pending. */
    public static final class SyncHelper {
        public int state;

        public SyncHelper(int state) {
            this.state = state;
        }
    }

    /** Table names collected while resolving views. */
    public static final class TableNameSet extends java.util.LinkedHashSet {
    }

    /** Finishes collections built here. */
    static final class CollectionUtils {
        /**
         * Returns a read-only view that still reads through to names.
         */
        static Set build(TableNameSet names) {
            return java.util.Collections.unmodifiableSet(names);
        }
    }
}
