/*
 * Single-method interface that maps one stack trace array to another.
 */
package com.selneza.calender;

public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] stackTraceElementArr);
}
