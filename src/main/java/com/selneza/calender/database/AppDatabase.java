/*
 * Declares the Room database that stores only ReminderCallEntity rows, at schema version 1, with
 * CallDao as its single access point.
 */
package com.selneza.calender.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import com.selneza.calender.database.entity.ReminderCallEntity;
import com.selneza.calender.CallDao;

@Database(entities = {ReminderCallEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract CallDao callDao();
}
