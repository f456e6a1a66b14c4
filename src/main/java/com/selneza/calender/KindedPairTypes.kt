package com.selneza.calender

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatCallback
import androidx.appcompat.view.ActionMode as SupportActionMode
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.stats.WakeLock
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonIOException
import com.google.gson.internal.LinkedTreeMap
import java.io.File
import java.io.FilenameFilter
import java.lang.reflect.Constructor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.EnumSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.CoroutineContext

/*
 * The parts KindedPair's kinds work with: pieces of a date-time formatter builder, a database
 * connection opener, a Gson instance factory, AppCompat action modes, emoji spans, crash report
 * sending, messaging intents and image encoding. Where a served library has the part, it is used.
 */

// ---- AppCompat action modes ----

/** Handles the callbacks of a support action mode. */
interface ActionModeHandler

/** Wraps a framework action-mode callback for support action modes, caching wrapped menus. */
class ActionModeCallbackWrapper(@JvmField val context: Context, @JvmField val callback: android.view.ActionMode.Callback) {
    @JvmField
    val menus = androidx.collection.SimpleArrayMap<android.view.Menu, android.view.Menu>()
    private val wrappers = HashMap<SupportActionMode, android.view.ActionMode>()

    fun getActionModeWrapper(mode: SupportActionMode): android.view.ActionMode =
        wrappers.getOrPut(mode) { androidx.appcompat.view.SupportActionModeWrapper(context, mode) }
}

/** The parts of an AppCompat delegate an ending action mode touches. */
abstract class CompatDelegate(
    @JvmField val window: Window,
    @JvmField val subDecor: View,
    @JvmField val appCompatCallback: AppCompatCallback?,
    @JvmField val actionModeView: View?
) {
    @JvmField
    var actionMode: SupportActionMode? = null

    @JvmField
    var actionModePopup: PopupWindow? = null

    @JvmField
    var showActionModePopup: Runnable? = null

    @JvmField
    var fadeAnim: ViewPropertyAnimatorCompat? = null

    abstract fun updateBackCallbackState()
}

/** Ends an action mode's fade-out (kind 2): the view is hidden and the animation dropped. */
class AnimatorEndListener(private val holder: KindedPair, private val kind: Int) : ViewPropertyAnimatorListenerAdapter() {
    override fun onAnimationEnd(view: View) {
        val delegate = holder.second as CompatDelegate
        delegate.actionModeView?.visibility = View.GONE
        delegate.actionModePopup?.dismiss()
        delegate.fadeAnim?.setListener(null)
        delegate.fadeAnim = null
    }
}

/** A drawable that is already a wrapper and is kept as it is. */
interface DrawableWrapperMarker

// ---- emoji spans ----
interface EmojiSpanCallback {
    fun getText(): Any?

    fun onSpan(sequence: CharSequence, start: Int, end: Int, rasterizer: EmojiRasterizer): Boolean
}

/** One emoji's metadata; flag 0x4 marks an emoji to be left as text. */
class EmojiRasterizer(@JvmField val flags: Int)

/** The span that draws an emoji. */
class RasterizedEmojiSpan(@JvmField val rasterizer: EmojiRasterizer)

/** The text that carries emoji spans. */
class EmojiSpannable(@JvmField val spannable: Spannable) {
    fun setSpan(what: Any, start: Int, end: Int, flags: Int) {
        spannable.setSpan(what, start, end, flags)
    }
}

/** Watches an edit text's changes for emoji. */
class EmojiWatcher(@JvmField val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}

/** The edit texts' editable factory, created once per process. */
class EditableFactoryHolder : Editable.Factory() {
    companion object {
        @JvmField
        val INSTANCE_LOCK = Any()

        @JvmField
        @Volatile
        var instance: Editable.Factory? = null

        @JvmField
        var watcherClass: Class<*>? = null
    }
}

// ---- image encoding ----
/** Options of an encode or decode. */
class EncodeOptions

