package com.selneza.calender;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

/** Gives the constructor of a type's instances. */
public interface ConstructorSource {
    ObjectConstructor getConstructor(TypeToken type);
}
