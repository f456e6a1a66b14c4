/*
 * Adapts a Kotlin one-argument function to a lifecycle Observer: each change is forwarded to the
 * function. Two wrappers are equal, and hash alike, exactly when their functions are equal.
 */
package com.selneza.calender;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ListenerWrapper implements Observer {
    public final Function1 handler;

    public ListenerWrapper(Function1 invoker) {
        this.handler = invoker;
    }

    @Override
    public void onChanged(Object obj) {
        this.handler.invoke(obj);
    }

    public boolean equals(Object o) {
        return (o instanceof Observer) && (o instanceof ListenerWrapper) && this.handler.equals(((ListenerWrapper) o).handler);
    }

    public int hashCode() {
        return this.handler.hashCode();
    }
}
