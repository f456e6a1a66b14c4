/*
 * Cancels the work with the given UUID inside one database transaction, then hands the remaining
 * work to the manager's configured schedulers.
 */
package com.selneza.calender;

import java.util.UUID;

public final class WorkCancelRunnable extends CancelTask {
    public final WorkManagerCore workManager;
    public final UUID uuid;

    public WorkCancelRunnable(WorkManagerCore workManager, UUID uuid) {
        this.workManager = workManager;
        this.uuid = uuid;
    }

    @Override
    public final void run() {
        WorkStore workDatabase = workManager.workDatabase;
        workDatabase.beginTransaction();
        try {
            cancel(workManager, uuid.toString());
            workDatabase.setTransactionSuccessful();
        } finally {
            // In the finally block, so the transaction is closed even when cancel throws; in that
            // case it was never marked successful.
            workDatabase.endTransaction();
        }
        // Reached only when cancel returns normally, because an exception skips this call.
        WorkSchedulers.schedule(workManager.configuration, workManager.workDatabase,
                workManager.schedulers);
    }
}
