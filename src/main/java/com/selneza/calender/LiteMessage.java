package com.selneza.calender;

import java.util.concurrent.ConcurrentHashMap;

/** Base of the lite protocol messages; each type registers its default instance. */
public abstract class LiteMessage {
    private static final ConcurrentHashMap<Class, LiteMessage> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class type, LiteMessage defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public abstract Object dynamicMethod(int methodToInvoke);

    /** Fields read from the wire that this type does not know (ExtensionMessageSchema). */
    public UnknownFields unknownFields = new UnknownFields();

    /** A new mutable instance of this type, as dynamicMethod's ordinal 3 builds it. */
    public LiteMessage newInstance() {
        return (LiteMessage) dynamicMethod(4);
    }

    public Object invokeMethod(int methodToInvoke) {
        return dynamicMethod(methodToInvoke);
    }
}
