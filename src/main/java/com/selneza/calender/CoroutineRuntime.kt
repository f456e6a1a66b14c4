package com.selneza.calender

import android.content.Context
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ThreadContextElement
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/*
 * What AppUtils's coroutine, channel, Room and AbstractFuture members work with: a small coroutine
 * runtime (launch, withContext, runBlocking), a channel reader, Room's builder arguments and
 * AbstractFuture's entry types. Where kotlinx-coroutines or kotlin has the part, it is used.
 */

/** The context of a suspended caller. */
@Suppress("UNCHECKED_CAST")
val Continuation.context: CoroutineContext
    get() = (this as kotlin.coroutines.Continuation<Any?>).context

/** A node of a waiter queue. */
class QueueNode(@JvmField val value: Any?, @JvmField val next: QueueNode?, @JvmField val thread: Thread?)

/** Runs the initializers' block; the block adds its clean-ups to the collector. */
interface InitializerRunner {
    suspend fun runBlock(collector: CleanUpCollector)
}

class CleanUpCollector(
    @JvmField val items: List<Any?>,
    @JvmField val cleanUps: MutableList<suspend () -> Unit>,
    @JvmField val continuation: Any?
)

/** A completed-with-failure state. */
class FailedState(@JvmField val cause: Throwable)

/** A coroutine: runs its block with itself as the continuation and keeps the final state. */
open class CoroutineBase(final override val context: CoroutineContext) : kotlin.coroutines.Continuation<Any?> {
    @Volatile
    private var state: Any? = Running

    fun currentState(): Any? = state

    fun start(mode: Int, receiver: Any?, block: Function2<Any?, Any?, Any?>) {
        val result = try {
            block.invoke(receiver, this)
        } catch (e: Throwable) {
            FailedState(e)
        }
        if (result !== COROUTINE_SUSPENDED) {
            complete(result)
        }
    }

    override fun resumeWith(result: Result<Any?>) {
        complete(result.exceptionOrNull()?.let { FailedState(it) } ?: result.getOrNull())
    }

    fun complete(value: Any?) {
        state = value
        onCompleted(value)
    }

    protected open fun onCompleted(value: Any?) {
    }

    private object Running : Incomplete {
        override val isActive: Boolean
            get() = true

        override fun getList(): NodeList? = null
    }
}

class Coroutine(context: CoroutineContext, @JvmField val active: Boolean, @JvmField val mode: Int) : CoroutineBase(context)

/** A coroutine whose result goes back to the suspended caller. */
open class ScopedCoroutine(@JvmField val caller: Continuation, context: CoroutineContext) : CoroutineBase(context) {
    @Suppress("UNCHECKED_CAST")
    override fun onCompleted(value: Any?) {
        val continuation = caller as kotlin.coroutines.Continuation<Any?>
        if (value is FailedState) {
            continuation.resumeWith(Result.failure(value.cause))
        } else {
            continuation.resumeWith(Result.success(value))
        }
    }
}

class ThreadContextCoroutine(context: CoroutineContext, caller: Continuation) : ScopedCoroutine(caller, context)

/** Runs on another dispatcher; decision 0 undecided, 1 caller suspended, 2 result came first. */
class DispatchedScopeCoroutine(caller: Continuation, context: CoroutineContext) : ScopedCoroutine(caller, context) {
    @Volatile
    @JvmField
    var decision: Int = 0

    override fun onCompleted(value: Any?) {
        if (!DECISION_UPDATER.compareAndSet(this, 0, 2)) {
            super.onCompleted(value)
        }
    }

    companion object {
        @JvmField
        val DECISION_UPDATER: AtomicIntegerFieldUpdater<DispatchedScopeCoroutine> =
            AtomicIntegerFieldUpdater.newUpdater(DispatchedScopeCoroutine::class.java, "decision")
    }
}

/** runBlocking's coroutine: wakes the blocked thread when it completes. */
class BlockingCoroutine(
    context: CoroutineContext,
    @JvmField val blockedThread: Thread,
    @JvmField val eventLoop: EventLoopHolder?
) : CoroutineBase(context) {
    fun cancelWithCause(cause: Throwable) {
        if (currentState() is Incomplete) {
            complete(FailedState(cause))
        }
    }

    override fun onCompleted(value: Any?) {
        if (Thread.currentThread() != blockedThread) {
            LockSupport.unpark(blockedThread)
        }
    }
}

object ContextUtils {
    fun newContext(scope: CoroutineScope, context: Any): CoroutineContext =
        foldContexts(scope.coroutineContext, context, true)

    fun foldContexts(base: Any, added: Any, isNewCoroutine: Boolean): CoroutineContext =
        asCoroutineContext(base) + asCoroutineContext(added)

    private fun asCoroutineContext(context: Any): CoroutineContext =
        context as? CoroutineContext ?: EmptyCoroutineContext
}

