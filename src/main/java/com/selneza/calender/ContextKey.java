package com.selneza.calender;

/** Key of an element of an {@link ExecutionContext}. */
public interface ContextKey {
}
