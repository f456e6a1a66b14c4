package com.selneza.calender;

/** The DAO of AppDatabase; it declares no queries. */
public interface CallDao {
}
