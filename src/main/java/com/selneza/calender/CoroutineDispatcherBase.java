/*
 * Base for dispatchers that sit in an ExecutionContext as its interceptor element under
 * InterceptorKey.INSTANCE. getElement and minusKey accept that key directly, or a PolymorphicKey
 * that equals this element's key or has it as its base key and whose safeCast accepts this object.
 * On a match, getElement returns this dispatcher and minusKey returns EmptyContext. Subclasses
 * supply dispatch, and limitedParallelism checks n before wrapping this dispatcher in a
 * BoundedDispatcher.
 */
package com.selneza.calender;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
public abstract class CoroutineDispatcherBase extends AbstractContextElement implements ContextInterceptor
{
    public static final PolymorphicKey Key;
    
    static {
        // Key uses the interceptor key as its base and StoreErrorHandler.castFilter as its cast
        // function.
        Key = new PolymorphicKey(InterceptorKey.INSTANCE, StoreErrorHandler.castFilter);
    }
    
    public CoroutineDispatcherBase() {
        super(InterceptorKey.INSTANCE);
    }
    
    @Override
    public final ContextElement getElement(final ContextKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        final boolean b = key instanceof PolymorphicKey;
        ContextElement element = null;
        if (b) {
            final PolymorphicKey polymorphicKey = (PolymorphicKey)key;
            final ContextKey ownKey = this.key;
            // A polymorphic key matches this element's own key or its base key
            if (ownKey == polymorphicKey || polymorphicKey.baseKey == ownKey) {
                // Even when the key matches, safeCast can return null, and then element stays
                // null.
                final ContextElement cast = (ContextElement)((Function1)polymorphicKey.safeCast).invoke(this);
                if (cast != null) {
                    element = cast;
                }
            }
        }
        else if (InterceptorKey.INSTANCE == key) {
            element = this;
        }
        return element;
    }
    
    @Override
    public final ExecutionContext minusKey(final ContextKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        final boolean b = key instanceof PolymorphicKey;
        ExecutionContext context = EmptyContext.INSTANCE;
        if (b) {
            final PolymorphicKey polymorphicKey = (PolymorphicKey)key;
            final ContextKey ownKey = this.key;
            // A key that does not match, or whose cast returns null, leaves this context
            // unchanged.
            if ((ownKey == polymorphicKey || polymorphicKey.baseKey == ownKey) && (ContextElement)((Function1)polymorphicKey.safeCast).invoke(this) != null) {
                return context;
            }
        }
        else if (InterceptorKey.INSTANCE == key) {
            return context;
        }
        context = this;
        return context;
    }
    
    public CoroutineDispatcherBase limitedParallelism(final int n) {
        ParallelismChecks.checkParallelism(n);
        return new BoundedDispatcher(this, n);
    }
    
    public abstract void dispatch(final ExecutionContext context, final Runnable block);
    
    public boolean isDispatchNeeded() {
        // Returns false for DirectDispatcher instances and true for every other class unless a
        // subclass overrides it.
        return !(this instanceof DirectDispatcher);
    }
    
    @Override
    public String toString() {
        return this.getClass().getSimpleName() + '@' + DebugStrings.hexAddress(this);
    }
}
