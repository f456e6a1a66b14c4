/*
 * Declares no methods; implementing it only tags a class with this type.
 */
package com.selneza.calender;

public interface EventLongPressListener {
}
