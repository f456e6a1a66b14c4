// Stand-in for Google's datatransport Transformer (the transport library is not served): turns an
// event payload into the bytes a transport sends.
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T input);
}
