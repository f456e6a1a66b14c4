package com.selneza.calender.database.entity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Has no fields, so every instance equals every other and all share hash code 0, which keeps
 * equals and hashCode consistent.
 */
public final class ReminderCallEntity {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReminderCallEntity other)) {
            return false;
        }
        // The result is discarded and does not affect the outcome.
        other.getClass();
        // Every check compares null with null, so none of them returns false.
        if (!Intrinsics.areEqual(null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual(null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual(null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual(null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual(null, null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        // Fixed text; it does not vary between instances.
        return "ReminderCallEntity(id=null, title=null, date=null, hours=null, minutes=null)";
    }

}