interface FileEncoder {
    fun getEncodeStrategy(options: EncodeOptions): Int

    fun encode(o: Any, file: File, options: EncodeOptions): Boolean
}

interface EncodedResource {
    fun get(): Any
}

/** Where bitmaps are returned for reuse. */
interface BitmapPoolStore {
    fun put(bitmap: Bitmap)
}

class BitmapResourceHolder(@JvmField val bitmap: Bitmap, @JvmField val pool: BitmapPoolStore)

/** Writes a bitmap to a file as PNG. */
class BitmapFileEncoder {
    fun encode(resource: BitmapResourceHolder, file: File, options: EncodeOptions): Boolean =
        try {
            file.outputStream().use { resource.bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: java.io.IOException) {
            false
        }
}

/** Scales a decoded image to the requested size unless a size is not given (0 or less). */
class DecoderListener(private val width: Int, private val height: Int, private val options: EncodeOptions) :
    ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        if (width > 0 && height > 0) {
            decoder.setTargetSize(width, height)
        }
    }
}

class AnimatedDrawableResource(@JvmField val drawable: AnimatedImageDrawable, @JvmField val kind: Int)

// ---- database connections ----
/** A database connection. */
interface DbConnection {
    fun execSQL(sql: String)
}

/** Opens database connections by file name. */
interface ConnectionDriver {
    fun openDatabase(fileName0: String): DbConnection
}

/** Room's journal modes. */
enum class JournalMode {
    TRUNCATE,
    WRITE_AHEAD_LOGGING
}

/** The database's configuration as the connection manager sees it. */
class DatabaseConfig(@JvmField val context: Context, @JvmField val journalMode: JournalMode)

/** Called once a connection is open and configured. */
interface OpenDelegate {
    fun onOpen(connection: DbConnection)
}

/** Tracks whether the database has been configured by a first connection. */
class ConnectionManager(@JvmField val configuration: DatabaseConfig, @JvmField val openDelegate: OpenDelegate) {
    @JvmField
    var isConfigured = false

    @JvmField
    var isInitializing = false

    companion object {
        /** The first connection sets the journal mode, then configures and opens as any other. */
        @JvmStatic
        fun configureDatabase(manager: ConnectionManager, connection: DbConnection) {
            if (manager.configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                SqlUtils.execSQL(connection, "PRAGMA journal_mode = WAL")
                SqlUtils.execSQL(connection, "PRAGMA synchronous = NORMAL")
            } else {
                SqlUtils.execSQL(connection, "PRAGMA journal_mode = TRUNCATE")
                SqlUtils.execSQL(connection, "PRAGMA synchronous = FULL")
            }
            configureConnection(connection)
            manager.isConfigured = true
            manager.openDelegate.onOpen(connection)
        }

        @JvmStatic
        fun configureConnection(connection: DbConnection) {
            SqlUtils.execSQL(connection, "PRAGMA busy_timeout = 3000")
            SqlUtils.execSQL(connection, "PRAGMA foreign_keys = ON")
        }
    }
}

object SqlUtils {
    @JvmStatic
    fun execSQL(connection: DbConnection, sql: String) {
        connection.execSQL(sql)
    }
}

/**
 * A lock per file name within this process, and (processLock) a file lock across processes: the
 * lock file is "<name>.lck".
 */
class ExclusiveLock(name: String, processLock: Boolean) {
    @JvmField
    val threadLock: ReentrantLock = synchronized(threadLocks) { threadLocks.getOrPut(name) { ReentrantLock() } }

    @JvmField
    val fileLock: KindedPair? = if (processLock) KindedPair(name) else null

    companion object {
        private val threadLocks = HashMap<String, ReentrantLock>()
    }
}

// ---- a work database's dependency query ----
/** A database that runs queries for a statement. */
abstract class DatabaseBase {
    abstract fun query(statement: QueryStatement): Cursor

    /** Queries must not run while a transaction of this database is suspended. */
    open fun assertNotSuspended() {}
}

