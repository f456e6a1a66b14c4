/*
 * Hands the event unchanged to eventContext.dispatch and finishes once that call returns.
 */
package com.selneza.calender

suspend fun forwardingSuspendLambda(eventContext: FlowOwner, it: Event) {
    eventContext.dispatch(it)
}
