package com.selneza.calender

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.preference.PreferenceManager
import android.util.Pair
import android.webkit.WebView
import com.selneza.calender.activity.HolidayCountryActivity
import com.selneza.calender.activity.MainActivity
import com.selneza.calender.model.CountryModel
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.CancellationException
import java.util.concurrent.locks.LockSupport
import java.util.logging.Level
import java.util.logging.Logger
import com.selneza.calender.AppUtils.Companion.identityHexString
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * The library members of AppUtils (coroutine, channel, Room and AbstractFuture internals that no
 * app code reaches), moved here verbatim; held back from the build.
 */
abstract class AppUtilsLib {

    companion object {
         val EMPTY: QueueNode = QueueNode(
            null,
            null,
            null
        )

         var sharedHolder: QueueNode?=null

        suspend fun runAndCleanUp(items: List<Any?>, runner: InitializerRunner) {
            val cleanUps = ArrayList<suspend () -> Unit>()
            runner.runBlock(CleanUpCollector(items, cleanUps, null))
            // Every clean-up runs; the first failure is thrown with the later ones suppressed
            var cleanUpFailure: Throwable? = null
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    val failure = cleanUpFailure
                    if (failure == null) {
                        cleanUpFailure = e
                    } else {
                        failure.addSuppressed(e)
                    }
                }
            }
            cleanUpFailure?.let { throw it }
        }

        fun launchInScope(
            scope: kotlinx.coroutines.CoroutineScope,
            coroutineScope: Function2Lambda
        ): Coroutine {
            val coroutineContext = ContextUtils.newContext(scope, EmptyContext.INSTANCE)
            // Differs from launchWithContext only in the third constructor argument.
            val deferredCoroutine = Coroutine(coroutineContext, true, 0)
            deferredCoroutine.start(1, deferredCoroutine, coroutineScope)
            return deferredCoroutine
        }

        fun launchWithContext(
            scope: LaunchScope,
            context: BaseContext = EmptyContext.INSTANCE,
            coroutineScope: Function2Lambda
        ): Coroutine {
            val coroutineContext = ContextUtils.newContext(scope, context)
            val coroutine = Coroutine(coroutineContext, true, 1)
            coroutine.start(1, coroutine, coroutineScope)
            return coroutine
        }

        fun withContextSwitch(
            context: TaskContext,
            coroutineScope: Function2Lambda,
            cont: Continuation
        ): Any? {
            val oldContext = cont.context
            // A context with no copyable elements can be merged with a plain plus. Otherwise
            // foldContexts has to merge it.
            val newContext2 = if (!(context.fold(false, CopyableElementCheck.INSTANCE) as Boolean)) {
                oldContext.plus(context)
            } else {
                ContextUtils.foldContexts(oldContext, context, false)
            }
            // An inactive Job in the merged context fails the call before the block starts.
            val job = newContext2.get(JobKey.KEY) as Job?
            if (job != null && !job.isActive()) {
                throw (job as JobImpl).getCancellationException()
            }
            // The merged context is identical to the caller's, so the block runs in place with no
            // dispatch and no thread-context change.
            if (newContext2 === oldContext) {
                val stackFrame = ScopedCoroutine(cont, newContext2)
                return ScopeEdge.startUndispatched(stackFrame, stackFrame, coroutineScope)
            }
            val key = ContinuationInterceptor.Key
            if (newContext2.get(key) != oldContext.get(key)) {
                // Another dispatcher: start the block there and suspend unless it already finished
                val dispatched = DispatchedScopeCoroutine(cont, newContext2)
                ExceptionFormatter.startCancellable(coroutineScope, dispatched, dispatched)
                val updater = DispatchedScopeCoroutine.DECISION_UPDATER
                // The decision field moves from 0 (undecided) to 1 (suspended) by compare-and-set
                // here, or to 2 when the block resumes first. Reading 2 means the result is
                // already in, so it is returned, or its failure rethrown, without suspending. Any
                // other non-zero value means this coroutine already suspended once.
                do {
                    val decision = updater.get(dispatched)
                    if (decision != 0) {
                        if (decision != 2) {
                            throw IllegalStateException("Already suspended")
                        }
                        val state = StateUtils.unboxState(dispatched.currentState())
                        if (state is FailedState) {
                            throw state.cause
                        }
                        return state
                    }
                } while (!updater.compareAndSet(dispatched, 0, 1))
                return CoroutineState.COROUTINE_SUSPENDED
            }
            // The dispatcher is the same but other elements differ, so the block starts on this
            // thread under the new thread context. The finally restores the old thread context
            // whether the block returns, suspends or throws.
            val undispatched = ThreadContextCoroutine(newContext2, cont)
            val threadContext = undispatched.context
            val oldValue = ThreadContextUtils.updateThreadContext(threadContext, null)
            try {
                return ScopeEdge.startUndispatched(undispatched, undispatched, coroutineScope)
            } finally {
                ThreadContextUtils.restoreThreadContext(threadContext, oldValue)
            }
        }

        fun buildDatabase(
            context: Context,
            klass: Class<*>,
            name: String?
        ): DatabaseBuilder {
            if (StringMatcher.isEmptyOrNull(name)) {
                throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            // ":memory:" is SQLite's reserved name for an in-memory database, so it cannot be used
            // as a file name.
            if (name == ":memory:") {
                throw IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            return DatabaseBuilder(context, klass, name)
        }

        /**
         * If toString throws, the result falls back to class name plus identity hash, for example
         * "Foo@1b6d3586".
         */
        fun safeToString(obj: ContinuationBase): String {
            if (obj is SafeValue) {
                return obj.toString()
            }
            val result: Any = try {
                obj.toString() + "@" + identityHexString(obj)
            } catch (e2: Throwable) {
                ExceptionFormatter.createFailure(e2)
            }
            return if (ResultUtils.exceptionOrNull(result) != null) {
                obj.javaClass.getName() + "@" + identityHexString(obj)
            } else {
                result as String
            }
        }

        suspend fun emitAllFromChannel(
            collector: ValueCollector,
            channel: ProducerChannel,
            consume: Boolean
        ) {
            // A collector that already failed rethrows its error before the channel is read.
            if (collector is FailedCollector) {
                throw collector.error
            }
            try {
                val iterator = ChannelCoreIterator(channel.core)
                while (iterator.hasNext()) {
                    val element = iterator.pendingResult
                    if (element === ChannelSymbols.NOT_READY) {
                        throw IllegalStateException("`hasNext()` has not been invoked")
                    }
                    // The pending slot is reset so that the next hasNext() fetches a fresh element
                    // instead of reusing this one.
                    iterator.pendingResult = ChannelSymbols.NOT_READY
                    if (element === ChannelSymbols.CLOSED) {
                        throw iterator.core.closedReceiveException()
                    }
                    collector.emit(element)
                }
            } catch (th: Throwable) {
                // With consume set, a failure cancels the channel first. A CancellationException
                // is used as is, and any other failure is wrapped as its cause. The original
                // throwable is then rethrown.
                if (consume) {
                    val cancellation = th as? CancellationException
                        ?: CancellationException("Channel was consumed, consumer had failed").apply {
                            initCause(th)
                        }
                    channel.cancel(cancellation)
                }
                throw th
            }
            // After normal completion, a consumed channel is cancelled without a cause.
            if (consume) {
                channel.cancel(null)
            }
        }

        fun runBlockingCoroutine(
            context: TaskContext,
            coroutineScope: Function2Lambda
        ): Any? {

            val currentThread: Thread = Thread.currentThread()
            var coroutineContext: CoroutineContext
            val key = ContinuationInterceptor.Key
            val interceptor = context.get(key) as InterceptorElement?
            val eventLoop: EventLoopHolder?
            if (interceptor == null) {
                eventLoop = ThreadLocalEventLoop.currentEventLoop()
                coroutineContext = ContextUtils.foldContexts(EmptyContext.INSTANCE, context.plus(eventLoop), true)
            } else {
                eventLoop = ThreadLocalEventLoop.threadLocal.get() as EventLoopHolder?
                coroutineContext = ContextUtils.foldContexts(EmptyContext.INSTANCE, context, true)
            }
            val defaultDispatcher = DispatcherDefaults.DEFAULT
            // A context that still has no dispatcher gets the default one.
            if (coroutineContext !== defaultDispatcher && coroutineContext.get(key) == null) {
                coroutineContext = coroutineContext.plus(defaultDispatcher)
            }

            val blockingCoroutine = BlockingCoroutine(coroutineContext, currentThread, eventLoop)
            blockingCoroutine.start(1, blockingCoroutine, coroutineScope)
            val eventLoop2: EventLoopHolder? = blockingCoroutine.eventLoop
            // The use count is raised for the whole wait and lowered in the finally, even when the
            // wait throws.
            eventLoop2?.incrementUseCount(false)
            try {
                // Run queued events and park until the coroutine completes
                while (true) {
                    // Thread.interrupted() also clears the flag. The coroutine is cancelled with
                    // the same InterruptedException that is then thrown.
                    if (Thread.interrupted()) {
                        val interruptedException = InterruptedException()
                        blockingCoroutine.cancelWithCause(interruptedException)
                        throw interruptedException
                    }
                    // Without an event loop there is nothing to process, so the thread parks with
                    // no timeout until the coroutine completes.
                    val parkNanos = eventLoop2?.processNextEvent() ?: Long.MAX_VALUE
                    // Completion is checked after each event and before parking, so a coroutine
                    // that finished during the event never causes a park.
                    if (blockingCoroutine.currentState() !is Incomplete) {
                        break
                    }
                    LockSupport.parkNanos(blockingCoroutine, parkNanos)
                }
            } finally {
                eventLoop2?.decrementUseCount(false)
            }
            // A failed state is rethrown as its cause. Any other final state is returned unboxed.
            val finalResult = StateUtils.unboxState(blockingCoroutine.currentState())
            val failedState = finalResult as? FailedState
            if (failedState != null) {
                throw failedState.cause
            }
            return finalResult
        }
    }

    abstract fun compareAndSetListeners(owner: FutureState?, expect: ListenerEntry?, update: ListenerEntry?): Boolean
    abstract fun compareAndSetItem(owner: FutureState?, expect: Any?, update: Any?): Boolean
    abstract fun compareAndSetWaiters(owner: FutureState?, expect: WaiterEntry?, update: WaiterEntry?): Boolean
    abstract fun onResult(result: TaskResult?)
    abstract fun setWaiterThread(waiter: WaiterEntry?, thread: Thread?)
    abstract fun insertAfter(waiter: WaiterEntry?, next: WaiterEntry?)
}
