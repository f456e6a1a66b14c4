package com.selneza.calender;

/** A task due at time; index is its place in the delay queue, -1 when it has none. */
public abstract class AbstractDelayedTask implements Runnable {
    public long time;
    public int index;
}
