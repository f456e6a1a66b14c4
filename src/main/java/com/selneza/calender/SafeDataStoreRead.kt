package com.selneza.calender

class SafeDataStoreRead(
    private val dataStore: FlowOwner
) {

    /**
     * Any read exception becomes a ReadFailure carrying the retry count instead of propagating.
     */
    suspend fun read(): ReadResult {
        val state: DataState = try {
            dataStore.readCurrentData(true)
        } catch (exception: Throwable) {

            val retryCount = dataStore.getStateScope().awaitRetries()
            ReadFailure(exception, retryCount)
        }
        return ReadResult(state, true)
    }
}

/** A state of the store's data: a value read (StoredValue) or a failed read (ReadFailure). */
abstract class DataState

class ReadFailure(val exception: Throwable, val retryCount: Int) : DataState()

class ReadResult(val state: DataState, val isActive: Boolean)

interface StateScope {
    /** Waits for the store's pending read retries and returns how many there were. */
    suspend fun awaitRetries(): Int
}
