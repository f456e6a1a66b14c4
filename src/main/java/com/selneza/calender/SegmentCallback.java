package com.selneza.calender;

/** A waiter told when its cell in a segment is cancelled. */
public interface SegmentCallback {
    void invokeOnCancellation(ChannelSegment segment, int index);
}
