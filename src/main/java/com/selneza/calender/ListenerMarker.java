/*
 * Declares an empty marker interface; implementing it adds no methods.
 */
package com.selneza.calender;

public interface ListenerMarker {
}
