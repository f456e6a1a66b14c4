/*
 * Stand-in for Firebase Performance's TransportManager. With no Firebase backend here, logged
 * metrics are kept in memory with the app state they were logged in.
 */
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;

import java.util.ArrayList;
import java.util.List;

public class TransportManager {
    private static final TransportManager instance = new TransportManager();

    private final List<Object[]> logged = new ArrayList<>();

    public static TransportManager getInstance() {
        return instance;
    }

    public synchronized void log(Object metric, ApplicationProcessState appState) {
        logged.add(new Object[] {metric, appState});
    }
}
