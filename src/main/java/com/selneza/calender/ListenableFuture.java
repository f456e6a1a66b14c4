/*
 * A Future that can also take a listener with an Executor.
 */
package com.selneza.calender;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture extends Future {
    void addListener(Runnable runnable, Executor executor);
}
