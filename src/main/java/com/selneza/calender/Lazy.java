/*
 * Exposes a value of type T through one no-argument getter, getValue.
 */
package com.selneza.calender;

public interface Lazy <T>  {
    T getValue();
}
