package com.selneza.calender;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Base of the state-machine continuations: Kotlin's own ContinuationImpl, which Kotlin code cannot
 * extend directly (it is internal to the standard library).
 */
public abstract class StateMachineContinuation extends ContinuationImpl {
    public StateMachineContinuation(Continuation completion) {
        super(completion);
    }
}
