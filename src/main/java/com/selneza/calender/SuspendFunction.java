/*
 * Closeable callable that takes a fold function and a continuation.
 */
package com.selneza.calender;

import kotlin.jvm.functions.Function2;

public interface SuspendFunction extends AutoCloseable {
    Object invokeWith(Function2 fold, StateMachineContinuation continuation2);
}
