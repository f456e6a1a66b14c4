package com.selneza.calender

import kotlin.concurrent.withLock

/** Builds the coroutine that reports the given tables as changed and then snapshots the registered observers. */
fun tableNotifyTask(tables: Array<String>, tracker: TableChangeTracker): suspend TaskScope.() -> Unit = {
    val tableSet = setOf(*tables)
    tracker.notifier.notifyTables(tableSet)
    val registry = tracker.registry
    val snapshot = registry.lock.withLock {
        // The copy is taken under the lock, so the loop below runs without holding it.
        registry.observers.values.toList()
    }
    for (entry in snapshot) {
        entry.observer
    }
}
