/*
 * Pairs a data source with a data sink; being final and declaring no methods, it depends on its
 * three interfaces requiring none.
 */
package com.selneza.calender;

public final class ResourcePair implements DrawMarker, EventClickListener, SourceObserver {
    public final DataSource sourceRef;
    public final DataSink targetRef;

    public ResourcePair(DataSource source, DataSink output) {
        sourceRef = source;
        targetRef = output;
    }

    public interface DataSource {}

    public interface DataSink {}
}
