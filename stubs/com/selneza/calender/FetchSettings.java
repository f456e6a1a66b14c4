// Stand-in for FirebaseRemoteConfigSettings and its Builder (the code names both FetchSettings).
package com.selneza.calender;

public final class FetchSettings {
    public long minimumFetchIntervalInSeconds = 43200L;

    public FetchSettings() {
    }

    public FetchSettings(FetchSettings builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }
}