object CopyableElementCheck {
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class, kotlinx.coroutines.DelicateCoroutinesApi::class)
    @JvmField
    val INSTANCE: (Boolean, CoroutineContext.Element) -> Boolean =
        { found, element -> found || element is CopyableThreadContextElement<*> }
}

interface Job : CoroutineContext.Element {
    fun isActive(): Boolean
}

object JobKey {
    @JvmField
    val KEY: CoroutineContext.Key<Job> = object : CoroutineContext.Key<Job> {}
}

abstract class JobImpl : Job {
    abstract fun getCancellationException(): CancellationException
}

object ScopeEdge {
    /** Runs the block on this thread; returns its result or COROUTINE_SUSPENDED. */
    fun startUndispatched(completion: CoroutineBase, receiver: Any?, block: Function2<Any?, Any?, Any?>): Any? {
        val result = try {
            block.invoke(receiver, completion)
        } catch (e: Throwable) {
            FailedState(e)
        }
        if (result is FailedState) {
            throw result.cause
        }
        return result
    }
}

object ExceptionFormatter {
    fun createFailure(e: Throwable): Any = FailedState(e)

    /** Starts the block on the completion's dispatcher. */
    fun startCancellable(block: Function2<Any?, Any?, Any?>, receiver: Any?, completion: CoroutineBase) {
        val task = Runnable { completion.start(0, receiver, block) }
        val dispatcher = completion.context[ContinuationInterceptor] as? CoroutineDispatcher
        if (dispatcher != null) {
            dispatcher.dispatch(completion.context, task)
        } else {
            task.run()
        }
    }
}

object StateUtils {
    fun unboxState(state: Any?): Any? = state
}

object ResultUtils {
    fun exceptionOrNull(result: Any?): Throwable? = (result as? FailedState)?.cause
}

object CoroutineState {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

object ThreadContextUtils {
    /** Installs the context's thread-context elements; returns their old values. */
    @Suppress("UNCHECKED_CAST")
    fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? =
        context.fold(ArrayList<Pair<ThreadContextElement<Any?>, Any?>>()) { olds, element ->
            if (element is ThreadContextElement<*>) {
                val threadElement = element as ThreadContextElement<Any?>
                olds.add(threadElement to threadElement.updateThreadContext(context))
            }
            olds
        }

    @Suppress("UNCHECKED_CAST")
    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        for ((element, old) in (oldState as List<Pair<ThreadContextElement<Any?>, Any?>>).asReversed()) {
            element.restoreThreadContext(context, old)
        }
    }
}

class DatabaseBuilder(@JvmField val context: Context, @JvmField val klass: Class<*>, @JvmField val name: String?)

object StringMatcher {
    fun isEmptyOrNull(text: String?): Boolean = text.isNullOrBlank()
}

/** A value whose toString can be trusted. */
interface SafeValue

/** A collector that already failed. */
class FailedCollector(@JvmField val error: Throwable) : ValueCollector {
    override suspend fun emit(value: Any?) {
        throw error
    }
}

interface ChannelCore {
    /** The next element, or ChannelSymbols.CLOSED once the channel is closed. */
    suspend fun receiveOrClosed(): Any?

    fun closedReceiveException(): Throwable
}

interface ProducerChannel {
    val core: ChannelCore

    fun cancel(cause: CancellationException?)
}

class ChannelCoreIterator(@JvmField val core: ChannelCore) {
    @JvmField
    var pendingResult: Any? = ChannelSymbols.NOT_READY

    suspend fun hasNext(): Boolean {
        val result = core.receiveOrClosed()
        pendingResult = result
        return result !== ChannelSymbols.CLOSED
    }
}

object ChannelSymbols {
    @JvmField
    val NOT_READY = Any()

    @JvmField
    val CLOSED = Any()
}

/** A thread's event loop: runs the tasks dispatched to it while its thread blocks. */
class EventLoopHolder : CoroutineDispatcher() {
    private val thread = Thread.currentThread()
    private val queue = ConcurrentLinkedQueue<Runnable>()
    private var useCount = 0L

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        LockSupport.unpark(thread)
    }

    /** Runs one queued task; returns how long to park before the next (0 when one ran). */
    fun processNextEvent(): Long {
        val task = queue.poll() ?: return Long.MAX_VALUE
        task.run()
        return 0L
    }

    fun incrementUseCount(unconfined: Boolean) {
        useCount++
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount--
    }
}

object ThreadLocalEventLoop {
    @JvmField
    val threadLocal = ThreadLocal<EventLoopHolder?>()

    fun currentEventLoop(): EventLoopHolder =
        threadLocal.get() ?: EventLoopHolder().also { threadLocal.set(it) }
}

object DispatcherDefaults {
    @JvmField
    val DEFAULT: CoroutineContext = Dispatchers.Default
}

/** AbstractFuture's state, listener and waiter entries, and a task's result. */
interface FutureState

interface ListenerEntry

interface WaiterEntry

interface TaskResult
