package com.selneza.calender;

/** A state of the data store, saved by the continuations across a suspension. */
public interface StoreState {
}
