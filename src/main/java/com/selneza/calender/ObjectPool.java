/*
 * Pool contract: acquire hands out an instance and release takes one back, returning a boolean.
 */
package com.selneza.calender;

public interface ObjectPool {
    boolean release(Object instance);

    Object acquire();
}
