package com.selneza.calender

import kotlinx.coroutines.CoroutineScope
import kotlin.concurrent.withLock

/** Builds the coroutine that reports the given tables as changed and then snapshots the registered observers. */
fun tableNotifyTask(tables: Array<String>, tracker: TableChangeTracker): suspend CoroutineScope.() -> Unit = {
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

/** The invalidation tracker's parts the task uses: its table notifier and observer registry. */
class TableChangeTracker(val notifier: Notifier, val registry: ObserverRegistry) {
    fun interface Notifier {
        fun notifyTables(tables: Set<String>)
    }

    class ObserverRegistry {
        val lock = java.util.concurrent.locks.ReentrantLock()
        val observers = LinkedHashMap<Any, Entry>()
    }

    class Entry(val observer: Any)
}
