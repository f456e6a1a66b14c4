/*
 * Tracks one waiter or handler that sits inside a job's state, and lets it take itself out again.
 * The node is both an incomplete state and a completion handler. `detachNode` re-reads the job
 * state in a loop. If the state is this node alone, it swaps in the empty active state. If the
 * state is a finishing state with a list, it unlinks through this node's next link. `job` must be
 * assigned before any method runs.
 */
package com.selneza.calender

abstract class AbstractJobNode() : LockFreeNode(), Incomplete, Finishing, CompletionHandler {
    override val isActive: Boolean = true
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so `detachNode`,
     * `getParent` and `toString` all depend on it being set.
     */
    lateinit var job: JobSupport
    
    override fun detachNode() {
        while (true) {
            val currentJobState = job.getState()
            when (currentJobState) {
                is AbstractJobNode -> {
                    // Only this node itself may be replaced by the empty state
                    if (currentJobState !== this) return
                    val emptyState = JobSupport.EMPTY_ACTIVE
                    do {
                        // The loop retries only while the state still holds this node; once
                        // another thread changes it, control falls back to the outer loop, which
                        // re-reads the state.
                        if (JobSupport.stateUpdater.compareAndSet(job, currentJobState, emptyState)) return
                    } while (JobSupport.stateUpdater.get(job) === currentJobState)
                }
                is Finishing -> {
                    val list = currentJobState.getList()
                    if (list == null) return

                    // Unlink this node from its list
                    while (true) {
                        // Despite its name, `removed` holds this node's successor. A Removed
                        // marker or a self-link means there is nothing left to unlink.
                        val removed = nextOrRemoved()
                        if (removed is Removed) {
                            return
                        } else if (removed === this) {
                            return
                        } else {
                            removed as LockFreeNode
                            var removedRef = LockFreeNode.removedRefUpdater.get(removed) as Removed?
                            if (removedRef == null) {
                                removedRef = Removed(removed)
                                // The wrapper is cached on the successor, so later attempts reuse
                                // the same Removed object.
                                LockFreeNode.removedRefUpdater.lazySet(removed, removedRef)
                            }
                            while (true) {
                                if (LockFreeNode.nextUpdater.compareAndSet(this, removed, removedRef)) {
                                    removed.helpRemove()
                                    return
                                }
                                // If the next link moved to another node, the inner loop breaks
                                // and the outer loop reads the new successor.
                                if (LockFreeNode.nextUpdater.get(this) !== removed) break
                            }
                        }
                    }
                }
                else -> {

                    // Any other state has no list holding this node, so there is nothing to
                    // detach.
                    return
                }
            }
        }
    }
    
    override fun getList(): NodeList? = null
    
    abstract fun onJobCancelled(cause: Throwable)
    
    open fun getParent(): ParentJob? {
        return job
    }
    
    /**
     * Returns a debug string representation.
     */
    override fun toString(): String = "${this::class.java.simpleName}@${AppUtils.identityHexString(this)}" + "[job@${AppUtils.identityHexString(job)}]"
}
