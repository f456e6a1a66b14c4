/*
 * Broadcast receiver holding one pending task. On the first broadcast that finds the task ready,
 * it schedules the task to run at once on its owner's executor, unregisters itself from that
 * context and drops the task. Broadcasts while the task is not ready, or after it was scheduled,
 * do nothing.
 */
package com.selneza.calender;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

public final class ScheduleTriggerReceiver extends BroadcastReceiver {
    public DeferredTask pendingTask;

    @Override
    public final synchronized void onReceive(Context context, Intent intent) {
        DeferredTask task = this.pendingTask;
        if (task != null && task.isReady()) {
            task.owner.executor.schedule(this.pendingTask, 0, TimeUnit.SECONDS);
            // Requires that this receiver was registered with this same context.
            context.unregisterReceiver(this);
            this.pendingTask = null;
        }
    }

    /** A task that waits until it is ready, then runs on its owner's executor. */
    public abstract static class DeferredTask implements Runnable {
        public final TaskOwner owner;

        public DeferredTask(TaskOwner owner) {
            this.owner = owner;
        }

        public abstract boolean isReady();
    }

    public static final class TaskOwner {
        public final java.util.concurrent.ScheduledExecutorService executor;

        public TaskOwner(java.util.concurrent.ScheduledExecutorService executor) {
            this.executor = executor;
        }
    }
}
