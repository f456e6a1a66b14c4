package com.selneza.calender;

public final class SuspendContinuation3 extends StateMachineContinuation {
    public CapturedState capturedState;
    public Object result;
    public int label;
    public final CoroutineOwner owner;

    public SuspendContinuation3(CoroutineOwner owner, StateMachineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saved before re-entry so that execute can read the resumed value from this object.
        this.result = result;
        // 标记为从挂起点恢复
        this.label |= Integer.MIN_VALUE;
        // Execute re-enters with this same continuation instead of creating a new one.
        return this.owner.execute(this);
    }

    /** The coroutine this continuation re-enters when resumed. */
    public interface CoroutineOwner {
        Object execute(SuspendContinuation3 continuation);
    }

    public interface CapturedState {}
}
