package com.selneza.calender;

/** A calendar system, the source of the fields of a partial or a parse. */
public interface ZoneContext {
}
