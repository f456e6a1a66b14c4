package com.selneza.calender;

import java.util.concurrent.ConcurrentHashMap;

/** The factories named by {@link JsonAdapterAnnotation}, cached by class. */
public class AdapterRegistry {
    /** Stands for "no factory to skip". */
    public static final Object DUMMY_FACTORY = new Object();
    public final ConcurrentHashMap<Class<?>, TypeAdapterFactory> adapterFactoryMap = new ConcurrentHashMap<>();
    public final ConstructorSource constructorFactory;

    public AdapterRegistry(ConstructorSource constructorFactory) {
        this.constructorFactory = constructorFactory;
    }
}
