// Stand-in for Firebase's RemoteConfigComponent (the code names it ConfigProvider): one config per
// namespace.
package com.selneza.calender;

import java.util.HashMap;
import java.util.Map;

public final class ConfigProvider {
    private final Map<String, RemoteConfigClient> configs = new HashMap<>();

    public synchronized RemoteConfigClient getConfig(String namespace) {
        RemoteConfigClient config = configs.get(namespace);
        if (config == null) {
            config = new RemoteConfigClient();
            configs.put(namespace, config);
        }
        return config;
    }
}
