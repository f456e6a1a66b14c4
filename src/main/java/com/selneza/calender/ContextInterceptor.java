package com.selneza.calender;

/** An element that intercepts continuations, stored under InterceptorKey. */
public interface ContextInterceptor extends ContextElement {
}
