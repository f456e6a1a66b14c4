package com.selneza.calender;

import java.util.List;

/** The work database: transactions, work dependencies and work states. */
public abstract class WorkStore {
    public abstract void beginTransaction();

    public abstract void setTransactionSuccessful();

    public abstract void endTransaction();

    /** The ids of the works that wait for the given work. */
    public abstract List<String> getDependentIds(String workSpecId);

    public abstract void setCancelled(String workSpecId);

    /** The ids of the works ready to be handed to the schedulers. */
    public abstract List<String> getEligibleWork();
}
