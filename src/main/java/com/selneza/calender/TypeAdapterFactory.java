package com.selneza.calender;

import com.google.gson.reflect.TypeToken;

/** Makes the adapter of a type, or returns null when it does not handle that type. */
public interface TypeAdapterFactory {
    TypeAdapterBase create(GsonContext context, TypeToken type);
}
