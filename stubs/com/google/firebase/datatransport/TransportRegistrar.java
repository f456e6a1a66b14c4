// Stand-in for firebase-datatransport's TransportRegistrar (Firelog is not served): its component
// factories, each giving the transport factory of one destination.
package com.google.firebase.datatransport;

import com.google.android.datatransport.TransportFactory;

public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    /** The default TransportFactory component (legacy CCT destination). */
    public static TransportFactory transportFactory(Object container) {
        return new TransportFactory("cct-legacy");
    }

    /** The factory qualified as the legacy transport backend. */
    public static TransportFactory legacyTransportFactory(Object container) {
        return new TransportFactory("cct-legacy");
    }

    /** The factory qualified as the transport backend (current CCT destination). */
    public static TransportFactory backendTransportFactory(Object container) {
        return new TransportFactory("cct");
    }
}
