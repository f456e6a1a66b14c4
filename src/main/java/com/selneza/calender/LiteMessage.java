package com.selneza.calender;

import java.util.concurrent.ConcurrentHashMap;

/** Base of the lite protocol messages; each type registers its default instance. */
public abstract class LiteMessage {
    private static final ConcurrentHashMap<Class, LiteMessage> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class type, LiteMessage defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public abstract Object dynamicMethod(int methodToInvoke);
}
