/*
 * Builds a context as a chain leaning left: each node adds one element to the context in left.
 * Lookups start at the newest element and walk left, and folding visits the elements oldest first.
 */
package com.selneza.calender;

import kotlin.jvm.functions.Function2;

/** A context of several elements: the ones in left, then element. */
public final class CombinedContext implements ExecutionContext {
    public final ExecutionContext left;
    public final ContextElement element;

    public CombinedContext(ExecutionContext left, ContextElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public ContextElement getElement(ContextKey key) {
        // element answers first, so it hides an element with the same key further left.
        ContextElement found = element.getElement(key);
        return found != null ? found : left.getElement(key);
    }

    @Override
    public ExecutionContext minusKey(ContextKey key) {
        // When element holds the key, the result is left as it is, without searching left.
        if (element.getElement(key) != null) {
            return left;
        }
        ExecutionContext newLeft = left.minusKey(key);
        // An unchanged left returns this, so removing an absent key allocates nothing.
        if (newLeft == left) {
            return this;
        }
        // Example: removing A's key from (A, B) leaves EmptyContext on the left, so the result is
        // B alone.
        return newLeft == EmptyContext.INSTANCE ? element : new CombinedContext(newLeft, element);
    }

    @Override
    public ExecutionContext plusContext(ExecutionContext context) {
        return AbstractContextElement.plus(this, context);
    }

    @Override
    public Object foldContext(Object initial, Function2 operation) {
        // Left is folded first, so element is applied last.
        return operation.invoke(left.foldContext(initial, operation), element);
    }
}
