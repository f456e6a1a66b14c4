/*
 * Reads response bytes from an exchange's buffered connection and shares that connection's timeout
 * through a forwarding wrapper. A read failure notifies the exchange's error listener and moves
 * the exchange to its closed state before the error is rethrown. finishClose changes the state
 * from 5 to 6 and detaches the timeout.
 */
package com.selneza.calender;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingTimeout;
import okio.Source;
import okio.Timeout;

public abstract class TimedSource implements Source {
    public final Exchange connection;
    public final ForwardingTimeout timeoutState;
    public boolean closed;

    public TimedSource(Exchange connection) {
        this.connection = connection;
        this.timeoutState = new ForwardingTimeout(((BufferedConnection) connection.source).upstream.timeout());
    }

    /**
     * Throws any Throwable, checked ones included, without a throws clause, because the generic
     * cast is unchecked. read uses it to let the IOException escape.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        try {
            Exchange exchange = this.connection;
            try {
                return ((BufferedConnection) exchange.source).read(sink, byteCount);
            } catch (IOException e) {
                ((ErrorListener) exchange.errorListener).onError();
                // Runs after the listener call. If the state is neither 5 nor 6, finishClose
                // throws IllegalStateException, which replaces the IOException.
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
        if (state == 6) return;
        if (state == 5) {
            // Swapping the delegate to Timeout.NONE first stops later timeout() users from
            // reaching the connection's timeout. The old delegate then has its deadline and
            // timeout cleared.
            final ForwardingTimeout wrapper = this.timeoutState;
            Timeout previous = wrapper.delegate();
            wrapper.setDelegate(Timeout.NONE);
            previous.clearDeadline();
            previous.clearTimeout();
            exchange.state = 6;
        } else {
            throw new IllegalStateException("state: " + exchange.state);
        }
    }

    /** The exchange being read: its connection source, error listener and state (5 open, 6 closed). */
    public static final class Exchange {
        public Object source;
        public Object errorListener;
        public int state;
    }

    /** The connection's buffered upstream. */
    public static final class BufferedConnection {
        public final okio.BufferedSource upstream;

        public BufferedConnection(okio.BufferedSource upstream) {
            this.upstream = upstream;
        }

        public long read(Buffer sink, long byteCount) throws IOException {
            return upstream.read(sink, byteCount);
        }
    }

    public interface ErrorListener {
        void onError();
    }
}
