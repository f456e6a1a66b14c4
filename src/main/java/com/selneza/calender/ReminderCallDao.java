package com.selneza.calender;

/** The DAO of CallEndRoomDatabase's "reminders" table; it declares no queries. */
public interface ReminderCallDao {
}
