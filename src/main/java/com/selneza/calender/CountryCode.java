package com.selneza.calender;

/** A country code that a {@link CountryListHolder} builds an entry from. */
public interface CountryCode {
}
