package com.selneza.calender;

/**
 * Holds one event record, fixed at construction and not checked for null.
 */
public final class ValueWrapper {
    public final EventRecord2 value;

    public ValueWrapper(EventRecord2 eventRecord) {
        this.value = eventRecord;
    }
}
