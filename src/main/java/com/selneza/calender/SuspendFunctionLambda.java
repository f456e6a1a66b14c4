package com.selneza.calender;

import kotlin.jvm.internal.Lambda;

/**
 * A Kotlin lambda of arity i that is also a suspend function; it adds no members.
 */
public final class SuspendFunctionLambda extends Lambda implements kotlin.coroutines.jvm.internal.SuspendFunction {
    public SuspendFunctionLambda(int i) {
        super(i);
    }
}
