package com.selneza.calender;

import kotlin.Unit;
import kotlinx.coroutines.channels.ClosedSendChannelException;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A channel whose sends fill numbered cells in {@link ChannelSegment}s. The low 60 bits of
 * sendersAndCloseStatus count the sends, the bits above mark the channel closed; receivers counts
 * the cells taken out or dropped, so at most capacity elements are buffered.
 */
public abstract class AbstractChannel {
    public static final AtomicReferenceFieldUpdater SEND_SEGMENT =
            AtomicReferenceFieldUpdater.newUpdater(AbstractChannel.class, Object.class, "sendSegment");
    public static final AtomicLongFieldUpdater SENDERS_AND_CLOSE_STATUS =
            AtomicLongFieldUpdater.newUpdater(AbstractChannel.class, "sendersAndCloseStatus");
    public static final AtomicLongFieldUpdater RECEIVERS =
            AtomicLongFieldUpdater.newUpdater(AbstractChannel.class, "receivers");
    /** The low 60 bits of sendersAndCloseStatus: the send counter. */
    static final long COUNTER_MASK = (1L << 60) - 1;

    public final int capacity;
    public volatile Object sendSegment = new ChannelSegment(0, null);
    public volatile long sendersAndCloseStatus;
    public volatile long receivers;
    public volatile Throwable closeCause;

    public AbstractChannel(int capacity) {
        this.capacity = capacity;
    }

    public abstract Object sendSelect(ContinuationBase continuation, Object element);

    public abstract boolean isRendezvous();

    /** Whether the status says closed. */
    public boolean isClosed(long sendersAndCloseStatus, boolean forReceive) {
        return (sendersAndCloseStatus >>> 60) != 0;
    }

    public Throwable getSendException() {
        Throwable cause = this.closeCause;
        return cause != null ? cause : new ClosedSendChannelException("Channel was closed");
    }

    /** Closes the channel; later sends fail with cause. */
    public void close(Throwable cause) {
        this.closeCause = cause;
        long status;
        do {
            status = SENDERS_AND_CLOSE_STATUS.get(this);
        } while (!SENDERS_AND_CLOSE_STATUS.compareAndSet(this, status, status | (1L << 60)));
    }

    /** Drops the oldest buffered elements so that the element at globalIndex is the newest of capacity. */
    public void dropFirstElementsUntil(long globalIndex) {
        long target = globalIndex - this.capacity + 1;
        long taken;
        do {
            taken = RECEIVERS.get(this);
        } while (taken < target && !RECEIVERS.compareAndSet(this, taken, target));
    }

    /** Sends without suspending: Unit when buffered, a {@link SuspendedToken} when full, a {@link ClosedToken} when closed. */
    public Object trySend(Object element) {
        while (true) {
            long status = SENDERS_AND_CLOSE_STATUS.get(this);
            if (isClosed(status, false)) {
                return new ClosedToken(getSendException());
            }
            long sendIndex = status & COUNTER_MASK;
            if (sendIndex >= RECEIVERS.get(this) + this.capacity) {
                return SuspendedToken.INSTANCE;
            }
            if (SENDERS_AND_CLOSE_STATUS.compareAndSet(this, status, status + 1)) {
                ChannelSegment segment = findSegmentSend(this, sendIndex / ChannelConstants.SEGMENT_SIZE, (ChannelSegment) SEND_SEGMENT.get(this));
                segment.cells[(int) (sendIndex % ChannelConstants.SEGMENT_SIZE)] = element;
                return Unit.INSTANCE;
            }
        }
    }

    /** The segment numbered id, made if missing, walking on from start; null when the channel is closed and it is missing. */
    public static ChannelSegment findSegmentSend(AbstractChannel channel, long id, ChannelSegment start) {
        ChannelSegment segment = start;
        while (segment.id < id) {
            ChannelSegment next = segment.next;
            if (next == null) {
                if (channel.isClosed(SENDERS_AND_CLOSE_STATUS.get(channel), false)) {
                    return null;
                }
                next = new ChannelSegment(segment.id + 1, segment);
                segment.next = next;
            }
            segment = next;
        }
        if (segment.id != id) {
            return null;
        }
        SEND_SEGMENT.set(channel, segment);
        return segment;
    }

    /**
     * Stores element in cell index of segment (send number sendIndex). Returns 1 when it is
     * buffered, 2 when the buffer is full (the caller decides what to drop), 4 when the channel is
     * closed.
     */
    public static int updateCellSend(AbstractChannel channel, ChannelSegment segment, int index, Object element,
                                     long sendIndex, Object waiter, boolean closed) {
        if (closed) {
            return 4;
        }
        segment.cells[index] = element;
        if (sendIndex >= RECEIVERS.get(channel) + channel.capacity) {
            return 2;
        }
        return 1;
    }
}
