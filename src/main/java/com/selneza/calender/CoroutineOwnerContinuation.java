package com.selneza.calender;

public final class CoroutineOwnerContinuation extends StateMachineContinuation {
    public CapturedState capturedState;
    public Object result;
    public int label;
    public final CoroutineOwner owner;

    public CoroutineOwnerContinuation(CoroutineOwner owner, StateMachineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saved before re-entry so that execute can read the resumed value from this object.
        this.result = result;
        // The sign bit marks the call as resumed from its suspension point.
        this.label |= Integer.MIN_VALUE;
        // Execute re-enters with this same continuation instead of creating a new one.
        return this.owner.execute(this);
    }

    /** The coroutine this continuation re-enters when resumed. */
    public interface CoroutineOwner {
        Object execute(CoroutineOwnerContinuation continuation);
    }

    public interface CapturedState {}
}
