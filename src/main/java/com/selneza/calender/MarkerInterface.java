/*
 * Declares no methods, so implementing it only marks a class as this type.
 */
package com.selneza.calender;

public interface MarkerInterface {
}
