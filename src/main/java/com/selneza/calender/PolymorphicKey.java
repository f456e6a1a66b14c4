package com.selneza.calender;

/**
 * A key for a subtype of baseKey's element: safeCast returns the element as the subtype, or null.
 */
public final class PolymorphicKey implements ContextKey {
    public final ContextKey baseKey;
    public final Object safeCast;

    public PolymorphicKey(ContextKey baseKey, Object safeCast) {
        this.baseKey = baseKey instanceof PolymorphicKey ? ((PolymorphicKey) baseKey).baseKey : baseKey;
        this.safeCast = safeCast;
    }
}