/** Inserts dependencies into the work database. */
class DependencyInsertAdapter(@JvmField val database: WorkDatabase_Impl, @JvmField val kind: Int)

/** A query with its bound arguments (null binds SQL NULL). */
class QueryStatement private constructor(@JvmField val sql: String, argCount: Int) {
    @JvmField
    val args = arrayOfNulls<String>(argCount)

    fun bindNull(index: Int) {
        args[index - 1] = null
    }

    fun bindString(index: Int, value: String) {
        args[index - 1] = value
    }

    fun release() {
        args.fill(null)
    }

    companion object {
        @JvmStatic
        fun acquire(argCount: Int, sql: String) = QueryStatement(sql, argCount)
    }
}

object SharedUtils {
    @JvmStatic
    fun query(database: DatabaseBase, statement: QueryStatement): Cursor = database.query(statement)

    /** Collects the stream and returns the failure it threw, or null. */
    @JvmStatic
    suspend fun catchImpl(stream: ValueStream, collector: ValueCollector): Throwable? =
        try {
            stream.runSuspending(collector)
            null
        } catch (e: Throwable) {
            e
        }
}

// ---- table entries and locks ----
class TableEntry

class TableSlot

/** A source whose holders are counted until it is blocked. */
interface BlockingSource

/** Holds one shared value, created with its capacity. */
class SharedHolder(@JvmField val capacity: Int) {
    @JvmField
    var value: Any? = java.util.ArrayDeque<WriteLock?>(capacity)
}

/** A lock with the number of threads waiting for it. */
class WriteLock {
    @JvmField
    val lock = ReentrantLock()

    @JvmField
    var interestedThreads = 0
}

/** A pool of arrays of one kind. */
class KindedPool(@JvmField val kind: Int)

/** Runs each task on the calling thread. */
class KindedExecutor(@JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}

/** Delivers a loaded typeface (kind 6) to its holder. */
class KindedRunnable(private val kind: Int, private val holder: SharedHolder, private val typeface: android.graphics.Typeface?) : Runnable {
    override fun run() {
        holder.value = typeface
    }
}

/** Delivers a failed typeface load's reason to its holder. */
class FailureRunnable(private val reason: Int, private val kind: Int, private val holder: SharedHolder) : Runnable {
    override fun run() {
        holder.value = reason
    }
}

/** A typeface load: result 0 carries the typeface, any other value is the failure reason. */
class TypefaceResult(@JvmField val typeface: android.graphics.Typeface?, @JvmField val result: Int)

// ---- flows ----
interface ValueCollector {
    suspend fun emit(value: Any?)
}

interface ValueStream {
    suspend fun runSuspending(collector: ValueCollector)
}

abstract class BaseValueStream : ValueStream

/** Collects into a collector, checking the context it runs in. */
class SafeValueCollector(private val collector: ValueCollector, @JvmField val collectContext: CoroutineContext) : ValueCollector {
    override suspend fun emit(value: Any?) {
        collector.emit(value)
    }

    fun releaseIntercepted() {}
}

interface CatchHandler {
    suspend fun onCatch(collector: ValueCollector, e: Throwable)
}

class ValueRef {
    @JvmField
    var value: Any? = null
}

interface ValueTransform {
    suspend fun transform(value: Any?): Any?
}

/** Emits each value transformed, keeping the last one in ref. */
class ChainedCollector(private val ref: ValueRef, private val collector: ValueCollector, private val transform: ValueTransform) :
    ValueCollector {
    override suspend fun emit(value: Any?) {
        val result = transform.transform(value)
        ref.value = result
        collector.emit(result)
    }
}

interface ValuePredicate {
    suspend fun test(value: Any?): Boolean
}

/** Thrown by a collector to stop collecting; owner is the collector that threw it. */
class AbortCollectException(@JvmField val owner: Any) : java.util.concurrent.CancellationException("Flow was aborted, no more elements needed")

