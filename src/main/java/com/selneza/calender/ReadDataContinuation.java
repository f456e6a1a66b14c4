/*
 * Holds the suspended state of StoreCoordinator.readData. The receiver, store state, flag and last
 * result stay in fields while the call is suspended. invokeSuspend records the resumed value and
 * re-enters readData with this continuation.
 */
package com.selneza.calender;

public final class ReadDataContinuation extends StateMachineContinuation {
    public StoreCoordinator receiver;
    public StoreState state;
    public Object result;
    public boolean flag;
    public int label;
    public final StoreCoordinator parent;

    public ReadDataContinuation(StoreCoordinator storeCoordinator, StateMachineContinuation continuation2) {
        super(continuation2);
        this.parent = storeCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters with false and this object; the resumed call then continues from the label and
        // fields saved here.
        return this.parent.readData(false, this);
    }
}
