package com.selneza.calender;

/** Segment number id of a channel's cells: SEGMENT_SIZE cells, linked to the next segment. */
public final class ChannelSegment {
    public final long id;
    public final Object[] cells = new Object[ChannelConstants.SEGMENT_SIZE];
    public volatile ChannelSegment prev;
    public volatile ChannelSegment next;
    public int cleanedSlots;

    public ChannelSegment(long id, ChannelSegment prev) {
        this.id = id;
        this.prev = prev;
    }

    /** Drops the link to the previous segment, which nothing reads any more. */
    public void cleanPrev() {
        this.prev = null;
    }

    /** Counts a cell that will hold no element. */
    public void onSlotCleaned() {
        this.cleanedSlots++;
    }
}
