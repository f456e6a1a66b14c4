// Stand-in for FirebaseApp (firebase-common is not served): hands out the Remote Config component.
package com.google.firebase;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

/**
 * getInstance needs no prior initialization, unlike Firebase's, which throws then; only
 * RemoteConfigComponent resolves.
 */
public final class FirebaseApp {
    private static FirebaseApp instance;
    private final RemoteConfigComponent remoteConfigComponent = new RemoteConfigComponent();

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    public <T> T get(Class<T> type) {
        if (type == RemoteConfigComponent.class) {
            return type.cast(remoteConfigComponent);
        }
        throw new IllegalArgumentException("No component " + type.getName() + " in the stand-in");
    }
}
