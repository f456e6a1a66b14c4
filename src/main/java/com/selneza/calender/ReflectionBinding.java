/*
 * A Serializable base for a callable reference bound to an instance. It keeps the declaring type,
 * the name and the signature, and subclasses supply the object that performs the call. The
 * accessor field is transient, so it is not carried through serialization and can be null after
 * deserializing.
 */
package com.selneza.calender;

import java.io.Serializable;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public abstract class ReflectionBinding implements CallableMember, Serializable {

    public final Object instance;

    public final Class type;

    public final String name;

    public final String signature;

    /**
     * Decides in createConverter whether type is wrapped as a Kotlin package or as a Kotlin class.
     */
    public final boolean lenient;

    public transient CallableMember accessor;

    public ReflectionBinding(Object instance, Class type, String name, String signature, boolean lenient) {
        super();
        this.instance = instance;
        this.type = type;
        this.name = name;
        this.signature = signature;
        this.lenient = lenient;
    }

    public abstract CallableMember createAccessor();

    public final KDeclarationContainer createConverter() {
        // Lenient bindings get the Kotlin package of the type, others its Kotlin class.
        return lenient ?
                Reflection.getOrCreateKotlinPackage(type) :
                Reflection.getOrCreateKotlinClass(type);
    }

}
