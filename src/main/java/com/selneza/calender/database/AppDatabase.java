package com.selneza.calender.database;

import androidx.room.RoomDatabase;
import com.selneza.calender.CallDao;

/**
 * Abstract; a concrete subclass must supply the CallDao returned here.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract CallDao callDao();
}
