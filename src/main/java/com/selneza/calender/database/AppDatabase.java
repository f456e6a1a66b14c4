package com.selneza.calender.database;

import com.selneza.calender.j0;
import com.selneza.calender.CallDao;

/**
 * Abstract; a concrete subclass must supply the CallDao returned here.
 */
public abstract class AppDatabase extends j0 {
    public abstract CallDao callDao();
}
