/*
 * A marker interface that declares no methods and serves only as a type.
 */
package com.selneza.calender;

public interface EventClickListener {
}
