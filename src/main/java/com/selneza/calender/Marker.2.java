package com.selneza.calender;

/**
 * Declares no members; a type implements it only to be tagged.
 */
public interface Marker {
}
