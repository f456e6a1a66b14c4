package com.selneza.calender

suspend fun emitCountedEvent(
    latestEventN: EventCounter,
    eventContext: FlowOwner,
    it: Any?,
    addToEvent: Boolean,
    pendingFlow: Transformer2,
) {
    val collectorScope = eventContext.getScope()
    val nextN = collectorScope.eventCounter.counter.incrementAndGet()
    latestEventN.value = nextN
    pendingFlow.emit(it)
    if (addToEvent) {
        // Re-reads latestEventN.value after emit rather than using nextN.
        eventContext.events.add(CollectionEvent(it.hashCode(), latestEventN.value, it))
    }
}
