package com.selneza.calender.database;

import com.selneza.calender.ReminderCallDao;
import com.selneza.calender.CallEndRoomInvalidationTracker;
import com.selneza.calender.ChannelHandler;
import com.selneza.calender.DaoProvider;
import com.selneza.calender.ClassNameUtil;
import com.selneza.calender.JobOwner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Wires one table, no migrations and a single DAO factory into the base database.
 */
public final class CallEndRoomDatabase_Impl extends CallEndRoomDatabase {

    @Override
    public final ChannelHandler OooO0o() {
        return new CallEndRoomInvalidationTracker(this);
    }

    // Built over the "reminders" table with no shadow tables or views.
    @Override
    public final JobOwner OooO0o0() {
        return new JobOwner(this, new LinkedHashMap(), new LinkedHashMap(), "reminders");
    }

    @Override
    public final Set OooOO0() {
        return new LinkedHashSet();
    }

    // No automatic migrations.
    @Override
    public final List OooO0Oo(LinkedHashMap autoMigrationSpecs) {
        // The autoMigrationSpecs argument is never read.
        return new ArrayList();
    }

    // Keyed by the DAO class.
    @Override
    public final LinkedHashMap OooOO0O() {
        // LinkedHashMap keeps insertion order; this map always holds exactly one entry, for
        // ReminderCallDao.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(ClassNameUtil.nameOf(ReminderCallDao.class), DaoProvider.callDaoFactory);
        return linkedHashMap;
    }

}
