/*
 * An interface with no members, so implementing it adds only a type.
 */
package com.selneza.calender;

public interface EmptyMarker {
}
