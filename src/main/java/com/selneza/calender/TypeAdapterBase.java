/*
 * Subclasses supply both directions: read pulls one value from a JsonReaderIn and returns it as an
 * Object, write sends one to a JsonWriterOut.
 */
package com.selneza.calender;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/** Reads and writes one type as JSON. */
public abstract class TypeAdapterBase {
    public abstract Object read(JsonReaderIn in) throws CustomIOException, MalformedURLException, UnknownHostException;

    public abstract void write(JsonWriterOut out, Object value) throws IOException;
}
