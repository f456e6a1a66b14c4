package com.selneza.calender;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;
import kotlinx.coroutines.CoroutineScope;

/**
 * A database's invalidation tracker: the database and the waiter of its refresh, the scope it
 * launches in, its tables, and its observers (guarded by observerLock).
 */
public class InvalidationTracker {
    /** The database, as far as a refresh checks it. */
    public interface Database {
        boolean hasPendingWork();

        boolean isFinished();
    }

    /** Waits for the running refresh; returns COROUTINE_SUSPENDED while it still runs. */
    public interface Waiter {
        Object awaitInternal(Object continuation);
    }

    /** Holds the scope the tracker launches in, once set. */
    public static class ScopeProvider {
        public CoroutineScope coroutineScope;
    }

    public Database roomDatabase;
    public Waiter waiter;
    public final ScopeProvider scopeProvider = new ScopeProvider();
    /** The names of the tables observed for other instances. */
    public String[] tableConfig;
    public MultiInstanceInvalidationClient.TableTracker tableTracker;
    public TableChangeTracker changeTracker;
    public final ReentrantLock observerLock = new ReentrantLock();
    public final LinkedHashMap observerMap = new LinkedHashMap();
}
