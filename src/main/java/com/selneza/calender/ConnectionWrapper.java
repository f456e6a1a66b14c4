package com.selneza.calender;

/** The database connection that a {@link ConnectionWrapperElement} carries in a coroutine context. */
public interface ConnectionWrapper {
}
