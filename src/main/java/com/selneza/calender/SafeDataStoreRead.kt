package com.selneza.calender

class SafeDataStoreRead(
    private val dataStore: FlowOwner
) {

    /**
     * Any read exception becomes a ReadFailure carrying the retry count instead of propagating.
     */
    suspend fun read(): ReadResult {
        val state: IntPair = try {
            dataStore.readCurrentData(true)
        } catch (exception: Throwable) {

            val retryCount = dataStore.getStateScope().awaitRetries()
            ReadFailure(exception, retryCount)
        }
        return ReadResult(state, true)
    }
}
