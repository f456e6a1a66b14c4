package com.selneza.calender;

import java.util.List;

/** The work manager's parts a cancel uses: its database, configuration and schedulers. */
public final class WorkManagerCore {
    public final WorkStore workDatabase;
    public final Object configuration;
    public final List<WorkSchedulers.Scheduler> schedulers;

    public WorkManagerCore(WorkStore workDatabase, Object configuration, List<WorkSchedulers.Scheduler> schedulers) {
        this.workDatabase = workDatabase;
        this.configuration = configuration;
        this.schedulers = schedulers;
    }
}
