package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
// Context element that carries a connection wrapper.
public final class ConnectionWrapperElement implements ContextElement {

    /**
     * Every instance returns this single KEY, so a key lookup cannot tell two instances apart.
     */
    public static final ElementKey2 KEY = new ElementKey2(22);

    public final ConnectionWrapper connectionWrapper;

    public ConnectionWrapperElement(final ConnectionWrapper connectionWrapper) {
        // Rejects a null wrapper up front.
        Intrinsics.checkNotNullParameter(connectionWrapper, "connectionWrapper");
        this.connectionWrapper = connectionWrapper;
    }

    @Override
    public final ContextElement get(final ContextKey key) {
        return ContextOps.get(this, key);
    }

    @Override
    public final ExecutionContext minusKey(final ContextKey key) {
        return ContextOps.minusKey(this, key);
    }

    @Override
    public final ExecutionContext plus(final ExecutionContext context) {
        return ContextOps.plus(this, context);
    }

    @Override
    public final Object fold(final Object initial, final FoldOperation operation) {
        // Folds over this element only, as the sole element it holds.
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextKey getKey() {
        return KEY;
    }
}
