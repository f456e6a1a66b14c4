package com.selneza.calender;

import androidx.room.Dao;

/** The DAO of the "reminders" table in AppDatabase and CallEndRoomDatabase; it declares no queries. */
@Dao
public interface CallDao {
}
