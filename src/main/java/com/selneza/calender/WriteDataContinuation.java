/*
 * Holds the suspended state of StoreCoordinator.writeData. Two saved arguments, a saved index and
 * the last result stay in fields between suspension and resumption. invokeSuspend records the
 * resumed value and re-enters writeData with this continuation.
 */
package com.selneza.calender;

public final class WriteDataContinuation extends StateMachineContinuation {
    public Object firstArg;
    public Object secondArg;
    public Object result;
    public int savedIndex;
    public int label;
    public final StoreCoordinator parent;

    public WriteDataContinuation(StoreCoordinator storeCoordinator, StateMachineContinuation continuation2) {
        super(continuation2);
        this.parent = storeCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        // Null arguments are passed, so the resumed call relies on this continuation's label and
        // fields.
        return this.parent.writeData(null, null, this);
    }
}
