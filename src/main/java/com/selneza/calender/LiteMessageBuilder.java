package com.selneza.calender;

/** Builds a lite message from its type's default instance. */
public abstract class LiteMessageBuilder {
    public final LiteMessage defaultInstance;

    public LiteMessageBuilder(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
