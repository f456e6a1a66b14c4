package com.selneza.calender

/** A computation waiting for a result, as [SuspendLambda] chains them. */
interface Continuation
