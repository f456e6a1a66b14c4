/*
 * Declares an empty interface with no members, usable only as a type marker.
 */
package com.selneza.calender;

public interface MarkerInterface2 {
}
