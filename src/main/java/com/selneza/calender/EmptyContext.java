/*
 * Acts as the identity of context composition: lookups find nothing, removing a key changes
 * nothing, adding returns the other context, and folding returns the initial value.
 */
package com.selneza.calender;

import kotlin.jvm.functions.Function2;

/** The context without elements. */
public final class EmptyContext implements ExecutionContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    /**
     * Being private, the constructor keeps INSTANCE the only instance.
     */
    private EmptyContext() {
    }

    @Override
    public ContextElement getElement(ContextKey key) {
        return null;
    }

    @Override
    public ExecutionContext minusKey(ContextKey key) {
        return this;
    }

    @Override
    public ExecutionContext plusContext(ExecutionContext context) {
        return context;
    }

    @Override
    public Object foldContext(Object initial, Function2 operation) {
        return initial;
    }
}
