/*
 * Runs one read-transform-write cycle on a FlowOwner: it reads the current data, applies the
 * transform on the given context, checks that the old value was not mutated, and writes only a
 * changed result.
 */
package com.selneza.calender

import kotlinx.coroutines.withContext

class DataStoreUpdater(
    private val dataStore: FlowOwner,
    private val transformContext: TaskContext,
    private val transform: suspend (Any?) -> Any?
) {

    suspend fun run(): Any? {
        val currentData = dataStore.readCurrentData(true)
        val updatedValue = withContext(transformContext) { transform(currentData.value) }

        // The value read before the transform must not have been mutated in place
        val preupdateValue = currentData.value
        val expectedHashCode = currentData.storedHash
        val actualHashCode = if (preupdateValue != null) {
            preupdateValue.hashCode()
        } else {
            0
        }

        // A null value counts as hash 0, so a null read passes only when storedHash is 0.
        if (actualHashCode != expectedHashCode) {
            throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
        }
        // Equal values skip the write.
        if (preupdateValue == updatedValue) {
            return updatedValue
        }
        dataStore.writeValue(updatedValue, true)
        return updatedValue
    }
}
