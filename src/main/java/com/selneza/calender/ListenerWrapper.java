package com.selneza.calender;

public final class ListenerWrapper implements EventHandler {
    public final Invoker handler;

    public ListenerWrapper(Invoker invoker) {
        this.handler = invoker;
    }

    @Override
    public void handle(Object obj) {
        this.handler.invoke(obj);
    }

    /**
     * Two wrappers are equal when they wrap equal invokers, and hashCode follows the same rule.
     */
    public boolean equals(Object o) {
        return (o instanceof EventHandler) && (o instanceof ListenerWrapper) && this.handler.equals(((ListenerWrapper) o).handler);
    }

    public int hashCode() {
        return this.handler.hashCode();
    }
}
