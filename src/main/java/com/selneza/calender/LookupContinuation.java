/*
 * Holds the suspended state of StoreCoordinator.lookup. The receiver, key, store state, key
 * function and last result stay in fields between suspension and resumption. invokeSuspend records
 * the resumed value and re-enters lookup with this same object.
 */
package com.selneza.calender;

import kotlin.jvm.functions.Function1;

public final class LookupContinuation extends StateMachineContinuation {
    public StoreCoordinator receiver;
    public String key;
    public StoreState state;
    public Function1 keyFunction;
    public Object result;
    public int label;
    public final StoreCoordinator parent;

    public LookupContinuation(StoreCoordinator storeCoordinator, StateMachineContinuation continuation2) {
        super(continuation2);
        this.parent = storeCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        // Null arguments are passed, so the resumed lookup works from this continuation and its
        // stored fields.
        return this.parent.lookup(null, null, this);
    }
}
