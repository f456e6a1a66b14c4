package com.selneza.calender;

import java.util.ArrayDeque;

/** A task that cancels work: the work itself, every work depending on it, and its scheduling. */
public abstract class CancelTask implements Runnable {
    /**
     * Marks the work and, level by level, the works that depend on it cancelled, then has every
     * scheduler drop the work.
     */
    public void cancel(WorkManagerCore workManager, String workSpecId) {
        WorkStore workDatabase = workManager.workDatabase;
        ArrayDeque<String> ids = new ArrayDeque<>();
        ids.add(workSpecId);
        while (!ids.isEmpty()) {
            String id = ids.remove();
            ids.addAll(workDatabase.getDependentIds(id));
            workDatabase.setCancelled(id);
        }
        for (WorkSchedulers.Scheduler scheduler : workManager.schedulers) {
            scheduler.cancel(workSpecId);
        }
    }
}