/** Emits values while the predicate holds, then aborts. */
class WhileCollector(private val predicate: ValuePredicate, private val collector: ValueCollector) : ValueCollector {
    override suspend fun emit(value: Any?) {
        if (predicate.test(value)) {
            collector.emit(value)
        } else {
            throw AbortCollectException(this)
        }
    }
}

// ---- date-time formatter parts ----
interface TimePrinter

interface TimeParser

/** A parser as the formatter's users see it. */
class PublicTimeParser private constructor(@JvmField val parser: TimeParser) : TimeParser {
    companion object {
        @JvmStatic
        fun from(parser: TimeParser): PublicTimeParser = parser as? PublicTimeParser ?: PublicTimeParser(parser)
    }
}

/** Prints with a printer and parses with a parser; either may be missing. */
class TimeFormatter(@JvmField val printer: TimePrinter?, @JvmField val parser: TimeParser?)

/** Tries each parser in turn. */
class MatchingParser(@JvmField val parsers: Array<TimeParser?>) : TimeParser

/** Prints and parses with the parts of a list; printers or parsers is null if any part lacks one. */
class CompositeTimePart(parts: List<Any?>) : TimePrinter, TimeParser {
    @JvmField
    val printers: List<TimePrinter>? = parts.takeIf { it.all { p -> p is TimePrinter } }?.filterIsInstance<TimePrinter>()

    @JvmField
    val parsers: List<TimeParser>? = parts.takeIf { it.all { p -> p is TimeParser } }?.filterIsInstance<TimeParser>()
}

/** A type of date-time field, by name. */
class TimeFieldType(@JvmField val name: String)

/** A number of a field, at most maxParsedDigits, without padding. */
open class UnpaddedNumber(@JvmField val fieldType: TimeFieldType, @JvmField val maxParsedDigits: Int, @JvmField val signed: Boolean) :
    TimePrinter, TimeParser

/** A number padded with zeros to minPrintedDigits. */
open class PaddedNumber(fieldType: TimeFieldType, maxParsedDigits: Int, signed: Boolean, @JvmField val minPrintedDigits: Int) :
    UnpaddedNumber(fieldType, maxParsedDigits, signed)

/** A number of exactly its printed digits. */
class FixedNumber(fieldType: TimeFieldType, numDigits: Int, signed: Boolean, minPrintedDigits: Int) :
    PaddedNumber(fieldType, numDigits, signed, minPrintedDigits)

/** A fraction of a field, with minDigits to maxDigits digits. */
class FractionField(@JvmField val fieldType: TimeFieldType, @JvmField val minDigits: Int, @JvmField val maxDigits: Int) :
    TimePrinter, TimeParser

/** A field as text, short or full. */
class TextField(@JvmField val fieldType: TimeFieldType, @JvmField val isShort: Boolean) : TimePrinter, TimeParser

class StringLiteral(@JvmField val value: String) : TimePrinter, TimeParser

class CharLiteral(@JvmField val value: Char) : TimePrinter, TimeParser

// ---- format part registry ----
interface FormatPart

class WriterPart : FormatPart

class ReaderPart : FormatPart

class NestedPart(@JvmField val value: Any?) : FormatPart

class PartList {
    private val parts = ArrayList<FormatPart>()

    fun add(part: FormatPart) {
        parts.add(part)
    }
}

class PartRegistry {
    private val writers = ArrayList<WriterPart>()
    private val nested = ArrayList<Any?>()

    fun registerWriter(part: WriterPart) {
        writers.add(part)
    }

    fun registerNested(value: Any?) {
        nested.add(value)
    }
}

// ---- Gson instance factories ----
/** Creates instances of one type. */
interface InstanceFactory {
    fun construct(): Any
}

/** An empty EnumSet of the type's element enum. */
class EnumSetFactory(private val type: Type) : InstanceFactory {
    override fun construct(): Any {
        val elementType = (type as? ParameterizedType)?.actualTypeArguments?.get(0) as? Class<*>
            ?: throw JsonIOException("Invalid EnumSet type: $type")
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }
}

