package com.selneza.calender.database;

import com.selneza.calender.j0;

/**
 * Declares no members; CallEndRoomDatabase_Impl supplies every override below.
 */
public abstract class CallEndRoomDatabase extends j0 {

}
