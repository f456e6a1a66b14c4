package com.selneza.calender;

/** A factory that a {@link DelegatingTypeAdapter} looks past when it resolves its delegate. */
public interface SkipPastFactory extends TypeAdapterFactory {
}
