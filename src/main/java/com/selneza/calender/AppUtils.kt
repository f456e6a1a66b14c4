/*
 * Collects static helpers behind an abstract base class: lenient string templating, coroutine
 * launch, context-switch and blocking-run plumbing, channel draining, database-name checks, a
 * reflective lookup of the WebView provider factory, and country data read from a bundled JSON
 * asset. The launcher icon is switched among 31 activity aliases, one for each day of the month.
 * getCurrentAliasState compares the alias saved under pref_date_change_activity with today's
 * alias, and restoreAppIcon uses that result to disable the saved alias and enable today's.
 * changeAppIcon and switchAppIcon toggle aliases on request, and each switching method records the
 * chosen short name in that same preference, which is the state these methods share.
 */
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
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.locks.LockSupport
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Subclasses supply the abstract operations at the bottom; everything in the companion is called
 * without an instance.
 */
abstract class AppUtils  {

    companion object {
        /**
         * Four animation type names, kept in a fixed order so they can be looked up by index.
         */
        val animationTypes = arrayOf(
            "standard",
            "accelerate",
            "decelerate",
            "linear"
        )
        /**
         * JvmField exposes the array to Java as a plain static field. Index i holds the alias
         * short name for day i + 1 of the month. The full component name is built elsewhere as
         * "<package>.aliasesIcon.<short name>".
         */
        @JvmField
        val aliasIconNames = arrayOf(
            "AliasIcon1", "AliasIcon2", "AliasIcon3", "AliasIcon4", "AliasIcon5",
            "AliasIcon6", "AliasIcon7", "AliasIcon8", "AliasIcon9", "AliasIcon10",
            "AliasIcon11", "AliasIcon12", "AliasIcon13", "AliasIcon14", "AliasIcon15",
            "AliasIcon16", "AliasIcon17", "AliasIcon18", "AliasIcon19", "AliasIcon20",
            "AliasIcon21", "AliasIcon22", "AliasIcon23", "AliasIcon24", "AliasIcon25",
            "AliasIcon26", "AliasIcon27", "AliasIcon28", "AliasIcon29", "AliasIcon30",
            "AliasIcon31"
        )

         /**
          * A single shared QueueNode built with all three constructor arguments null.
          */
         val EMPTY: QueueNode = QueueNode(
            null,
            null,
            null
        )

         var sharedHolder: QueueNode?=null
         val lock :Any = Any()

         /**
          * Substitutes args for each "%s" in order and never throws because of an argument's
          * toString. Leftover arguments are appended in brackets, and leftover placeholders stay
          * as they are. For example, ("a %s b %s", 1) gives "a 1 b %s", and ("x %s", 1, 2) gives
          * "x 1 [2]". A null template fails on str!!.
          */
         fun formatTemplate(str: String?, vararg args: Any?): String {
            val str2 = "%s"
            val length: Int = args.size
            var i = 0
            var i2 = 0
            while (i2 < length) {
               var obj = args[i2]
               // A null argument is printed as the text "null" rather than failing.
               if (obj == null) {
                  obj = "null"
               } else {
                  try {
                     obj = obj.toString()
                  } catch (e2: Exception) {
                     // If toString throws, the argument becomes "<class@identityhash threw
                     // ExceptionClass>" and a warning is logged, so one bad argument cannot break
                     // the whole message.
                     val name = obj!!.javaClass.name
                     val hexString = Integer.toHexString(System.identityHashCode(obj))
                     Logger.getLogger("com.google.common.base.Strings")
                        .log(
                           Level.WARNING,
                           "Exception during lenientFormat for $name@$hexString",
                           e2
                        )
                     obj = "<" + name + "@" + hexString + " threw " + e2.javaClass.name + ">"
                  }
               }
               // The formatted values replace the caller's arguments in place
               (args as Array<Any?>)[i2] = obj
               i2++
            }
            // The capacity guess allows 16 characters per argument plus the template length. It
            // only sizes the buffer.
            val sb = StringBuilder((args.size * 16) + str!!.length)
            var i3 = 0
            while (true) {
               // Stops as soon as either the arguments or the "%s" markers run out, whichever
               // comes first.
               if (i >= args.size) {
                  break
               }
               val indexOf = str.indexOf(str2, i3)
               if (indexOf == -1) {
                  break
               }
               sb.append(str, i3, indexOf)
               sb.append(args[i])
               i++
               i3 = indexOf + str2.length
            }
            // Copies the rest of the template after the last substituted marker, including any
            // unused "%s".
            sb.append(str, i3, str.length)
            // Arguments with no marker left are listed as " [a, b]" so they are not silently
            // dropped.
            if (i < args.size) {
               sb.append(" [")
               sb.append(args[i])
               i++
               while (i < args.size) {
                  sb.append(", ")
                  sb.append(args[i])
                  i++
               }
               sb.append(']')
            }
            return sb.toString()
         }

        /**
         * The collector is given the empty cleanUps list. Whatever it holds once runBlock returns
         * is run in list order. A failure in runBlock itself propagates before any clean-up runs.
         */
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

        /**
         * Builds the context from scope plus an empty context and starts the coroutine at once. It
         * differs from launchWithContext only in the extra context and in the third Coroutine
         * constructor argument, 0 here and 1 there.
         */
        fun launchInScope(
            scope: CoroutineScope,
            coroutineScope: Function2<Any?, Any?, Any?>
        ): Coroutine {
            // The caller's scope context is combined with an empty context, so the scope alone
            // decides the coroutine's elements.
            val coroutineContext = ContextUtils.newContext(scope, EmptyContext.INSTANCE)
            val deferredCoroutine = Coroutine(coroutineContext, true, 0)
            deferredCoroutine.start(1, deferredCoroutine, coroutineScope)
            return deferredCoroutine
        }

        fun launchWithContext(
            scope: CoroutineScope,
            context: ExecutionContext = EmptyContext.INSTANCE,
            coroutineScope: Function2<Any?, Any?, Any?>
        ): Coroutine {
            // The given context is added on top of the scope's context before the coroutine is
            // created.
            val coroutineContext = ContextUtils.newContext(scope, context)
            val coroutine = Coroutine(coroutineContext, true, 1)
            coroutine.start(1, coroutine, coroutineScope)
            return coroutine
        }

        /**
         * Runs the block under cont's context merged with context and takes one of three paths. If
         * the merged context is identical to the old one, the block runs in place. If the
         * continuation interceptor differs, the block is dispatched and the call may suspend. If
         * only other elements differ, the block runs in place with the thread context swapped for
         * the duration.
         */
        fun withContextSwitch(
            context: TaskContext,
            coroutineScope: Function2<Any?, Any?, Any?>,
            cont: Continuation
        ): Any? {
            val oldContext = cont.context
            // A plain plus is enough unless some element of context makes the CopyableElementCheck
            // fold return true. In that case foldContexts merges the two contexts instead.
            val newContext2 = if (!(context.fold(false, CopyableElementCheck.INSTANCE) as Boolean)) {
                oldContext.plus(context)
            } else {
                ContextUtils.foldContexts(oldContext, context, false)
            }
            val job = newContext2.get(JobKey.KEY) as Job?
            if (job != null && !job.isActive()) {
                throw (job as JobImpl).getCancellationException()
            }
            // Identity comparison: when merging added nothing, no dispatch or thread-context
            // change is needed.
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
                // The decision is 0 while undecided. A compare-and-set from 0 to 1 marks the call
                // as suspended, so the caller gets COROUTINE_SUSPENDED. If the block already
                // completed, the decision reads 2 and its result is returned directly, or its
                // failure cause is thrown. Any other value throws "Already suspended".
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
            val undispatched = ThreadContextCoroutine(newContext2, cont)
            val threadContext = undispatched.context
            // Installs the new context's thread-local values. The finally block restores the old
            // ones even if the block throws.
            val oldValue = ThreadContextUtils.updateThreadContext(threadContext, null)
            try {
                return ScopeEdge.startUndispatched(undispatched, undispatched, coroutineScope)
            } finally {
                ThreadContextUtils.restoreThreadContext(threadContext, oldValue)
            }
        }

        /**
         * Only validates the name and then hands the arguments to DatabaseBuilder. A null or empty
         * name, and the literal ":memory:", are both rejected with IllegalArgumentException.
         */
        fun buildDatabase(
            context: Context,
            klass: Class<*>,
            name: String?
        ): DatabaseBuilder {
            if (StringMatcher.isEmptyOrNull(name)) {
                throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            if (name == ":memory:") {
                throw IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            return DatabaseBuilder(context, klass, name)
        }

        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * Finds the class loader that holds the WebView implementation, loads the support-library
         * glue class through it without initializing it, and calls its static
         * createWebViewProviderFactory.
         */
        fun getWebViewProviderFactory(): InvocationHandler? {
            val classLoader: ClassLoader?
            if (Build.VERSION.SDK_INT >= 28) {
                classLoader = WebView.getWebViewClassLoader()
            } else {
                val webViewFactory: Any? = try {
                    val method: Method =
                        WebView::class.java.getDeclaredMethod("getFactory", *arrayOfNulls<Class<*>>(0))
                    method.setAccessible(true)
                    method.invoke(null, *arrayOfNulls<Any>(0))
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException(e)
                } catch (e2: InvocationTargetException) {
                    throw RuntimeException(e2)
                } catch (e3: IllegalAccessException) {
                    throw RuntimeException(e3)
                }
                classLoader = webViewFactory!!.javaClass.classLoader
            }

            return Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                false,
                classLoader
            ).getDeclaredMethod("createWebViewProviderFactory", *arrayOfNulls<Class<*>>(0))
                .invoke(null, *arrayOfNulls<Any>(0)) as InvocationHandler?
        }

        /**
         * SafeValue instances are trusted to format themselves. Any other object gets its own
         * toString plus "@" plus its identity hash in hex. If that toString throws, the failure is
         * caught as a result and the class name is used in its place, so this method does not
         * throw because of the object's toString.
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

        @JvmStatic
        fun identityHexString(obj: Any?): String {
            return Integer.toHexString(System.identityHashCode(obj))
        }
        /**
         * Each top-level key of the holiday JSON becomes one CountryModel holding the key, the
         * display name and the flag from toCountryPair. A missing or unparsable file gives an
         * empty list. An exception partway through is printed, and the countries added so far are
         * returned.
         */
        fun loadCountryModels(activity: HolidayCountryActivity): ArrayList<CountryModel> {
            val countries: ArrayList<CountryModel> = ArrayList<CountryModel>()
            try {
                val jsonObject = readHolidayJson(activity)
                if (jsonObject != null) {
                    val it = jsonObject.keys()
                    while (it.hasNext()) {
                        val next = it.next()
                        val countryWithCode: Pair<String?, String?> =
                            toCountryPair(next)
                        countries.add(
                            CountryModel(
                                next,
                                countryWithCode.first,
                                countryWithCode.second
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return countries;
        }

        /**
         * The country's display name in the device language and its flag, made of the two
         * regional-indicator letters of the ISO code.
         */
        fun toCountryPair(iso: String): Pair<String?, String?> {
            // Each letter is offset from 'A' into the regional-indicator block. For "de", the code
            // is "DE", D adds 3 and E adds 4, and the display name comes from a Locale with that
            // country only.
            val code = iso.uppercase(Locale.ROOT)
            val flag = StringBuilder()
            for (letter in code) {
                flag.appendCodePoint(0x1F1E6 + (letter - 'A'))
            }
            return Pair(Locale("", code).displayCountry, flag.toString())
        }

        /**
         * Reads the whole holidayjsonlist.json asset, sized by available(), as UTF-8 and parses
         * it. An IOException or JSONException closes the stream and returns null. A failure while
         * closing after a JSON error is rethrown as RuntimeException.
         */
        fun readHolidayJson(context: Activity): JSONObject? {
            var `is`: InputStream? = null
            try {
                `is` = context.assets.open("holidayjsonlist.json")
            } catch (ignored: IOException) {
            }
            return try {
                val size = `is`!!.available()
                val buffer = ByteArray(size)
                `is`.read(buffer)
                `is`.close()
                val json = String(buffer, Charset.forName("UTF-8"))
                JSONObject(json)
            } catch (e: IOException) {
                try {
                    `is`!!.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
                null
            } catch (e: JSONException) {
                try {
                    `is`!!.close()
                    null
                } catch (e1: IOException) {
                    throw RuntimeException(e1)
                }
            }
        }

        /**
         * Emits every element the channel produces into collector. When consume is true, the
         * channel is cancelled afterwards: with a null cause on normal completion, or with the
         * failure when emitting or receiving throws.
         */
        suspend fun emitAllFromChannel(
            collector: ValueCollector,
            channel: ProducerChannel,
            consume: Boolean
        ) {
            // A FailedCollector rethrows its stored error before anything is read from the
            // channel.
            if (collector is FailedCollector) {
                throw collector.error
            }
            try {
                val iterator = ChannelCoreIterator(channel.core)
                while (iterator.hasNext()) {
                    // hasNext leaves the fetched element in pendingResult. Resetting it to
                    // NOT_READY makes the next hasNext fetch a fresh one, and it also catches a
                    // read with no hasNext before it.
                    val element = iterator.pendingResult
                    if (element === ChannelSymbols.NOT_READY) {
                        throw IllegalStateException("`hasNext()` has not been invoked")
                    }
                    iterator.pendingResult = ChannelSymbols.NOT_READY
                    // A CLOSED marker means the channel closed with a cause, which is thrown as
                    // the receive exception.
                    if (element === ChannelSymbols.CLOSED) {
                        throw iterator.core.closedReceiveException()
                    }
                    collector.emit(element)
                }
            } catch (th: Throwable) {
                if (consume) {
                    // A failure that is not already a CancellationException is wrapped in one,
                    // with the original as its cause, because the channel is cancelled with a
                    // CancellationException.
                    val cancellation = th as? CancellationException
                        ?: CancellationException("Channel was consumed, consumer had failed").apply {
                            initCause(th)
                        }
                    channel.cancel(cancellation)
                }
                throw th
            }
            if (consume) {
                channel.cancel(null)
            }
        }

        /**
         * For example, name "settings" resolves to <filesDir>/datastore/settings.preferences_pb.
         * The application context is used, so the path does not depend on which context is passed.
         */
        fun getPreferencesFile(context: Context, name: String): File {
            return File(context.applicationContext.filesDir, "datastore/" + name +".preferences_pb")
        }

        /**
         * Starts the block on the calling thread and blocks that thread until the coroutine
         * finishes. Meanwhile it runs queued events from the thread's event loop, then returns the
         * result or throws the failure cause.
         */
        fun runBlockingCoroutine(
            context: TaskContext,
            coroutineScope: Function2<Any?, Any?, Any?>
        ): Any? {

            val currentThread: Thread = Thread.currentThread()
            var coroutineContext: CoroutineContext
            val key = ContinuationInterceptor.Key
            val interceptor = context.get(key) as ContinuationInterceptor?
            val eventLoop: EventLoopHolder?
            if (interceptor == null) {
                eventLoop = ThreadLocalEventLoop.currentEventLoop()
                coroutineContext = ContextUtils.foldContexts(EmptyContext.INSTANCE, context.plus(eventLoop), true)
            } else {
                eventLoop = ThreadLocalEventLoop.threadLocal.get() as EventLoopHolder?
                coroutineContext = ContextUtils.foldContexts(EmptyContext.INSTANCE, context, true)
            }
            val defaultDispatcher = DispatcherDefaults.DEFAULT
            // Adds the default dispatcher when the folded context still lacks an interceptor.
            if (coroutineContext !== defaultDispatcher && coroutineContext.get(key) == null) {
                coroutineContext = coroutineContext.plus(defaultDispatcher)
            }

            val blockingCoroutine = BlockingCoroutine(coroutineContext, currentThread, eventLoop)
            blockingCoroutine.start(1, blockingCoroutine, coroutineScope)
            val eventLoop2: EventLoopHolder? = blockingCoroutine.eventLoop
            // The use count is raised while this call drives the loop and lowered in finally, even
            // on interrupt or failure.
            eventLoop2?.incrementUseCount(false)
            try {
                // Run queued events and park until the coroutine completes
                while (true) {
                    // An interrupt of the blocked thread cancels the coroutine with an
                    // InterruptedException and rethrows it to the caller.
                    if (Thread.interrupted()) {
                        val interruptedException = InterruptedException()
                        blockingCoroutine.cancelWithCause(interruptedException)
                        throw interruptedException
                    }
                    // processNextEvent returns how long the loop may wait before its next event.
                    // With no loop, the thread parks until it is unparked.
                    val parkNanos = eventLoop2?.processNextEvent() ?: Long.MAX_VALUE
                    if (blockingCoroutine.currentState() !is Incomplete) {
                        break
                    }
                    LockSupport.parkNanos(blockingCoroutine, parkNanos)
                }
            } finally {
                eventLoop2?.decrementUseCount(false)
            }
            // The state is unboxed, and a failed completion rethrows its cause instead of
            // returning a FailedState.
            val finalResult = StateUtils.unboxState(blockingCoroutine.currentState())
            val failedState = finalResult as? FailedState
            if (failedState != null) {
                throw failedState.cause
            }
            return finalResult
        }

        @JvmStatic
        fun changeAppIcon(
            context: Context,
            old: String,
            newActName: String
        ) {
                try {
                    val currentActivityName = findEnabledAliasName(context);
                    val newAliasName =
                        "${context.packageName}.aliasesIcon.${newActName}";
                    val oldAliasName =
                        "${context.packageName}.aliasesIcon.${old}";

                    val packageManager = context.packageManager

                    // First disable the currently enabled alias
                    if ((currentActivityName.isNullOrEmpty())) {
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                "com.selneza.calender",
                               oldAliasName
                            ),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP
                        );
                    }else if (!(currentActivityName.equals(newAliasName)) ) {
                            // The enabled alias is disabled only when it differs from the target,
                            // so reselecting the current icon just re-enables it.
                            packageManager.setComponentEnabledSetting(
                                ComponentName(
                                    "com.selneza.calender",
                                    currentActivityName
                                ),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP
                            );
                        }

                        // Then enable the new one
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                "com.selneza.calender",
                                newAliasName,
                            ),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        );

                        // Save preference
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_date_change_activity", newActName).apply()

                } catch (e: Exception) {
                    e.printStackTrace();
                }
            }

        /**
         * Returns the full component name, "<package>.aliasesIcon.AliasIconN", of the first alias
         * whose setting is explicitly ENABLED. An alias left in the DEFAULT state is not counted.
         * The preference, by contrast, stores only the short name.
         */
        fun findEnabledAliasName(context: Context): String? {
            try {
                val packageManager = context.packageManager
                val packageName = context.packageName

                // Check all 31 aliases
                for (i in AppUtils.aliasIconNames.indices) {
                    val aliasName = "$packageName.aliasesIcon.${AppUtils.aliasIconNames[i]}";
                    val state = packageManager.getComponentEnabledSetting(
                        ComponentName(packageName, aliasName)
                    );

                    if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        return aliasName; // Found the enabled alias!
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }

            return null; // None enabled
        }
        @JvmStatic
        fun restoreAppIcon(context: Context) {
            try {
                val (needsSwitch, enabledActName, correctActName) = getCurrentAliasState(context);
                if (needsSwitch) {
                    val packageManager = context.packageManager
                    val packageName = context.packageName

                    // An empty saved name, which getCurrentAliasState returns after an early
                    // failure, skips the disable step.
                    if (enabledActName.isNotEmpty()) {
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                packageName,
                                "$packageName.aliasesIcon.$enabledActName"
                            ),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, // Disable
                            PackageManager.DONT_KILL_APP
                        );
                    };
                    // Enable correct alias
                    packageManager.setComponentEnabledSetting(
                        ComponentName(
                            packageName,
                            "$packageName.aliasesIcon.$correctActName"
                        ),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, // Enable
                        PackageManager.DONT_KILL_APP
                    );
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                     .putString("pref_date_change_activity", correctActName).apply()
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }

        /**
         * Returns whether the saved alias differs from today's, with both short names. If no
         * preference is stored, AliasIcon28 is assumed. For example, on the 3rd with AliasIcon2
         * saved, the result is (true, "AliasIcon2", "AliasIcon3"). An exception leaves needsSwitch
         * false and whatever names were read so far.
         */
        fun getCurrentAliasState(context: Context): AliasState {
            var needsSwitch = false
            var currentActName = ""
            var correctActName = ""
            try {
                val today = Calendar.getInstance()
                // DAY_OF_MONTH runs from 1 to 31. Subtracting 1 gives index 0 to 30, so
                // the 14th selects "AliasIcon14".
                correctActName = AppUtils.aliasIconNames[today.get(Calendar.DAY_OF_MONTH) - 1]
                if (correctActName == null) {
                    return AliasState(false, "", "")
                }
                currentActName = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("pref_date_change_activity", "AliasIcon28")!!
                if (currentActName != correctActName) {
                    needsSwitch = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return AliasState(
                needsSwitch,
                currentActName,
                correctActName
            )
        }

        /**
         * Returns without change when b equals activityName. When boolean is true, the
         * activityName alias is enabled and b is also saved under
         * pref_date_change_activity_with_enable_only. When it is false, the b alias is disabled
         * and nothing is enabled. In both cases activityName is saved as the selected alias.
         */
        fun switchAppIcon(activity: MainActivity, b:  String, activityName: String,boolean: Boolean) {
            try {
                if (b == activityName) return // No change needed

                val packageManager = activity.packageManager

                if (boolean){
                        packageManager.setComponentEnabledSetting(
                            ComponentName(
                                "com.selneza.calender",
                                "${activity.packageName}.aliasesIcon.${activityName}",),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP)
                }
                else {
                    packageManager.setComponentEnabledSetting(
                        ComponentName(
                            "com.selneza.calender",
                            "${activity.packageName}.aliasesIcon.${b}",),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                }

                // Save preference
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString("pref_date_change_activity", activityName).apply();
                if (boolean){
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putString("pref_date_change_activity_with_enable_only", b).apply();
                }

            } catch (e: Exception) {
                e.printStackTrace();
            }
        }


        /**
         * Multiplies by one constant, rotates left by 15 bits and multiplies by a second constant,
         * so nearby inputs give widely different outputs. Int overflow wraps.
         */
        fun mixHash(hash: Int): Int {
            return (Integer.rotateLeft((hash * -862048943).toInt(), 15) * 461845907).toInt()
        }

        /**
         * Id of the calling thread, read at the time of the call.
         */
        fun currentThreadId(): Long {
            return Thread.currentThread().id
        }
    }

    /**
     * Subclass hooks. This class defines no state that they share, and the companion helpers do
     * not depend on them.
     */
    abstract fun lookupList(input: String?, inputList: List<Any?>?): List<Any>?

    abstract fun compareAndSetListeners(owner: FutureState?, expect: ListenerEntry?, update: ListenerEntry?): Boolean

    abstract fun compareAndSetItem(owner: FutureState?, expect: Any?, update: Any?): Boolean

    abstract fun compareAndSetWaiters(owner: FutureState?, expect: WaiterEntry?, update: WaiterEntry?): Boolean

    abstract fun writeBytes(text: String?, buffer: ByteArray?, offset: Int, length: Int): Int

    /**
     * Defaults to null; subclasses may override to provide a value.
     */
    open fun getDefaultString(): String? {
        return null
    }

    /**
     * Defaults to null, like getDefaultString.
     */
    open fun getFallbackName(): String? {
        return null
    }

    abstract fun onResult(result: TaskResult?)

    abstract fun onFailure(e: Throwable?)

    abstract fun readBytes(value: Int, buffer: ByteArray?, offset: Int): Int

    abstract fun setWaiterThread(waiter: WaiterEntry?, thread: Thread?)

    abstract fun insertAfter(waiter: WaiterEntry?, next: WaiterEntry?)

}

/**
 * Destructured positionally in restoreAppIcon, so the order of the three properties matters.
 * enabledActName holds the short name from the preference, not the package manager's view.
 */
data class AliasState(val needsSwitch: Boolean, val enabledActName: String, val correctActName: String)
