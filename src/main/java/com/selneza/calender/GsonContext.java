package com.selneza.calender;

import com.google.gson.reflect.TypeToken;
import java.util.List;

/** The factories that make type adapters, in lookup order, with the annotation registry. */
public class GsonContext {
    public final List<TypeAdapterFactory> factories;
    public final AdapterRegistry adapterRegistry;

    public GsonContext(List<TypeAdapterFactory> factories, AdapterRegistry adapterRegistry) {
        this.factories = factories;
        this.adapterRegistry = adapterRegistry;
    }

    /** The adapter of the first factory that handles type. */
    public TypeAdapterBase getAdapter(TypeToken type) {
        for (TypeAdapterFactory factory : factories) {
            TypeAdapterBase adapter = factory.create(this, type);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("GSON cannot handle " + type);
    }
}
