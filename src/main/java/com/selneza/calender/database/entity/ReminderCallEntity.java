package com.selneza.calender.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import kotlin.jvm.internal.Intrinsics;

/**
 * A row of the "reminders" table; instances are equal when all five fields are.
 */
@Entity(tableName = "reminders")
public final class ReminderCallEntity {
    /**
     * While id is null, Room generates a value for it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    public String title;
    public String date;
    public Integer hours;
    public Integer minutes;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here.
        if (!(obj instanceof ReminderCallEntity other)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, other.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hours, other.hours)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minutes, other.minutes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Objects.hash accepts null fields, so a row with unset fields still hashes without
        // throwing.
        return java.util.Objects.hash(id, title, date, hours, minutes);
    }

    @Override
    public final String toString() {
        return "ReminderCallEntity(id=" + id + ", title=" + title + ", date=" + date + ", hours=" + hours + ", minutes=" + minutes + ")";
    }

}
