package com.selneza.calender

/** A suspend lambda of the given arity; completion is told its result. */
abstract class SuspendLambda(val arity: Int, val completion: Continuation?) : Continuation {
    /** A fresh instance bound to value and completion. */
    abstract fun create(value: Any?, completion: Continuation?): Continuation

    /** Runs the body with the result it was resumed with. */
    abstract fun invokeSuspend(result: Any?): Any?

    /** Throws the failure that a resumed result carries, if it carries one. */
    protected fun throwOnFailure(result: Any?) {
        if (result is Throwable) throw result
    }
}
