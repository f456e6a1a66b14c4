/*
 * Receives the result of loading a metadata repository and hands it to its LoaderHost. On success
 * it stores the repo and builds a RepoProcessor from the coordinator's span factory, glyph checker
 * and an exclusion set chosen by SDK level. It then marks the coordinator loaded and notifies
 * waiting callbacks on the main handler. On failure it passes the error to the coordinator.
 */
package com.selneza.calender;

import android.os.Build;

import java.util.ArrayList;

public final class LoaderHostCallback extends MetadataRepoLoaderCallback {
    public final LoaderHost owner;

    public LoaderHostCallback(LoaderHost loaderHost) {
        this.owner = loaderHost;
    }

    @Override
    public final void onLoaded(MetadataRepo repo) {
        LoaderHost loaderHost = this.owner;
        loaderHost.metadataRepo = repo;
        loaderHost.processor = new RepoProcessor(loaderHost.metadataRepo, loaderHost.coordinator.spanFactory, loaderHost.coordinator.glyphChecker, Build.VERSION.SDK_INT >= 34 ? Api34Impl.getExclusions() : CompatUtils.getExclusions());
        LoadCoordinator coordinator = loaderHost.coordinator;
        coordinator.getClass();
        ArrayList arrayList = new ArrayList();
        // Pending callbacks are moved to a local list under the write lock, so they are posted
        // after the lock is released and callbacks added later are not in this batch.
        coordinator.lock.writeLock().lock();
        try {
            coordinator.loadState = 1;
            arrayList.addAll(coordinator.pendingCallbacks);
            coordinator.pendingCallbacks.clear();
        } finally {
            coordinator.lock.writeLock().unlock();
        }
        coordinator.mainHandler.post(new ListenerDispatcher(arrayList, coordinator.loadState, null));
    }

    @Override
    public final void onFailed(Throwable th) {
        this.owner.coordinator.onLoadFailed(th);
    }

    /** Code points kept out of emoji processing on API 34 and up: none are known there. */
    static final class Api34Impl {
        static java.util.Set<int[]> getExclusions() {
            return java.util.Collections.emptySet();
        }
    }

    /** Code points kept out of emoji processing below API 34: none are known there. */
    static final class CompatUtils {
        static java.util.Set<int[]> getExclusions() {
            return java.util.Collections.emptySet();
        }
    }
}
