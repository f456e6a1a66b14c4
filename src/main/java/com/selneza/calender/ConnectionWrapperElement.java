/*
 * A single-element coroutine context entry that holds one non-null ConnectionWrapper under a
 * shared key. Lookup, removal and combination all go through the standard Element default
 * implementations, which compare keys against getKey.
 */
package com.selneza.calender;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
// Context element that carries a connection wrapper.
public final class ConnectionWrapperElement implements CoroutineContext.Element {

    /**
     * Shared anonymous key with identity equality, so only this exact instance finds the element
     * in a context.
     */
    public static final CoroutineContext.Key KEY = new CoroutineContext.Key() { };

    public final ConnectionWrapper connectionWrapper;

    public ConnectionWrapperElement(final ConnectionWrapper connectionWrapper) {
        // A null wrapper fails immediately here, before any context holds the element.
        Intrinsics.checkNotNullParameter(connectionWrapper, "connectionWrapper");
        this.connectionWrapper = connectionWrapper;
    }

    @Override
    public final CoroutineContext.Element get(final CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext minusKey(final CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final Object fold(final Object initial, final Function2 operation) {
        // As the only element, fold applies the operation once to the initial value and this
        // element.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return KEY;
    }
}
