package com.selneza.calender;

import java.util.List;

/** Hands the works that are ready to every scheduler. */
public final class WorkSchedulers {
    /** Schedules works and drops them again. */
    public interface Scheduler {
        void schedule(List<String> workSpecIds);

        void cancel(String workSpecId);
    }

    public static void schedule(Object configuration, WorkStore workDatabase, List<Scheduler> schedulers) {
        if (schedulers == null || schedulers.isEmpty()) {
            return;
        }
        List<String> eligible = workDatabase.getEligibleWork();
        if (eligible.isEmpty()) {
            return;
        }
        for (Scheduler scheduler : schedulers) {
            scheduler.schedule(eligible);
        }
    }
}
