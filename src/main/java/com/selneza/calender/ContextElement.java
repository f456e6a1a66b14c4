package com.selneza.calender;

/** An {@link ExecutionContext} that is itself one element, found under its key. */
public interface ContextElement extends ExecutionContext {
    ContextKey getKey();
}
