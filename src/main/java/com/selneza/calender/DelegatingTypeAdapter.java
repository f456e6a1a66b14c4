/*
 * Lazily finds and caches the type adapter that comes after a given skip-past factory in the
 * context's factory list, then hands reads and writes to it. Read and write each run the same
 * lookup the first time they need the adapter. The two skip flags bypass the lookup entirely.
 */
package com.selneza.calender;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class DelegatingTypeAdapter extends TypeAdapterBase {
    /**
     * Null until the first read or write that is not skipped resolves it. Volatile so other
     * threads see the stored adapter; with no locking, two threads may both resolve it and the
     * later assignment stays.
     */
    public volatile TypeAdapterBase delegate;
    public final SkipPastFactory skipPast;
    public final boolean skipDeserialize;
    public final boolean skipSerialize;
    public final GsonContext context;
    public final TypeToken typeToken;

    public DelegatingTypeAdapter(SkipPastFactory skipPastFactory, boolean skipDeserialize, boolean skipSerialize, GsonContext factoryContext, TypeToken typeToken) {
        this.skipPast = skipPastFactory;
        this.skipDeserialize = skipDeserialize;
        this.skipSerialize = skipSerialize;
        this.context = factoryContext;
        this.typeToken = typeToken;
    }

    @Override
    public final Object read(JsonReaderIn jsonReaderIn) throws CustomIOException, MalformedURLException, UnknownHostException {
        // The value is consumed so the reader ends up after it, and no delegate is looked up.
        if (this.skipDeserialize) {
            jsonReaderIn.skipValue();
            return null;
        }
        // Read once into a local so the null check and the final call use the same adapter.
        TypeAdapterBase typeAdapterBase = this.delegate;
        if (typeAdapterBase == null) {
            GsonContext factoryContext = this.context;
            Object skipPastFactory = this.skipPast;
            TypeToken typeToken = this.typeToken;
            factoryContext.getClass();
            // Only skipPast gets a message; the getClass calls throw a plain NullPointerException
            // if the context or its registry is null.
            Objects.requireNonNull(skipPastFactory, "skipPast must not be null");
            AdapterRegistry adapterRegistry = factoryContext.adapterRegistry;
            adapterRegistry.getClass();
            // The dummy factory means there is no specific factory to skip, so the registry
            // becomes the marker that the walk below skips past.
            if (skipPastFactory != AdapterRegistry.DUMMY_FACTORY) {
                ConcurrentHashMap concurrentHashMap = adapterRegistry.adapterFactoryMap;
                Class cls = typeToken.getRawType();
                // A factory already cached for the raw type that is the same object as skipPast is
                // also swapped for the registry.
                TypeAdapterFactory typeAdapterFactory = (TypeAdapterFactory) concurrentHashMap.get(cls);
                if (typeAdapterFactory != null) {
                    if (typeAdapterFactory == skipPastFactory) {
                        skipPastFactory = adapterRegistry;
                    }
                } else {
                    // With nothing cached, a JsonAdapterAnnotation on the raw type that names a
                    // TypeAdapterFactory class is built through the constructor factory and
                    // offered to the cache.
                    JsonAdapterAnnotation jsonAdapterAnnotation = (JsonAdapterAnnotation) cls.getAnnotation(JsonAdapterAnnotation.class);
                    if (jsonAdapterAnnotation != null) {
                        Class<TypeAdapterFactory> cls2 = TypeAdapterFactory.class;
                        Class value = jsonAdapterAnnotation.value();
                        if (cls2.isAssignableFrom(value)) {
                            TypeAdapterFactory annotatedFactory = (TypeAdapterFactory) adapterRegistry.constructorFactory.getConstructor(TypeToken.get(value)).construct();
                            // putIfAbsent keeps whichever factory was cached first, and that one
                            // is compared against skipPast.
                            TypeAdapterFactory registeredFactory = (TypeAdapterFactory) concurrentHashMap.putIfAbsent(cls, annotatedFactory);
                            if ((registeredFactory != null ? registeredFactory : annotatedFactory) == skipPastFactory) {
                                skipPastFactory = adapterRegistry;
                            }
                        }
                    }
                }
            } else {
                skipPastFactory = adapterRegistry;
            }
            // Example: with factories [A, B, C] and skipPast B, A is ignored and B sets
            // skippedPast. Then C.create is tried, and a null result means the list runs out and
            // the lookup throws.
            Iterator it = factoryContext.factories.iterator();
            boolean skippedPast = false;
            while (true) {
                if (it.hasNext()) {
                    TypeAdapterFactory candidate = (TypeAdapterFactory) it.next();
                    if (!skippedPast) {
                        if (candidate == skipPastFactory) {
                            skippedPast = true;
                        }
                        continue;
                    }
                    typeAdapterBase = candidate.create(factoryContext, typeToken);
                    if (typeAdapterBase == null) {
                        continue;
                    }
                } else {
                    // Reaching the end without meeting skipPast falls back to the context's normal
                    // getAdapter.
                    if (skippedPast) {
                        throw new IllegalArgumentException("GSON cannot serialize or deserialize " + typeToken);
                    }
                    typeAdapterBase = factoryContext.getAdapter(typeToken);
                }
                // The throw is the only exit that leaves delegate unset, so a failed lookup is
                // tried again on the next call.
                this.delegate = typeAdapterBase;
                break;
            }
        }
        return typeAdapterBase.read(jsonReaderIn);
    }

    @Override
    public final void write(JsonWriterOut jsonWriterOut, Object obj) throws IOException {
        // A JSON null is written in place of obj, and the delegate is not resolved.
        if (this.skipSerialize) {
            jsonWriterOut.nullValue();
            return;
        }
        TypeAdapterBase typeAdapterBase = this.delegate;
        // Same resolution as in read; keeping the two copies identical keeps both directions on
        // the same adapter.
        if (typeAdapterBase == null) {
            GsonContext factoryContext = this.context;
            Object skipPastFactory = this.skipPast;
            TypeToken typeToken = this.typeToken;
            factoryContext.getClass();
            Objects.requireNonNull(skipPastFactory, "skipPast must not be null");
            AdapterRegistry adapterRegistry = factoryContext.adapterRegistry;
            adapterRegistry.getClass();
            if (skipPastFactory != AdapterRegistry.DUMMY_FACTORY) {
                ConcurrentHashMap concurrentHashMap = adapterRegistry.adapterFactoryMap;
                Class cls = typeToken.getRawType();
                TypeAdapterFactory typeAdapterFactory = (TypeAdapterFactory) concurrentHashMap.get(cls);
                if (typeAdapterFactory != null) {
                    if (typeAdapterFactory == skipPastFactory) {
                        skipPastFactory = adapterRegistry;
                    }
                } else {
                    JsonAdapterAnnotation jsonAdapterAnnotation = (JsonAdapterAnnotation) cls.getAnnotation(JsonAdapterAnnotation.class);
                    if (jsonAdapterAnnotation != null) {
                        Class<TypeAdapterFactory> cls2 = TypeAdapterFactory.class;
                        Class value = jsonAdapterAnnotation.value();
                        if (cls2.isAssignableFrom(value)) {
                            TypeAdapterFactory annotatedFactory = (TypeAdapterFactory) adapterRegistry.constructorFactory.getConstructor(TypeToken.get(value)).construct();
                            TypeAdapterFactory registeredFactory = (TypeAdapterFactory) concurrentHashMap.putIfAbsent(cls, annotatedFactory);
                            if ((registeredFactory != null ? registeredFactory : annotatedFactory) == skipPastFactory) {
                                skipPastFactory = adapterRegistry;
                            }
                        }
                    }
                }
            } else {
                skipPastFactory = adapterRegistry;
            }
            Iterator it = factoryContext.factories.iterator();
            boolean skippedPast = false;
            while (true) {
                if (it.hasNext()) {
                    TypeAdapterFactory candidate = (TypeAdapterFactory) it.next();
                    if (!skippedPast) {
                        if (candidate == skipPastFactory) {
                            skippedPast = true;
                        }
                        continue;
                    }
                    typeAdapterBase = candidate.create(factoryContext, typeToken);
                    if (typeAdapterBase == null) {
                        continue;
                    }
                } else {
                    if (skippedPast) {
                        throw new IllegalArgumentException("GSON cannot serialize or deserialize " + typeToken);
                    }
                    typeAdapterBase = factoryContext.getAdapter(typeToken);
                }
                this.delegate = typeAdapterBase;
                break;
            }
        }
        typeAdapterBase.write(jsonWriterOut, obj);
    }
}
