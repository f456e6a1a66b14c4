package com.selneza.calender;

import java.util.concurrent.CancellationException;

/**
 * Thrown to stop a flow once no more elements are needed; it carries the owner so the code that
 * catches it can tell which flow it belongs to.
 */
public final class FlowAbortException extends CancellationException {

    /** Owner of this exception. */
    public final transient FlowOwner owner;

    /**
     * Creates an exception with the specified owner.
     * @param owner Owner of this exception.
     */
    public FlowAbortException(FlowOwner owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    /**
     * No stack trace is captured, so throwing this as a control signal stays cheap.
     */
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
