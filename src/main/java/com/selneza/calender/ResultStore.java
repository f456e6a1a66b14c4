package com.selneza.calender;

/** Store of results that a {@link KeyRegistry} tracks keys against. */
public interface ResultStore {
}
