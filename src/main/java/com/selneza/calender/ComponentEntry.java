/*
 * Holds a model class, a data class and a FactoryProvider in final fields set once by the
 * constructor.
 */
package com.selneza.calender;

public final class ComponentEntry {
    public final Class modelClass;
    public final Class dataClass;
    public final FactoryProvider factory;

    public ComponentEntry(Class cls, Class cls2, FactoryProvider factoryProvider) {
        this.modelClass = cls;
        this.dataClass = cls2;
        this.factory = factoryProvider;
    }
}
