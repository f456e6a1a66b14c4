package androidx.work.impl

import com.selneza.calender.DatabaseBase

/**
 * WorkManager's generated work database (WorkManager itself is not on the class path): a
 * database that answers the dependency query.
 */
abstract class WorkDatabase_Impl : DatabaseBase()
