package com.selneza.calender;

/** A collector that hands each value on to downstream (see {@link CollectorWrappingFlow}). */
public final class WrappingCollector implements FoldOperation {
    public final FoldOperation downstream;
    public final Object state;

    public WrappingCollector(FoldOperation downstream, Object state) {
        this.downstream = downstream;
        this.state = state;
    }
}
