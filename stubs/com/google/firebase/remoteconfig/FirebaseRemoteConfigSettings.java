// Stand-in for FirebaseRemoteConfigSettings and its Builder (the code uses this one class for both).
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    public long minimumFetchIntervalInSeconds = 43200L;

    public FirebaseRemoteConfigSettings() {
    }

    public FirebaseRemoteConfigSettings(FirebaseRemoteConfigSettings builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }
}
