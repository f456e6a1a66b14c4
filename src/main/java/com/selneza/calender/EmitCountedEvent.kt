/*
 * Numbers an event from the scope's counter, records that number in latestEventN, emits the value
 * downstream and, when asked, logs it as a CollectionEvent.
 */
package com.selneza.calender

import kotlinx.coroutines.flow.FlowCollector

suspend fun emitCountedEvent(
    latestEventN: EventCounter,
    eventContext: FlowOwner,
    it: Any?,
    addToEvent: Boolean,
    pendingFlow: FlowCollector<Any?>,
) {
    val collectorScope = eventContext.getScope()
    val nextN = collectorScope.eventCounter.counter.incrementAndGet()
    latestEventN.value = nextN
    pendingFlow.emit(it)
    // For a null item, Kotlin's hashCode on a nullable value gives 0.
    if (addToEvent) {
        // Re-reads latestEventN.value after emit rather than using nextN.
        eventContext.events.add(CollectionEvent(it.hashCode(), latestEventN.value, it))
    }
}
