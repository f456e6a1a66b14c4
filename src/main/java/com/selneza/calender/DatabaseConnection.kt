package com.selneza.calender

/** A database connection that can run a block in one transaction. */
interface DatabaseConnection {
    fun inTransaction(): Boolean

    suspend fun <T> withTransaction(block: suspend () -> T): T
}
