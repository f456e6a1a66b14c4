/*
 * Concrete Room database over the single "reminders" table. It supplies the SQLite open helper,
 * the invalidation tracker, table clearing, and the empty migration and converter registries that
 * Room asks for when the database is opened. createOpenHelper wraps CallEndRoomOpenDelegate in a
 * RoomOpenHelper, so schema creation and validation are handed to that delegate. Both the
 * invalidation tracker and clearAllTables name only "reminders", so adding a table means updating
 * both.
 */
package com.selneza.calender.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selneza.calender.CallDao;
import com.selneza.calender.CallEndRoomOpenDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CallEndRoomDatabase_Impl extends CallEndRoomDatabase {

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The file name comes from config.name. The open callback is a RoomOpenHelper that routes
        // create, open and migration events to a CallEndRoomOpenDelegate bound to this database.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(new RoomOpenHelper(config, new CallEndRoomOpenDelegate(this), "", "")).build());
    }

    // Built over the "reminders" table with no shadow tables or views.
    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "reminders");
    }

    @Override
    public final void clearAllTables() {
        // Deletes every row but keeps the table. It runs directly on the writable database, with
        // no transaction opened here.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `reminders`");
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, so an empty set is returned.
        return new LinkedHashSet();
    }

    // No automatic migrations.
    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    // Keyed by the DAO class.
    @Override
    protected final Map getRequiredTypeConverters() {
        // LinkedHashMap keeps insertion order; this map always holds exactly one entry, for
        // CallDao.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The empty list records that CallDao needs no type converters.
        linkedHashMap.put(CallDao.class, Collections.emptyList());
        return linkedHashMap;
    }

}
