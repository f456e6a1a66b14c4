package com.selneza.calender;

/**
 * Adds only the ContinuationMarker type to BaseLambda and passes i to super unchanged.
 */
public final class SuspendContinuation2 extends BaseLambda implements ContinuationMarker {
    public SuspendContinuation2(int i) {
        super(i);
    }
}
