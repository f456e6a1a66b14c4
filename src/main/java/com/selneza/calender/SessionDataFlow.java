package com.selneza.calender;

/** A flow of session data: collect sends its values to a collector; getData is the current data. */
public interface SessionDataFlow {
    Object collect(FoldOperation collector, StateMachineContinuation continuation);

    FlowData getData();
}
