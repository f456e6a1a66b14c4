package com.selneza.calender;

import java.io.IOException;

public abstract class TimedSource implements Source {
    public final Exchange connection;
    public final TimeoutWrapper timeoutState;
    public boolean closed;

    public TimedSource(Exchange connection) {
        this.connection = connection;
        this.timeoutState = new TimeoutWrapper(((BufferedConnection) connection.source).upstream.timeout());
    }

    /**
     * The unchecked generic cast lets checked exceptions escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        try {
            Exchange exchange = this.connection;
            try {
                // lets the compiler accept the IOException catch below
                if (false) {
                    throw (IOException) null;
                }
                // On IOException the error listener is told and the exchange is closed before the
                // same exception is rethrown.
                return ((BufferedConnection) exchange.source).read(sink, byteCount);
            } catch (IOException e) {
                ((ErrorListener) exchange.errorListener).onError();
                this.finishClose();
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeoutState;
    }

    public final void finishClose() {
        Exchange exchange = this.connection;
        int state = exchange.state;
        // A repeat call returns here, so closing more than once is harmless.
        if (state == 6) return;
        if (state == 5) {
            final TimeoutWrapper wrapper = this.timeoutState;
            Timeout previous = wrapper.timeout;
            // The wrapper returned by timeout() now holds NONE, so holders of it no longer affect
            // the finished timeout.
            wrapper.timeout = Timeout.NONE; // replaced inner object
            Timeout timeout = previous;
            timeout.finishDeadline();
            timeout.finishTimeout();
            exchange.state = 6;
        } else {
            // Only state 5 may be closed; any state other than 5 or 6 is an error.
            throw new IllegalStateException("state: " + exchange.state);
        }
    }
}
