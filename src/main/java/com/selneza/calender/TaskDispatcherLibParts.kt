package com.selneza.calender

import android.content.SharedPreferences
import android.graphics.Rect
import android.os.StrictMode
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/*
 * The library-only parts TaskDispatcherLib's opcodes work with: releasable work, a fragment
 * effects host and transition records, a deferred provider, perf prefs and result senders.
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
    val pendingActions: MutableList<DeferredAction>
}

class DeferredAction(@JvmField val kind: Int, @JvmField val effect: SpecialEffect, @JvmField val host: ActionHost)

/** Receives the provider once it is set. */
interface DeferredHandler {
    fun apply(value: Initializer)
}

/** A provider set later, exactly once; until then the handler waits for it. */
class DelegateFactory {
    @JvmField
    var delegate: Any? = UNINITIALIZED

    @JvmField
    var provider: DeferredHandler? = null

    companion object {
        @JvmField
        val UNINITIALIZED = Any()
    }
}

/** A set whose members are queued as providers until the values are first asked for. */
class PendingList {
    @JvmField
    var values: MutableSet<Any?>? = null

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
        view.getHitRect(rect)
    }
}

/** A transition's records: each one's operation, with its fragment and final state. */
class TransitionHolder(@JvmField val records: List<TransitionRecord>)

class TransitionRecord(@JvmField val fragmentRecord: FragmentRecord)

class FragmentRecord(@JvmField val fragment: Fragment, @JvmField val finalState: Int)

object Interpolator {
    /** Applies the final visibility to the view; a negative state removes it from the container. */
    fun apply(state: Int, view: View, container: ViewGroup) {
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
    val callbackHolder: Any
}

class PrefsHolder {
    @JvmField
    var prefs: SharedPreferences? = null
}

interface SendTask {
    val transportContext: Any
}

interface ResultSender {
    fun sendResult(first: ResultPair.PrimaryResult, second: ResultPair.SecondaryResult)
}

class OwnerListArgs(@JvmField val owner: Any, @JvmField val name: Any)

interface ListConsumer {
    fun consume(name: String, list: MutableList<*>)
}
