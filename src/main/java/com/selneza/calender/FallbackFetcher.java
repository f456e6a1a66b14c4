package com.selneza.calender;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tries each fetcher in list order until one delivers non-null data; failures are collected and
 * reported together only after the last one fails.
 */
public final class FallbackFetcher implements DataFetcher, DataCallback {
    public DataCallback callback;
    public boolean cancelled;
    public List<Exception> exceptions;
    public int index;
    public final ArrayList fetchers;
    public final NotificationPayload listPool;
    public Priority2 priority;

    public FallbackFetcher(ArrayList list, NotificationPayload poolValue) {
        this.listPool = poolValue;
        // An empty list is rejected because loadData always reads the fetcher at index.
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.fetchers = list;
        this.index = 0;
    }

    @Override // com.selneza.calender.DataCallback
    public final void onDataReady(Object obj) {
        // A null result counts as a miss and moves on without recording an exception.
        if (obj != null) {
            this.callback.onDataReady(obj);
        } else {
            startNextOrFail();
        }
    }

    @Override // com.selneza.calender.DataCallback
    public final void onFailure(Exception exc) {
        List<Exception> list = this.exceptions;
        CursorCloser.checkNotNull(list, "Argument must not be null");
        list.add(exc);
        startNextOrFail();
    }

    @Override // com.selneza.calender.DataFetcher
    public final void loadData(Priority2 priority, DataCallback dataCallback) {
        this.priority = priority;
        this.callback = dataCallback;
        // The exception list comes from listPool and is returned in cleanup().
        this.exceptions = (List) this.listPool.acquire();
        ((DataFetcher) this.fetchers.get(this.index)).loadData(priority, this);
        // A cancel that arrives during the nested loadData is passed to every fetcher once it
        // returns.
        if (this.cancelled) {
            cancel();
        }
    }

    // Moves on to the next fetcher, or reports all collected failures after the last one
    public final void startNextOrFail() {
        // After cancel() no further fetcher is started and no failure is reported.
        if (this.cancelled) {
            return;
        }
        if (this.index < this.fetchers.size() - 1) {
            this.index++;
            loadData(this.priority, this.callback);
        } else {
            CursorCloser.checkNotNull(this.exceptions);
            // The exceptions are copied, so releasing the pooled list later does not change the
            // reported failure.
            this.callback.onFailure(new FetchException("Fetch failed", new ArrayList(this.exceptions)));
        }
    }

    @Override // com.selneza.calender.DataFetcher
    public final void cleanup() {
        List<Exception> list = this.exceptions;
        if (list != null) {
            this.listPool.release(list);
        }
        this.exceptions = null;
        Iterator it = this.fetchers.iterator();
        while (it.hasNext()) {
            ((DataFetcher) it.next()).cleanup();
        }
    }

    @Override // com.selneza.calender.DataFetcher
    public final void cancel() {
        this.cancelled = true;
        Iterator it = this.fetchers.iterator();
        while (it.hasNext()) {
            ((DataFetcher) it.next()).cancel();
        }
    }

    @Override // com.selneza.calender.DataFetcher
    public final Class getDataClass() {
        // Data class and priority always come from the first fetcher, whatever index is current.
        return ((DataFetcher) this.fetchers.get(0)).getDataClass();
    }

    @Override // com.selneza.calender.DataFetcher
    public final int getPriority() {
        return ((DataFetcher) this.fetchers.get(0)).getPriority();
    }
}
