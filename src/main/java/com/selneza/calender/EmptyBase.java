/*
 * An abstract class with no members, usable only as a base type.
 */
package com.selneza.calender;

public abstract class EmptyBase {
}
