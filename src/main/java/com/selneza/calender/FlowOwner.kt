package com.selneza.calender

/** The collecting side of a flow, as the flow lambdas and [DataStoreUpdater] use it. */
interface FlowOwner {
    val events: MutableList<CollectionEvent>

    fun getScope(): CounterScope

    suspend fun dispatch(event: Event)

    /** The current data with the hash it had when read. */
    suspend fun readCurrentData(init: Boolean): StoredValue

    suspend fun writeValue(value: Any?, notify: Boolean)

    /** The scope of the store's state, which counts read retries. */
    fun getStateScope(): StateScope
}
