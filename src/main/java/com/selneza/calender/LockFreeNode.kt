package com.selneza.calender

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A node of a lock-free singly linked list. next holds the next node, or a [Removed] marker once
 * this node is deleted; removedRef caches that marker.
 */
open class LockFreeNode {
    @Volatile
    @JvmField
    var next: Any? = this

    @Volatile
    @JvmField
    var removedRef: Removed? = null

    fun nextOrRemoved(): Any? = next

    /**
     * Finishes the unlink of a node whose next is a [Removed] marker. The list keeps no back links,
     * so readers skip marked nodes and nothing more is done here.
     */
    open fun helpRemove() {
    }

    companion object {
        @JvmField
        val nextUpdater: AtomicReferenceFieldUpdater<LockFreeNode, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeNode::class.java, Any::class.java, "next")

        @JvmField
        val removedRefUpdater: AtomicReferenceFieldUpdater<LockFreeNode, Removed?> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeNode::class.java, Removed::class.java, "removedRef")
    }
}
