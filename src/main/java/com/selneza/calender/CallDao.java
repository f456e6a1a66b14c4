package com.selneza.calender;

import androidx.room.Dao;

/** The DAO of AppDatabase; it declares no queries. */
@Dao
public interface CallDao {
}
