package com.selneza.calender;

/**
 * This interface declares no members, so implementing it adds no behaviour.
 * Declares no members; a type implements it only to be tagged.
 */
public interface Marker {}
