package com.selneza.calender;

import java.util.ArrayList;
import java.util.List;

/** Collects the entries built from country codes (see {@link CountryEntryTask}). */
public abstract class CountryListHolder {
    public final List<CountryEntry> entries = new ArrayList<>();

    /** Returns the entry for code, or null when there is none. */
    public abstract CountryEntry buildEntry(CountryCode code);
}
