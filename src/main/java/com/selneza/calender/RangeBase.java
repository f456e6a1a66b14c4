/*
 * Holds a fixed start and end pair; subclasses define how apply acts on the given SQLite database.
 */
package com.selneza.calender;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class RangeBase {

    public final int start;
    public final int end;

    public RangeBase(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public abstract void apply(SupportSQLiteDatabase state);
}
