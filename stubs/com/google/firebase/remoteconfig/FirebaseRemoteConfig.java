// Stand-in for FirebaseRemoteConfig (firebase-config is not served). A fetch reads the served values
// from the settings file remote_config.properties (in stubs/, on the class path) on the config's
// executor and activates them; keys the file does not set answer as Firebase does ("").
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseRemoteConfig {
    private static final Map<String, String> overrides = new HashMap<>();

    public final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    private volatile Properties active = new Properties();
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings();

    FirebaseRemoteConfig() {
    }

    /** A test's own call: the server answers this value for the key from the next fetch on. */
    public static synchronized void setServedValue(String key, String value) {
        overrides.put(key, value);
    }

    void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /** Fetches and activates; the result says whether the active values changed. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            Properties fetched = new Properties();
            try (InputStream in = FirebaseRemoteConfig.class.getClassLoader().getResourceAsStream("remote_config.properties")) {
                if (in != null) {
                    fetched.load(in);
                }
                synchronized (FirebaseRemoteConfig.class) {
                    fetched.putAll(overrides);
                }
                boolean changed = !fetched.equals(active);
                active = fetched;
                source.setResult(changed);
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
