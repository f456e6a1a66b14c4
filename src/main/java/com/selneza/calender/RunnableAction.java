/*
 * Callback interface with one abstract method that takes no arguments and returns nothing.
 */
package com.selneza.calender;

public interface RunnableAction {
    void run();
}
