/*
 * Holds one MessagingClientEvent in a final field, stored as given.
 */
package com.selneza.calender;

public final class ValueWrapper {
    public final MessagingClientEvent value;

    public ValueWrapper(MessagingClientEvent eventRecord) {
        this.value = eventRecord;
    }
}
