/*
 * Glide DataFetcher that tries a non-empty list of fetchers in turn, acting as the callback for
 * each. loadData starts the fetcher at index. A non-null result goes straight to the outer
 * callback, while a null result or a failure advances index and calls loadData again with the
 * saved priority and callback. Failures collect in a list taken from the pool and are reported
 * together as one GlideException once the last fetcher has failed. cleanup returns that list to
 * the pool and cleans up every fetcher, and getDataClass and getDataSource come from the first
 * fetcher.
 */
package com.selneza.calender;

import androidx.core.util.Pools;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.util.Preconditions;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FallbackFetcher implements DataFetcher, DataFetcher.DataCallback {
    public DataFetcher.DataCallback callback;
    public boolean cancelled;
    public List<Exception> exceptions;
    /**
     * Position of the fetcher now loading; it only grows, and never past fetchers.size() - 1.
     */
    public int index;
    public final ArrayList fetchers;
    public final Pools.Pool listPool;
    public Priority priority;

    public FallbackFetcher(ArrayList list, Pools.Pool poolValue) {
        this.listPool = poolValue;
        // Rejecting an empty list keeps index 0 valid, so loadData and the get(0) calls in
        // getDataClass and getDataSource always find a fetcher.
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.fetchers = list;
        this.index = 0;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher.DataCallback
    public final void onDataReady(Object obj) {
        // A null result counts as a miss and moves to the next fetcher, but unlike onLoadFailed it
        // adds no exception to the list.
        if (obj != null) {
            this.callback.onDataReady(obj);
        } else {
            startNextOrFail();
        }
    }

    @Override // com.bumptech.glide.load.data.DataFetcher.DataCallback
    public final void onLoadFailed(Exception exc) {
        List<Exception> list = this.exceptions;
        Preconditions.checkNotNull(list, "Argument must not be null");
        list.add(exc);
        startNextOrFail();
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void loadData(Priority priority, DataFetcher.DataCallback dataCallback) {
        this.priority = priority;
        this.callback = dataCallback;
        // The list is acquired only on the first call, so retries made through startNextOrFail
        // keep adding to the same list. For example, with three fetchers where the first two fail,
        // the list holds two exceptions when the third starts.
        if (this.exceptions == null) {
            this.exceptions = (List) this.listPool.acquire();
        }
        ((DataFetcher) this.fetchers.get(this.index)).loadData(priority, this);
        // A cancel that arrives while the inner loadData runs sets the flag, and calling cancel
        // again passes it on to the fetcher that was just started.
        if (this.cancelled) {
            cancel();
        }
    }

    // Moves on to the next fetcher, or reports all collected failures after the last one
    public final void startNextOrFail() {
        if (this.cancelled) {
            return;
        }
        // With three fetchers, failures at index 0 and 1 advance to the next one; a failure at
        // index 2, which equals size - 1, reports all errors.
        if (this.index < this.fetchers.size() - 1) {
            this.index++;
            loadData(this.priority, this.callback);
        } else {
            // exceptions is null only before loadData or after cleanup, so reaching this line
            // needs a load in progress.
            Preconditions.checkNotNull(this.exceptions);
            // The failures are copied into a new list, so cleanup can release the pooled list
            // without emptying the reported exception.
            this.callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList(this.exceptions)));
        }
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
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

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void cancel() {
        // The flag is set before the fetchers are cancelled, so any callback that follows stops in
        // startNextOrFail instead of starting another fetcher.
        this.cancelled = true;
        Iterator it = this.fetchers.iterator();
        while (it.hasNext()) {
            ((DataFetcher) it.next()).cancel();
        }
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final Class getDataClass() {
        return ((DataFetcher) this.fetchers.get(0)).getDataClass();
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final DataSource getDataSource() {
        return ((DataFetcher) this.fetchers.get(0)).getDataSource();
    }
}
