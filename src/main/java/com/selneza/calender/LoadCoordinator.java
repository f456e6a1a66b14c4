package com.selneza.calender;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** Load state of the emoji metadata and the callbacks waiting for it; loadState 1 is loaded, 2 failed. */
public class LoadCoordinator {
    public Object spanFactory;
    public Object glyphChecker;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public int loadState;
    public final List<ListenerDispatcher.Listener> pendingCallbacks = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Marks the load failed and hands the waiting callbacks the failure on the main thread. */
    public void onLoadFailed(Throwable th) {
        ArrayList<ListenerDispatcher.Listener> callbacks = new ArrayList<>();
        lock.writeLock().lock();
        try {
            loadState = 2;
            callbacks.addAll(pendingCallbacks);
            pendingCallbacks.clear();
        } finally {
            lock.writeLock().unlock();
        }
        mainHandler.post(new ListenerDispatcher(callbacks, loadState, th));
    }
}
