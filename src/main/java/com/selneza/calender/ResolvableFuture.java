package com.selneza.calender;

/** A future completed from outside; its pending description comes from pendingToString. */
public abstract class ResolvableFuture {
    public abstract String pendingToString();
}
