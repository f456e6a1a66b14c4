/*
 * Implements a buffered channel whose senders never wait, with a mode field chosen at construction
 * that decides what happens to a full buffer. The constructor rejects mode 1 outright and requires
 * a capacity of at least 1 for other modes. trySend and sendSelect both go through sendImpl. For
 * modes other than 3, sendImpl claims a global send index, finds the matching segment and cell,
 * and acts on the code that updateCellSend returns. Mode 3 instead delegates to the base class
 * trySend. ClassRef supplies Kotlin-style simple names used only to build the mode 1 error
 * message.
 */
package com.selneza.calender;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;

/**
 * Buffered channel that never suspends senders; how a full buffer is
 * handled depends on {@link #channelType}.
 */
public final class BufferedChannel extends AbstractChannel {
    /**
     * Send mode: 1 is rejected by the constructor, 2 makes isRendezvous true, and 3 routes sends
     * through the base trySend.
     */
    public final int channelType;

    /**
     * The first argument is the capacity passed to the base class, and the second is the send
     * mode.
     */
    public BufferedChannel(int i, int i2) {
        super(i);
        this.channelType = i2;
        // In any mode but 1, the only check is capacity; for example, 0 fails, while 1 returns
        // normally.
        if (i2 != 1) {
            if (i < 1) {
                throw new IllegalArgumentException("Buffered channel capacity must be at least 1, but " + i + " was specified");
            }
            return;
        }
        // Resolve the simple name of the base channel class for the error message.
        Class<?> jClass = JvmClassMappingKt.getJavaClass(Reflection.getOrCreateKotlinClass(AbstractChannel.class));
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        String simpleName = null;
        // An anonymous class skips every branch, so simpleName stays null and the message reads
        // "use null instead".
        if (!jClass.isAnonymousClass()) {
            if (jClass.isLocalClass()) {
                simpleName = jClass.getSimpleName();
                Method enclosingMethod = jClass.getEnclosingMethod();
                if (enclosingMethod == null) {
                    Constructor<?> enclosingConstructor = jClass.getEnclosingConstructor();
                    if (enclosingConstructor == null) {
                        int dollarIndex = simpleName.indexOf('$');
                        if (dollarIndex != -1) {
                            simpleName = simpleName.substring(dollarIndex + 1, simpleName.length());
                            Intrinsics.checkNotNullExpressionValue(simpleName, "substring(...)");
                        }
                    } else {
                        // For a local class, the name text up to and including "<enclosing name>$"
                        // is removed; if that prefix is absent, the whole name is kept.
                        simpleName = StringsKt.substringAfter(simpleName, enclosingConstructor.getName() + "$", simpleName);
                    }
                } else {
                    simpleName = StringsKt.substringAfter(simpleName, enclosingMethod.getName() + "$", simpleName);
                }
            } else {
                boolean array = jClass.isArray();
                LinkedHashMap simpleNames = ClassRef.simpleNames;
                // A primitive component maps through the table, so an int[] becomes "IntArray";
                // any other array becomes plain "Array".
                if (array) {
                    Class<?> componentType = jClass.getComponentType();
                    if (componentType.isPrimitive()) {
                        String componentName = (String) simpleNames.get(componentType.getName());
                        if (componentName != null) {
                            simpleName = componentName.concat("Array");
                        }
                    }
                    if (simpleName == null) {
                        simpleName = "Array";
                    }
                } else {
                    // Mapped Java names take their Kotlin form, for example java.lang.Object
                    // becomes "Any"; unmapped classes fall back to the Java simple name.
                    simpleName = (String) simpleNames.get(jClass.getName());
                    if (simpleName == null) {
                        simpleName = jClass.getSimpleName();
                    }
                }
            }
        }
        // Mode 1 always ends here, so no instance in that mode is ever constructed.
        throw new IllegalArgumentException("This implementation does not support suspension for senders, use " + simpleName + " instead");
    }

