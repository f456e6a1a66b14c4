/*
 * Stand-in for Firebase Performance's AppStartTrace (the app start trace). Only what the code
 * uses: the transport manager the finished start trace is logged to.
 */
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.transport.TransportManager;

public class AppStartTrace {
    public final TransportManager transportManager = TransportManager.getInstance();
}
