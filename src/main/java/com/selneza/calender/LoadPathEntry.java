/*
 * Pairs a source Key with the DataFetcher that loads it. The constructor rejects a null key or
 * fetcher through Preconditions, and it always leaves the decoder list empty.
 */
package com.selneza.calender;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.Preconditions;
import java.util.Collections;
import java.util.List;

public final class LoadPathEntry {
    public final List decoders;
    public final DataFetcher fetcher;
    public final Key provider;

    public LoadPathEntry(Key dataProvider, DataFetcher dataFetcher) {
        List emptyList = Collections.emptyList();
        Preconditions.checkNotNull(dataProvider, "Argument must not be null");
        this.provider = dataProvider;
        Preconditions.checkNotNull(emptyList, "Argument must not be null");
        // Collections.emptyList is immutable, so decoders cannot be added later.
        this.decoders = emptyList;
        Preconditions.checkNotNull(dataFetcher, "Argument must not be null");
        this.fetcher = dataFetcher;
    }
}
