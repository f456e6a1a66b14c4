package com.selneza.calender;

/** JSON input as a {@link TypeAdapterBase} reads it. */
public abstract class JsonReaderIn {
    public abstract void skipValue() throws CustomIOException;
}
