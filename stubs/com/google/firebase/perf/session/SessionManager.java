// Stand-in for Firebase Performance's SessionManager: it keeps the application context its gauge
// collection reads; no gauge is collected and nothing leaves the device.
package com.google.firebase.perf.session;

import android.content.Context;

public final class SessionManager {
    private Context appContext;

    public void setApplicationContext(Context appContext) {
        this.appContext = appContext;
    }
}
