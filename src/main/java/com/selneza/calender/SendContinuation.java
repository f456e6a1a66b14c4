/*
 * A resumable continuation frame that keeps a suspended send's locals in public fields between
 * suspensions. When resumed, it stores the result, flags the label, and calls the owning sender
 * again with itself.
 */
package com.selneza.calender;

public final class SendContinuation extends StateMachineContinuation {
    public int label;

    public Object receiver;

    public SegmentHolder segment;

    public Object element;

    public SegmentHolder nextSegment;

    public SegmentCursor cursor;

    public ExecutionContext context;

    public Object result;

    public final SuspendSender owner;

    public SendContinuation(final SuspendSender owner, final StateMachineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps the low bits that hold the saved state.
        this.label |= 0x80000000;
        return this.owner.invokeWith(null, this);
    }

    /** The sender this continuation re-enters when resumed. */
    public interface SuspendSender {
        Object invokeWith(Object fold, SendContinuation continuation);
    }

    public interface SegmentHolder {}

    public interface SegmentCursor {}
}