/** An empty EnumMap of the type's key enum (kind 6); it also forwards analytics events. */
class MultiHandler(private val type: Type, private val kind: Int) : InstanceFactory, AnalyticsEventListener {
    override fun construct(): Any {
        val keyType = (type as? ParameterizedType)?.actualTypeArguments?.get(0) as? Class<*>
            ?: throw JsonIOException("Invalid EnumMap type: $type")
        @Suppress("UNCHECKED_CAST")
        return EnumMap<Nothing, Any?>(keyType as Class<Nothing>)
    }

    override fun onEvent(params: Bundle, name: String) {}
}

/** Fails with its message. */
class FailingFactory(private val message: String, private val kind: Int) : InstanceFactory {
    override fun construct(): Any = throw JsonIOException(message)
}

class MessageFactory : InstanceFactory {
    @JvmField
    var message: String? = null

    override fun construct(): Any = throw JsonIOException(message)
}

/** Calls the type's no-argument constructor. */
class ConstructorFactory(private val constructor: Constructor<*>) : InstanceFactory {
    override fun construct(): Any = constructor.newInstance()
}

/** Kind 22 TreeSet, 23 ArrayList, 24 TreeMap. */
class ContainerFactory(private val kind: Int) : InstanceFactory {
    override fun construct(): Any = when (kind) {
        22 -> TreeSet<Any?>()
        23 -> ArrayList<Any?>()
        else -> TreeMap<Any?, Any?>()
    }
}

/** Kind 22 LinkedHashSet, 23 ConcurrentSkipListMap, 24 LinkedHashMap. */
class SetOrMapFactory(private val kind: Int) : InstanceFactory {
    override fun construct(): Any = when (kind) {
        22 -> LinkedHashSet<Any?>()
        23 -> ConcurrentSkipListMap<Any?, Any?>()
        else -> LinkedHashMap<Any?, Any?>()
    }
}

/** Kind 23 ArrayDeque, 24 ConcurrentHashMap, 25 Gson's LinkedTreeMap. */
class QueueOrMapFactory(private val kind: Int) : InstanceFactory {
    override fun construct(): Any = when (kind) {
        23 -> java.util.ArrayDeque<Any?>()
        24 -> ConcurrentHashMap<Any?, Any?>()
        else -> LinkedTreeMap<Any?, Any?>()
    }
}

/** Creates the class's instance without calling a constructor (kind 5). */
class ClassBoundFactory(private val type: Class<*>, private val kind: Int) : InstanceFactory {
    override fun construct(): Any = com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance(type)
}

object FilterUtils {
    /** The list must hold reflection access filters only. */
    @JvmStatic
    fun checkFilters(filters: List<*>) {
        for (filter in filters) {
            filter as com.google.gson.ReflectionAccessFilter
        }
    }
}

object ReflectUtils {
    @JvmStatic
    fun describeConstructor(constructor: Constructor<*>): String =
        constructor.declaringClass.name + "#" + constructor.declaringClass.simpleName +
            constructor.parameterTypes.joinToString(", ", "(", ")") { it.simpleName }

    @JvmStatic
    fun inaccessibleSuffix(e: Exception): String =
        if (e.javaClass.name == "java.lang.reflect.InaccessibleObjectException")
            "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#reflection-inaccessible"
        else ""
}

// ---- crash reports ----
/** The report files of one app: the session files and the three report folders. */
class ReportFileStore(
    @JvmField val filesDir: File?,
    @JvmField val reportsDir: File?,
    @JvmField val priorityReportsDir: File?,
    @JvmField val nativeReportsDir: File?
) {
    companion object {
        @JvmStatic
        fun safeList(files: Array<File>?): List<File> = files?.toList() ?: emptyList()
    }
}

class ReportPersistence(@JvmField val fileStore: ReportFileStore) {
    companion object {
        @JvmStatic
        fun deleteFiles(files: List<File>) {
            for (file in files) {
                file.delete()
            }
        }
    }
}

