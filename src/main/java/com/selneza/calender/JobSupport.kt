package com.selneza.calender

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** A job whose state is changed atomically through [stateUpdater]; it starts in [EMPTY_ACTIVE]. */
open class JobSupport : ParentJob {
    @Volatile
    @JvmField
    var _state: Any? = EMPTY_ACTIVE

    fun getState(): Any? = _state

    companion object {
        /** The state of an active job with no nodes. */
        @JvmField
        val EMPTY_ACTIVE: Any = Any()

        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<JobSupport, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport::class.java, Any::class.java, "_state")
    }
}
