package com.selneza.calender;

/** A marker stored in channel cells. */
public class ChannelSymbol {
    public final String name;

    public ChannelSymbol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
