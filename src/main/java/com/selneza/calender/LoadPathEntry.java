package com.selneza.calender;

import java.util.Collections;
import java.util.List;

/**
 * Holds a data provider and a fetcher; decoders are always the empty list, and a null provider or
 * fetcher is rejected.
 */
public final class LoadPathEntry {
    public final List decoders;
    public final DataFetcher fetcher;
    public final DataProvider provider;

    public LoadPathEntry(DataProvider dataProvider, DataFetcher dataFetcher) {
        List emptyList = Collections.emptyList();
        CursorCloser.checkNotNull(dataProvider, "Argument must not be null");
        this.provider = dataProvider;
        CursorCloser.checkNotNull(emptyList, "Argument must not be null");
        this.decoders = emptyList;
        CursorCloser.checkNotNull(dataFetcher, "Argument must not be null");
        this.fetcher = dataFetcher;
    }
}
