/*
 * A context of keyed elements that can be looked up, removed by key, combined with another
 * context, or folded with an accumulator.
 */
package com.selneza.calender;

import kotlin.jvm.functions.Function2;

public abstract interface ExecutionContext
{
    public abstract ContextElement getElement(ContextKey key);
    
    public abstract ExecutionContext minusKey(ContextKey key);
    
    public abstract ExecutionContext plusContext(ExecutionContext context);
    
    public abstract Object foldContext(Object initial, Function2 operation);
}
