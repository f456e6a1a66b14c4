package com.selneza.calender;

import kotlin.coroutines.CoroutineContext;

/** The coroutine context that the sessions' and the data store's work runs in. */
public interface TaskContext extends CoroutineContext {
}
