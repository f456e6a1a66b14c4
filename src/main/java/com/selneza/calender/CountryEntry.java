package com.selneza.calender;

/** An entry of a {@link CountryListHolder}. */
public interface CountryEntry {
}
