/*
 * Supplies a value of type T through one no-argument method, get.
 */
package com.selneza.calender;

 public interface Provider <T> {
    T get();
}
