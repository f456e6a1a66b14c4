/*
 * Runs one deferred job chosen by opcode. It casts target and argument to whatever that opcode
 * needs, so the pair passed in must match the opcode or run throws a ClassCastException. The jobs
 * include: running work and then releasing a resource, logging an app-start trace, queueing
 * fragment effects, applying transition visibility, setting a deferred provider once, completing
 * Task sources with a result or an error, and finishing a scheduled job. The types after the class
 * are the shapes these jobs read and write. Shared fields such as DelegateFactory.delegate and
 * PendingList.values are changed while holding a lock on their holder.
 */
package com.selneza.calender

import android.app.job.JobParameters
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.graphics.Typeface
import android.os.StrictMode
import android.view.View
import android.view.ViewGroup
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.ForcedSender
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.android.gms.tasks.Tasks
import androidx.core.content.res.ResourcesCompat.FontCallback
import androidx.fragment.app.Fragment
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several deferred actions, selected by [opcode], on [target] and [argument].
 */
class TaskDispatcherLib(
    val opcode: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        // Opcodes 12, 14, 19 and 20, and any value outside 1 to 22, have no branch of their own.
        when(opcode) {
            1-> {
                val runnable = argument as Runnable
                val releasable = target as Releasable
                // release runs in finally, so the resource is freed even when the work throws.
                // That exception still reaches the caller of run.
                try {
                    runnable.run()
                } finally {
                    releasable.release()
                }
            }
            2-> {
                val trace = target as AppStartTrace
                // The session is fetched when run executes, not when the job is built, and it must
                // be a PerfSession.
                val session = (argument as SessionSource).session() as PerfSession
                trace.transportManager.log(session, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            3-> {
                val host: ActionHost = target as ActionHost
                val effect = argument as SpecialEffect
                // The effect does not run here. A DeferredAction of kind 0 that holds the effect
                // and the host is appended to the host's pending list.
                host.pendingActions.add(DeferredAction(0, effect, host))
            }
            4-> {
                val initializer = target as DelegateFactory
                val obj = argument as Initializer
                // The first call replaces UNINITIALIZED, so any later call fails here before it
                // touches the provider.
                if (initializer.delegate !== DelegateFactory.UNINITIALIZED) {
                    throw IllegalStateException("provide() can be called only once.")
                } else {
                    val factory: DeferredHandler?
                    synchronized(initializer) {
                        factory = initializer.provider
                        // The provider is taken and cleared under the lock, so only this first
                        // call hands it the value. It is invoked after the lock is released, so
                        // its work does not hold the monitor.
                        initializer.provider = null
                        initializer.delegate = obj
                    }
                    // A provider must already be set when this runs; if none is, the !! throws.
                    factory!!.apply(obj)
                }
            }
            5-> {
                val closure = target as PendingList
                val dec = argument as Initializer
                synchronized(closure) {
                    val value = closure.values
                    // While values is null, the initializer is queued in pending. Once the set
                    // exists, the initializer's value is fetched and added straight away, still
                    // inside the lock.
                    if (value == null) {
                        closure.pending.add(dec)
                    } else {
                        value.add(dec.get())
                    }
                }
            }
            // Clears the flag stored under the key in argument by writing false.
            6-> {
                (target as Preferences).putFlag(argument as String, java.lang.Boolean.FALSE)
            }
            7-> {
                val config = target as ThreadConfig
                // The priority and the StrictMode policy are set on the current thread before the
                // work runs, so the runnable runs under both. A null policy leaves the thread's
                // policy unchanged.
                android.os.Process.setThreadPriority(config.priority)
                val policy = config.policy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (argument as Runnable).run()
            }
            8-> {
                // target is filled in place with the view's hit rectangle.
                TouchAreaHelper.applyTouchArea(target as Rect, argument as View)
            }
            9-> {
                val holder = target as TransitionHolder
                val multiplexed = argument as ViewGroup
                // Each record's fragment view receives its final state. A record whose fragment
                // has no view is skipped.
                val iterator: Iterator<TransitionRecord> = holder.records.iterator()
                while (iterator.hasNext()) {
                    val value = iterator.next()
                    val fragmentTransition = value.fragmentRecord
                    val view = fragmentTransition.fragment.view
                    if (view != null) {
                        Interpolator.apply(fragmentTransition.finalState, view, multiplexed)
                    }
                }
            }
            10-> {
                val callable = target as Callable<*>
                val localTransform = (argument as CallbackHolder).callbackHolder as TaskCallback
                try {
                    // call runs on this thread, and its value goes to onResult. Any Exception goes
                    // to onError instead, including one thrown by onResult itself.
                    localTransform.onResult(callable.call())
                } catch (e: Exception) {
                    localTransform.onError(e)
                }
            }
            11-> {
                val closure = target as PrefsHolder
                val obj = argument as Context?
                if (closure.prefs == null && obj != null) {
                    closure.prefs = obj.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
                }
            }
            13-> {
                val taskCompletionSource = argument as TaskCompletionSource<Any?>
                val messaging = target as FirebaseMessaging
                try {
                    // Tasks.await blocks this thread until the token task ends, so this job cannot
                    // run on the main thread. A failure completes the source with that exception.
                    taskCompletionSource.setResult(Tasks.await(messaging.token))
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            15-> {
                val taskCompletionSource = argument as TaskCompletionSource<Any?>
                val supplier = target as Initializer
                try {
                    // The supplier's value, or the Exception it throws, completes the source.
                    taskCompletionSource.setResult(supplier.get())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            // false tells JobScheduler that the job is done and needs no reschedule.
            16-> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }
            17-> {
                val sendTask = target as SendTask
                try {
                    // A send failure is swallowed, so the latch is counted down in both cases and
                    // a thread waiting on it is released.
                    ForcedSender.sendBlocking(sendTask.transportContext, Priority.HIGHEST)
                } catch (e: Exception) {
                }
                (argument as CountDownLatch).countDown()
            }
            18-> {
                (target as FontCallback).onFontRetrieved(argument as Typeface)
            }
            21-> {
                // This works like opcode 1 with the roles swapped: target is the work and argument
                // is the releasable.
                val runnable = target as Runnable
                val runnableScheduledFutureI: Releasable = argument as Releasable
                try {
                    runnable.run()
                } finally {
                    runnableScheduledFutureI.release()
                }
            }
            22-> {
                val resultSender = target as ResultSender
                val resultPair = argument as ResultPair
                // The pair's two halves are passed as separate arguments.
                resultSender.sendResult(resultPair.first, resultPair.second)
            }
            else-> {
                // Every other opcode lands here.
                val listenerInfo = target as OwnerListArgs
                (listenerInfo.owner as ListConsumer).consume(
                    listenerInfo.name as String,
                    argument as MutableList<*>
                )
            }
        }
    }

    /**
     * Puts rect in target and view in argument for opcode 8. touchHelper is not stored.
     */
    constructor(touchHelper: TouchAreaHelper, view: View, rect: Rect) : this(8, rect, view)
}

/*
 * The parts TaskDispatcherLib's opcodes work with: releasable work, a fragment effects host and
 * transition records, a deferred provider, perf prefs and result senders.
 */

interface Releasable {
    fun release()
}

/** Builds the perf session a trace is logged with. */
interface SessionSource {
    fun session(): Any
}

interface PerfSession

interface SpecialEffect

/** A fragment effects controller: the actions it will run. */
interface ActionHost {
    /**
     * Opcode 3 appends to this list, so it must be mutable.
     */
    val pendingActions: MutableList<DeferredAction>
}

/**
 * Opcode 3 builds this with kind 0 and the host it is queued on.
 */
class DeferredAction(@JvmField val kind: Int, @JvmField val effect: SpecialEffect, @JvmField val host: ActionHost)

/** Receives the provider once it is set. */
interface DeferredHandler {
    fun apply(value: Initializer)
}

/** A provider set later, exactly once; until then the handler waits for it. */
class DelegateFactory {
    /**
     * Holds UNINITIALIZED until the first opcode-4 run stores the initializer. Opcode 4 tests for
     * it by identity.
     */
    @JvmField
    var delegate: Any? = UNINITIALIZED

    @JvmField
    var provider: DeferredHandler? = null

    companion object {
        /**
         * This is a fresh object, so no value from anywhere else is identical to it.
         */
        @JvmField
        val UNINITIALIZED = Any()
    }
}

/** A set whose members are queued as providers until the values are first asked for. */
class PendingList {
    /**
     * Null until the set is built. Opcode 5 reads it while holding a lock on this PendingList.
     */
    @JvmField
    var values: MutableSet<Any?>? = null

    /**
     * Holds the initializers that opcode 5 queued while values was null.
     */
    @JvmField
    val pending: MutableSet<Initializer> = HashSet()
}

interface Preferences {
    fun putFlag(key: String, value: Boolean)
}

/** The priority and StrictMode policy a worker thread runs with. */
class ThreadConfig(@JvmField val priority: Int, @JvmField val policy: StrictMode.ThreadPolicy?)

object TouchAreaHelper {
    /** Puts the view's hit rectangle into the rect. */
    fun applyTouchArea(rect: Rect, view: View) {
        // getHitRect gives the rectangle in the parent view's coordinates.
        view.getHitRect(rect)
    }
}

/** A transition's records: each one's operation, with its fragment and final state. */
class TransitionHolder(@JvmField val records: List<TransitionRecord>)

class TransitionRecord(@JvmField val fragmentRecord: FragmentRecord)

/**
 * finalState is a View visibility value, or a negative number to remove the view.
 */
class FragmentRecord(@JvmField val fragment: Fragment, @JvmField val finalState: Int)

object Interpolator {
    /** Applies the final visibility to the view; a negative state removes it from the container. */
    fun apply(state: Int, view: View, container: ViewGroup) {
        // For example, state View.GONE (8) sets the view's visibility, while state -1 removes the
        // view from its container.
        if (state < 0) {
            container.removeView(view)
        } else {
            view.visibility = state
        }
    }
}

interface TaskCallback {
    fun onResult(result: Any?)

    fun onError(e: Exception)
}

interface CallbackHolder {
    /**
     * Opcode 10 casts this to TaskCallback.
     */
    val callbackHolder: Any
}

class PrefsHolder {
    /**
     * Opcode 11 sets this from a Context. It stays null until a context is given.
     */
    @JvmField
    var prefs: SharedPreferences? = null
}

interface SendTask {
    /**
     * Opcode 17 passes this to ForcedSender.sendBlocking.
     */
    val transportContext: Any
}

interface ResultSender {
    fun sendResult(first: ResultPair.PrimaryResult, second: ResultPair.SecondaryResult)
}

/**
 * When the fallback opcode uses this, owner must be a ListConsumer and name a String.
 */
class OwnerListArgs(@JvmField val owner: Any, @JvmField val name: Any)

interface ListConsumer {
    fun consume(name: String, list: MutableList<*>)
}
