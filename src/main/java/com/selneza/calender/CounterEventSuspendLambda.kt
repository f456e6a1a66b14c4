package com.selneza.calender

import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicInteger

suspend fun counterEventSuspendLambda(
    latestEventN: EventCounter,
    eventContext: FlowOwner,
    it: Any?,
    addToEvent: Boolean,
    pendingFlow: FlowCollector<Any?>,
) {
    val collectorScope = eventContext.getScope()
    // The cast throws ClassCastException unless counter is an AtomicInteger.
    val nextN = (collectorScope.counterHolder.counter as AtomicInteger).incrementAndGet()
    latestEventN.value = nextN
    pendingFlow.emit(it)
    if (addToEvent) {
        // Re-reads latestEventN.value after emit rather than using nextN.
        eventContext.events.add(CollectionEvent(it.hashCode(), latestEventN.value, it))
    }
}
