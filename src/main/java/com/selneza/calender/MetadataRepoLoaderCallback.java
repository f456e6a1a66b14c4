package com.selneza.calender;

/** Told when an emoji metadata load ends, with the repo or the failure. */
public abstract class MetadataRepoLoaderCallback {
    public abstract void onLoaded(MetadataRepo repo);

    public abstract void onFailed(Throwable th);
}
