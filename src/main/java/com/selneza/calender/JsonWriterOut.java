package com.selneza.calender;

import java.io.IOException;

/** JSON output as a {@link TypeAdapterBase} writes it. */
public abstract class JsonWriterOut {
    public abstract JsonWriterOut nullValue() throws IOException;
}
