// Stand-in for the task of FirebaseRemoteConfig.setConfigSettingsAsync (the code names it
// FetchConfigTask): kind 2 applies the settings to the config.
package com.selneza.calender;

import java.util.concurrent.Callable;

public final class FetchConfigTask implements Callable<Void> {
    private final int kind;
    private final RemoteConfigClient config;
    private final FetchSettings settings;

    public FetchConfigTask(int kind, RemoteConfigClient config, FetchSettings settings) {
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
