package com.selneza.calender;

/**
 * Every implementation must also be closable through AutoCloseable.
 */
public interface SuspendFunction extends AutoCloseable {
    Object invokeWith(FoldOperation fold, Continuation2 continuation2);
}
