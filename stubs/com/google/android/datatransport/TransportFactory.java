// Stand-in for Google's datatransport TransportFactory (the transport library is not served): the
// factory of the transports to one destination; it keeps the destination's name only.
package com.google.android.datatransport;

public final class TransportFactory {
    public final String destination;

    public TransportFactory(String destination) {
        this.destination = destination;
    }
}
