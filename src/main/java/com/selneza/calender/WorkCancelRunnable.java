package com.selneza.calender;

import java.util.UUID;

public final class WorkCancelRunnable extends CancelTask {
    public final WorkManagerCore database;
    public final UUID uuid;

    public WorkCancelRunnable(WorkManagerCore database, UUID uuid) {
        this.database = database;
        this.uuid = uuid;
    }

    @Override
    public final void run() {
        WorkManagerCore workManagerImpl = database;
        WorkStore workDatabase = workManagerImpl.workDatabase;
        // The cancel commits only if it completes. Rescheduling runs after endTransaction, so a
        // throwing cancel skips it.
        workDatabase.beginTransaction();
        try {
            cancel(workManagerImpl, uuid.toString());
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        WorkSchedulers.schedule(workManagerImpl.configuration, workManagerImpl.workDatabase,
                workManagerImpl.schedulers);
    }
}
