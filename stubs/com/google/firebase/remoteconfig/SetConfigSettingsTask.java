// Stand-in for the task that FirebaseRemoteConfig.setConfigSettingsAsync runs on the config's
// executor (Firebase's class for it has no public name): kind 2 applies the settings to the config.
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public final class SetConfigSettingsTask implements Callable<Void> {
    private final int kind;
    private final FirebaseRemoteConfig config;
    private final FirebaseRemoteConfigSettings settings;

    public SetConfigSettingsTask(int kind, FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings) {
        this.kind = kind;
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        if (kind == 2) {
            config.setConfigSettings(settings);
        }
        return null;
    }
}
