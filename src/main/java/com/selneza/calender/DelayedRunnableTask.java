/*
 * Wraps a Runnable as a delayed task that stores its time and an index of -1, with run forwarding
 * to the Runnable.
 */
package com.selneza.calender;

public final class DelayedRunnableTask extends AbstractDelayedTask {
    public final Runnable task;

    public DelayedRunnableTask(long j, Runnable taskRunnable) {
        this.time = j;
        this.index = -1;
        this.task = taskRunnable;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }
}
