package com.selneza.calender;

import android.database.Cursor;

/** Adapter state that a {@link CursorObserver} requeries: whether it is active, its cursor, and the last requery result. */
public class CursorOwner {
    public boolean active;
    public Cursor cursor;
    public boolean results;
}
