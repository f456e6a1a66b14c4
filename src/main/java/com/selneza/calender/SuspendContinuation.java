/*
 * A state-machine continuation for a suspending call. When it is resumed, it stores the incoming
 * result, marks its label and calls the owner's execute again with itself. This lets execute read
 * the saved label and result and carry on.
 */
package com.selneza.calender;

public final class SuspendContinuation extends StateMachineContinuation {

    public final SuspendingCall owner;
    public int label;
    public ContinuationState continuation;
    public Object result;

    public SuspendContinuation(SuspendingCall owner, StateMachineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in the sign bit, so the lower bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }

    /** The suspending call this continuation re-enters when resumed. */
    public interface SuspendingCall {
        Object execute(Object arg, SuspendContinuation continuation);
    }

    public interface ContinuationState {}
}
