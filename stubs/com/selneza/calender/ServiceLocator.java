// Stand-in for FirebaseApp (the code names it ServiceLocator): hands out the remote-config component.
package com.selneza.calender;

public final class ServiceLocator {
    private static ServiceLocator instance;
    private final ConfigProvider configProvider = new ConfigProvider();

    private ServiceLocator() {
    }

    public static synchronized ServiceLocator getInstance() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    public <T> T get(Class<T> type) {
        if (type == ConfigProvider.class) {
            return type.cast(configProvider);
        }
        throw new IllegalArgumentException("No component " + type.getName() + " in the stand-in");
    }
}