    @Override
    public final Object sendSelect(ContinuationBase continuation, Object obj) {
        // A closed result is turned into the channel's send exception and thrown; every other
        // outcome returns Unit.
        Object sendResult = sendImpl(obj, true);
        if (sendResult instanceof ClosedToken) {
            throw rethrow(getSendException());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object trySend(Object obj) {
        // Returns Unit when the element was stored, or a ClosedToken holding the send exception
        // when the channel is closed.
        return sendImpl(obj, false);
    }

    @Override
    public final boolean isRendezvous() {
        return this.channelType == 2;
    }

    public final Object sendImpl(Object obj, boolean z) {
        Object success = Unit.INSTANCE;
        if (this.channelType != 3) {
            ChannelSymbol waiter = ChannelConstants.BUFFERED;
            ChannelSegment segment = (ChannelSegment) AbstractChannel.SEND_SEGMENT.get(this);
            ChannelSegment current;
            while (true) {
                // The atomic increment gives each attempt a unique index, with COUNTER_MASK
                // extracting the counter bits and the remaining bits passed to isClosed.
                long andIncrement = AbstractChannel.SENDERS_AND_CLOSE_STATUS.getAndIncrement(this);
                long sendIndex = andIncrement & AbstractChannel.COUNTER_MASK;
                boolean closed = isClosed(andIncrement, false);
                int segmentSize = ChannelConstants.SEGMENT_SIZE;
                long segmentSizeLong = segmentSize;
                // If SEGMENT_SIZE were 32, index 70 would map to segment 2, cell 6.
                long segmentId = sendIndex / segmentSizeLong;
                int i = (int) (sendIndex % segmentSizeLong);
                if (segment.id != segmentId) {
                    current = AbstractChannel.findSegmentSend(this, segmentId, segment);
                    // A null segment on an open channel means this index is unusable, so the loop
                    // claims a fresh index while keeping the old segment as the search start.
                    if (current == null) {
                        if (closed) {
                            return new ClosedToken(getSendException());
                        }
                        continue;
                    }
                } else {
                    current = segment;
                }
                // updateCellSend reports the outcome of storing the element as a code from 0 to 5.
                switch (AbstractChannel.updateCellSend(this, current, i, obj, sendIndex, waiter, closed)) {
                    case 0:
                        // Stored successfully; earlier segments are released before returning.
                        current.cleanPrev();
                        return success;
                    case 1:
                        return success;
                    case 2:
                        // On a closed channel the cell is marked cleaned and the closure is
                        // reported instead of storing.
                        if (closed) {
                            current.onSlotCleaned();
                            return new ClosedToken(getSendException());
                        }
                        SegmentCallback segmentCallback;
                        if (waiter instanceof SegmentCallback) {
                            segmentCallback = (SegmentCallback) waiter;
                        } else {
                            segmentCallback = null;
                        }
                        if (segmentCallback != null) {
                            segmentCallback.invokeOnCancellation(current, i + segmentSize);
                        }
                        // Buffer full and open: oldest elements are dropped up to this cell's
                        // global index, current.id * size + i, so this send still succeeds.
                        dropFirstElementsUntil(current.id * segmentSizeLong + i);
                        return success;
                    case 3:
                        throw new IllegalStateException("unexpected");
                    case 4:
                        // Closed result; earlier segments are only released when receivers have
                        // already passed this index.
                        if (sendIndex < AbstractChannel.RECEIVERS.get(this)) {
                            current.cleanPrev();
                        }
                        return new ClosedToken(getSendException());
                    case 5:
                        current.cleanPrev();
                        // fall through
                    default:
                        // Codes 5 and above retry with a new index, resuming the segment search
                        // from the segment just used.
                        segment = current;
                        break;
                }
            }
        }
        // Mode 3 uses the base trySend and reports any failure other than closing as success.
        Object sent = super.trySend(obj);
        // Any result that is not a SuspendedToken is passed back, and a ClosedToken is passed back
        // even when it also is a SuspendedToken; a non-closed SuspendedToken becomes Unit.
        if (!(sent instanceof SuspendedToken) || sent instanceof ClosedToken) {
            success = sent;
        }
        return success;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Kotlin's simple names of the Java classes that Kotlin names differently. */
    static final class ClassRef {
        /**
         * Keyed by Java primitive or fully qualified class name; filled once in the static block
         * below.
         */
        static final LinkedHashMap simpleNames = new LinkedHashMap();

        static {
            String[][] names = {{"boolean", "Boolean"}, {"char", "Char"}, {"byte", "Byte"}, {"short", "Short"},
                    {"int", "Int"}, {"float", "Float"}, {"long", "Long"}, {"double", "Double"},
                    {"java.lang.Object", "Any"}, {"java.lang.String", "String"}, {"java.lang.Integer", "Int"}};
            for (String[] name : names) {
                simpleNames.put(name[0], name[1]);
            }
        }
    }
}
