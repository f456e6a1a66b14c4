/*
 * Abstract Room database base class that declares no DAOs; CallEndRoomDatabase_Impl supplies its
 * concrete behavior.
 */
package com.selneza.calender.database;

import androidx.room.RoomDatabase;

public abstract class CallEndRoomDatabase extends RoomDatabase {

}
