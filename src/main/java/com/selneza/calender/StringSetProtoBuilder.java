/*
 * Builder for StringSetProto; it only passes its message to LiteMessageBuilder.
 */
package com.selneza.calender;

public final class StringSetProtoBuilder extends LiteMessageBuilder {
    public StringSetProtoBuilder(LiteMessage message) {
        super(message);
    }
}
