/*
 * Runs repository.collectChanges() in a new transaction, returning an empty set if a transaction
 * is already open or an SQLException is thrown.
 */
package com.selneza.calender

import android.database.SQLException

suspend fun checkInvalidatedTables(repository: HolidayRepository, connection: DatabaseConnection): Set<Any> {
    if (connection.inTransaction()) {
        return emptySet()
    }

    return try {
        connection.withTransaction { repository.collectChanges() }
    } catch (e: SQLException) {
        emptySet()
    }
}
