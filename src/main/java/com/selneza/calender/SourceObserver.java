package com.selneza.calender;

/** Marker of a source's observer (ResourcePair). */
public interface SourceObserver {
}
