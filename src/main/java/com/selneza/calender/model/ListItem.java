/*
 * Abstract base for list rows, each keyed by a non-null date string and tagged with an integer
 * view type from getType (TYPE_DATE is 0, TYPE_GENERAL is 1). equals and hashCode use the date
 * string only. GeneralItem overrides both.
 */
package com.selneza.calender.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ListItem {

    public static final Companion Companion = new Companion(null);
    public static final int TYPE_DATE = 0;
    public static final int TYPE_GENERAL = 1;
    private final String currentDate;

    public abstract int getType();

    public ListItem(String currentDate) {
        Intrinsics.checkNotNullParameter(currentDate, "currentDate");
        this.currentDate = currentDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any ListItem subclass can match here, so two rows of different types with the same date
        // compare equal under this method.
        if (!(obj instanceof ListItem)) {
            return false;
        }
        return Intrinsics.areEqual(this.currentDate, ((ListItem) obj).currentDate);
    }

    public final String getCurrentDate() {
        return this.currentDate;
    }

    @Override
    public int hashCode() {
        // Cannot throw, because the constructor rejects a null date.
        return this.currentDate.hashCode();
    }

    @Override
    public String toString() {
        return "ListItem{currentDate='" + this.currentDate + "'}";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
