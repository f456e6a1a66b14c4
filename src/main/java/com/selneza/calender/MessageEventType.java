/*
 * Message event kinds, each exposing a fixed number through NumberedEnum's getNumber.
 */
package com.selneza.calender;

public enum MessageEventType implements NumberedEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);
    
    public final int number;

    MessageEventType(int i) {
        this.number = i;
    }

    @Override // com.selneza.calender.NumberedEnum
    public final int getNumber() {
        return this.number;
    }
}
