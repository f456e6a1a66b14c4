/*
 * Lite message builder whose build asks the base builder's default instance for a new instance.
 */
package com.selneza.calender;

public final class MessageBuilder extends LiteMessageBuilder {
    public MessageBuilder(LiteMessage message) {
        super(message);
    }

    public LiteMessage build() {
        return defaultInstance.newInstance();
    }
}
