package com.selneza.calender;

import kotlin.jvm.internal.Lambda;

/**
 * Adds only the ContinuationMarker type to BaseLambda and passes i to super unchanged.
 */
public final class SuspendContinuation2 extends Lambda implements kotlin.coroutines.jvm.internal.SuspendFunction {
    public SuspendContinuation2(int i) {
        super(i);
    }
}
