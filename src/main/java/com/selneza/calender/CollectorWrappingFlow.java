/*
 * Wraps another SessionDataFlow. collect puts the caller's FoldOperation inside a
 * WrappingCollector and passes that collector, along with the continuation, to the delegate's
 * collect. getData returns the delegate's data unchanged.
 */
package com.selneza.calender;

public final class CollectorWrappingFlow implements SessionDataFlow {
    public final SessionDataFlow delegate;

    public CollectorWrappingFlow(SessionDataFlow sessionDataFlow) {
        this.delegate = sessionDataFlow;
    }

    @Override
    public final Object collect(FoldOperation foldOperation, StateMachineContinuation continuation2) {
        // The delegate only ever sees the wrapper, never the original FoldOperation.
        WrappingCollector collector = new WrappingCollector(foldOperation, null);
        return this.delegate.collect(collector, continuation2);
    }

    @Override
    public final FlowData getData() {
        return this.delegate.getData();
    }
}
