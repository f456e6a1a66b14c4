package com.selneza.calender;

/** Cell markers and sizes of channels. */
public final class ChannelConstants {
    /** Marks a cell whose element was buffered. */
    public static final ChannelSymbol BUFFERED = new ChannelSymbol("BUFFERED");
    /** Cells per {@link ChannelSegment}. */
    public static final int SEGMENT_SIZE = 32;

    private ChannelConstants() {
    }
}
