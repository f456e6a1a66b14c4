package com.selneza.calender;

/** Told when an emoji metadata load ends, with the repo or the failure. */
public abstract class LoadCallback {
    public abstract void submitTask(MetadataRepo repo);

    public abstract void onFailure(Throwable th);
}
