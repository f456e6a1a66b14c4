/*
 * Lazily builds one Room AppDatabase named app_database from the application context and returns
 * the same provider on every later call.
 */
package com.selneza.calender;

import android.content.Context;

import androidx.room.Room;

import com.selneza.calender.database.AppDatabase;

/** Holds the app's one AppDatabase, built on first use. */
public final class DatabaseProvider {
    private static DatabaseProvider instance;
    public final AppDatabase database;

    private DatabaseProvider(Context context) {
        this.database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database").build();
    }

    /**
     * Being synchronized, concurrent first calls build only one instance; later calls ignore their
     * context argument.
     */
    public static synchronized DatabaseProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseProvider(context);
        }
        return instance;
    }
}
