/*
 * Gives Room the schema of its single "reminders" table: createAllTables and dropAllTables run
 * fixed SQL, and the open hooks do nothing.
 */
package com.selneza.calender;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selneza.calender.database.CallEndRoomDatabase;

/** Creates and drops the "reminders" table of CallEndRoomDatabase, schema version 1. */
public final class CallEndRoomOpenDelegate extends RoomOpenHelper.Delegate {
    public final CallEndRoomDatabase database;

    public CallEndRoomOpenDelegate(CallEndRoomDatabase database) {
        // 1 is the schema version this delegate describes.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing table and its rows in place on a repeated call, and
        // AUTOINCREMENT keeps the ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reminders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `date` TEXT, `hours` INTEGER, `minutes` INTEGER)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `reminders`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
    }
}
