/*
 * A continuation frame for a suspending process in a FlowOwner, holding the owner, flow reference,
 * last result and a label between suspensions. On resume it stores the result, sets the sign bit
 * of label and re-enters FlowOwner.process with itself.
 */
package com.selneza.calender;

public final class ResultContinuation extends StateMachineContinuation {
    public FlowOwner owner;
    public FlowReference flow;
    public java.lang.Object result;
    public int label;

    public final FlowOwner outer;

    public ResultContinuation(FlowOwner flowOwner, SuspendContinuation continuation) {
        super(continuation);
        this.outer = flowOwner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the lower bits intact; for example, a label of 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return FlowOwner.process(this.outer, this);
    }

    /** The flow whose suspending process this continuation re-enters. */
    public interface FlowOwner {
        Object process(ResultContinuation continuation);

        static Object process(FlowOwner owner, ResultContinuation continuation) {
            return owner.process(continuation);
        }
    }

    public interface FlowReference {}
}
