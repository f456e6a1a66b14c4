package com.selneza.calender;

import kotlin.jvm.functions.Function2;

/**
 * A context that is one element under its key. Adding a context combines the two, with an
 * interceptor kept last so it is found first.
 */
public abstract class AbstractContextElement implements ContextElement {
    public final ContextKey key;

    public AbstractContextElement(ContextKey key) {
        this.key = key;
    }

    @Override
    public ContextKey getKey() {
        return key;
    }

    @Override
    public ContextElement getElement(ContextKey key) {
        return this.key == key ? this : null;
    }

    @Override
    public ExecutionContext minusKey(ContextKey key) {
        return this.key == key ? EmptyContext.INSTANCE : this;
    }

    @Override
    public ExecutionContext plusContext(ExecutionContext context) {
        return plus(this, context);
    }

    @Override
    public Object foldContext(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    /** Adds context to left: each element of context replaces the one with its key. */
    public static ExecutionContext plus(ExecutionContext left, ExecutionContext context) {
        if (context == EmptyContext.INSTANCE) {
            return left;
        }
        return (ExecutionContext) context.foldContext(left, (Function2) (acc, item) -> {
            ContextElement element = (ContextElement) item;
            ExecutionContext removed = ((ExecutionContext) acc).minusKey(element.getKey());
            if (removed == EmptyContext.INSTANCE) {
                return element;
            }
            ContextElement interceptor = removed.getElement(InterceptorKey.INSTANCE);
            if (interceptor == null) {
                return new CombinedContext(removed, element);
            }
            ExecutionContext rest = removed.minusKey(InterceptorKey.INSTANCE);
            return rest == EmptyContext.INSTANCE
                    ? new CombinedContext(element, interceptor)
                    : new CombinedContext(new CombinedContext(rest, element), interceptor);
        });
    }
}