class SessionCoordinator(@JvmField val persistence: ReportPersistence)

class DataCollectionArbiter {
    @JvmField
    val explicitApproval = TaskCompletionSource<Any?>()
}

class ReportWorker(@JvmField val executor: Executor)

/** Sends or deletes the unsent crash reports once the user decides. */
class CrashReportController(
    @JvmField val fileStore: ReportFileStore,
    @JvmField val sessionCoordinator: SessionCoordinator,
    @JvmField val dataCollectionArbiter: DataCollectionArbiter,
    @JvmField val worker: ReportWorker
) {
    @JvmField
    val reportActionProvided = TaskCompletionSource<Any?>()

    companion object {
        @JvmField
        val REPORT_FILTER = FilenameFilter { _, name -> name.startsWith(".ae") }
    }
}

/** Sends the reports once approval is given. */
class SendReportsContinuation(private val holder: KindedPair) : SuccessContinuation<Any?, Any?> {
    override fun then(result: Any?): Task<Any?> = Tasks.forResult(null)
}

// ---- messaging intents ----
interface AnalyticsEventListener {
    fun onEvent(params: Bundle, name: String)
}

/** Checks the app's permissions for wakeful sends; it also forwards "clx" events. */
class ServiceHelper private constructor() : AnalyticsEventListener {
    fun hasWakeLockPermission(context: Context): Boolean =
        context.checkCallingOrSelfPermission(android.Manifest.permission.WAKE_LOCK) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED

    override fun onEvent(params: Bundle, name: String) {}

    companion object {
        private val instance = ServiceHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Delivers intents to the messaging service. */
class IntentDispatcher(private val context: Context) {
    fun sendIntent(intent: Intent): Task<Any?> {
        val source = TaskCompletionSource<Any?>()
        intent.setPackage(context.packageName)
        source.setResult(context.startService(intent))
        return source.task
    }
}

/**
 * Starts the messaging service with the intent (kind 1): -1 started, 404 no service, 401 not
 * allowed, 402 refused while in the background.
 */
class ServiceStartCallable(private val kind: Int, private val context: Context, private val intent: Intent) : Callable<Int> {
    override fun call(): Int {
        intent.setPackage(context.packageName)
        return try {
            if (context.startService(intent) != null) -1 else 404
        } catch (e: SecurityException) {
            401
        } catch (e: IllegalStateException) {
            402
        }
    }
}

/** Falls back to sending through the service when a start was refused (402) on O and later. */
class StartResultContinuation(private val context: Context, private val intent: Intent, private val isForeground: Boolean) :
    Continuation<Int, Task<Int>> {
    override fun then(task: Task<Int>): Task<Int> {
        if (!com.google.android.gms.common.util.PlatformVersion.isAtLeastO() || task.result != 402) {
            return task
        }
        @Suppress("UNCHECKED_CAST")
        return (KindedPair.sendToService(context, intent, isForeground) as Task<Any?>).continueWith(KindedExecutor(1), ResultCodeContinuation(403))
    }
}

/** Answers a finished send with a result code: kind 16 answers -1 (delivered), another kind its own code. */
class ResultCodeContinuation(private val kind: Int) : Continuation<Any?, Int> {
    override fun then(task: Task<Any?>): Int = if (kind == 16) -1 else kind
}

/** The wake lock shared by wakeful sends. */
object WakefulLocks {
    @JvmField
    val syncLock = Any()

    @JvmField
    var wakeLock: WakeLock? = null

    @JvmField
    val timeoutMs = java.util.concurrent.TimeUnit.MINUTES.toMillis(1)
}


/** Releases the wake lock once a wakeful intent is handled. */
class WakeLockReleaser(private val intent: Intent, private val kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
            intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)
            synchronized(WakefulLocks.syncLock) {
                WakefulLocks.wakeLock?.release()
            }
        }
    }
}
