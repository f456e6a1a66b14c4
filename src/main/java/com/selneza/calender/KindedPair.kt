/*
 * Packs many unrelated jobs into one class, chosen by an integer kind and two untyped slots, first
 * and second. Each constructor sets kind and decides what the slots hold. Each method then casts
 * the slots to the types it expects, so calling a method on a pair built by a non-matching
 * constructor fails with ClassCastException. The jobs include building time formatters from
 * printer/parser pairs, opening database connections under a thread lock and a file lock, holding
 * file locks, keyed write locks, emoji spans, seek-bar drawable copies, reflective instance
 * factories, intent delivery and value-stream collection. Stateless helpers live in the companion
 * object.
 */
package com.selneza.calender

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.ImageDecoder
import android.graphics.Shader
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.util.Base64
import android.view.ActionMode
import android.view.Gravity
import android.view.Menu
import android.widget.AbsSeekBar
import android.widget.EditText
import androidx.appcompat.app.AppCompatCallback
import androidx.appcompat.view.ActionMode as SupportActionMode
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.appcompat.widget.TintTypedArray
import androidx.collection.SimpleArrayMap
import androidx.core.internal.view.SupportMenu
import androidx.core.view.ViewCompat
import androidx.work.impl.WorkDatabase_Impl
import com.bumptech.glide.util.Preconditions
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.stats.WakeLock
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext

class KindedPair : ActionModeHandler, ConnectionDriver, FileEncoder, SuccessContinuation<Any?, Any?>,
    EmojiSpanCallback, ValueStream {
    /**
     * Set once by each constructor. toString and runSuspending branch on it. Some constructors
     * store a caller-supplied value, so the same number can reach any branch.
     */
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * Stores the values in argument order. tryLockFidFile uses it with kind 17: channel in first
     * and lock in second, which is the layout unlockFile expects.
     */
    constructor(i: Int, o: Any?, o1: Any?) {
        kind = i
        first = o
        second = o1
    }

    /**
     * Stores the values in reverse order: o goes to second and o1 goes to first. z is ignored and
     * only tells this overload apart from the three-argument one above.
     */
    constructor(o: Any?, o1: Any?, i: Int, z: Boolean) {
        kind = i
        second = o
        first = o1
    }

    /**
     * Work database pair. getDependentIds reads the database from first. second holds an insert
     * adapter bound to the same database.
     */
    constructor(impl: WorkDatabase_Impl) {
        kind = 20
        first = impl
        second = DependencyInsertAdapter(impl, 0)
    }

    /**
     * Table pair. first holds the entries and second gets a fresh 16-slot array. removeAt builds
     * new pairs through this constructor.
     */
    constructor(os: Array<TableEntry?>) {
        kind = 13
        first = os
        second = arrayOfNulls<TableSlot>(16)
    }

    constructor(str: String) {
        // Lock-file holder. The path gets a ".lck" suffix, so "app.db" locks "app.db.lck". second
        // stays null until lockFile opens a channel.
        kind = 25
        first = "$str.lck"
    }

    constructor(store: ReportFileStore) {
        // Encoder pair. encode later reads first as the bitmap pool store, so what is stored here
        // must support that cast.
        kind = 2
        first = store
        second = ARRAY_POOL
    }

    /**
     * Counted gate for tryAcquire and unblock: first counts holders and second is the closed flag.
     * owner is not kept.
     */
    constructor(owner: BlockingSource) {
        kind = 11
        first = AtomicInteger(0)
        second = AtomicBoolean(false)
    }

    /**
     * Kind 14 leaves both slots null. Kind 19 starts the pending list for the formatter builder
     * methods. Kind 22 starts the keyed lock map and a holder used as the lock pool in
     * releaseLock. Any other kind starts a part list and registry seeded with DEFAULT_READER.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            14 -> return
            19 -> {
                first = ArrayList<Any?>()
                return
            }
            22 -> {
                first = HashMap<Any?, Any?>()
                second = SharedHolder(8)
                return
            }
            else -> {
                first = PartList()
                second = PartRegistry()
                addFormatPart(DEFAULT_READER)
                return
            }
        }
    }

    /**
     * Seek-bar pair for applyProgressStyle and copyDrawable. second stays null until copyDrawable
     * meets a bitmap.
     */
    constructor(bar: AbsSeekBar) {
        kind = 0
        first = bar
    }

    /**
     * Intent-handling pair. Kind 21 leaves second null, so handleIntent fails its executor cast on
     * the path that does not hand off to a service. Other kinds get a KindedExecutor.
     */
    constructor(context: Context, i: Int) {
        kind = i
        when (i) {
            21 -> {
                first = context
                second = null
            }
            else -> {
                first = context
                second = KindedExecutor(1)
            }
        }
    }

    /**
     * Wrapping driver: openDatabase reads the manager from second and delegates to the driver in
     * first.
     */
    constructor(manager: ConnectionManager, actual: ConnectionDriver) {
        kind = 7
        second = manager
        first = actual
    }

    /**
     * Emoji text pair. It attaches a watcher to the field and installs one shared editable
     * factory.
     */
    constructor(text: EditText) {
        kind = 23
        first = text
        val watcher = EmojiWatcher(text)
        second = watcher
        text.addTextChangedListener(watcher)
        // Double-checked creation: the second null check under INSTANCE_LOCK keeps two threads
        // from each creating a factory. The class lookup may fail silently, and the factory is
        // published either way.
        if (EditableFactoryHolder.instance == null) {
            synchronized(EditableFactoryHolder.INSTANCE_LOCK) {
                if (EditableFactoryHolder.instance == null) {
                    val factory = EditableFactoryHolder()
                    try {
                        EditableFactoryHolder.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            EditableFactoryHolder::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // the watcher class is optional
                    }
                    EditableFactoryHolder.instance = factory
                }
            }
        }
        text.setEditableFactory(EditableFactoryHolder.instance)
    }

    /**
     * Decides what happens to stored crash reports. false deletes every pending report file and
     * completes the report-action signal with an already-finished task. true records explicit
     * approval and chains report sending onto the task held in first, on the worker executor.
     */
    override fun then(o: Any?): Task<Any?> {
        val b = o as Boolean
        val controller = second as CrashReportController
        val task: Task<Any?>
        if (!b) {
            val filter = CrashReportController.REPORT_FILTER
            // Covers the files matched by REPORT_FILTER in filesDir. The three report directories
            // below are emptied in full.
            for (file in ReportFileStore.safeList((controller.fileStore.filesDir as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val fileStore = (controller.sessionCoordinator.persistence as ReportPersistence).fileStore
            ReportPersistence.deleteFiles(ReportFileStore.safeList((fileStore.reportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(ReportFileStore.safeList((fileStore.priorityReportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(ReportFileStore.safeList((fileStore.nativeReportsDir as File).listFiles()))
            // trySetResult does not throw if the source was already completed, so repeated calls
            // are tolerated.
            controller.reportActionProvided.trySetResult(null)
            task = Tasks.forResult(null)
        } else {
            val arbiter = controller.dataCollectionArbiter
            if (!b) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            (arbiter.explicitApproval as TaskCompletionSource<Any?>).trySetResult(null)
            // The continuation gets this pair, so it can reach the same controller.
            task = (first as Task<Any?>).onSuccessTask(controller.worker.executor, SendReportsContinuation(this))
        }
        return task
    }

    /**
     * Returns null until onSpan has added at least one span.
     */
    override fun getText(): Any? {
        return first as EmojiSpannable?
    }

    /**
     * Clears the cached result so the next getResult rebuilds it. The part goes in as both printer
     * and parser of one pair, which getResult detects through identity.
     */
    fun addPending(o: Any?) {
        second = null
        val list = first as MutableList<Any?>
        list.add(o)
        list.add(o)
    }

    /**
     * Collects a span over [i, i1) for each emoji match. It returns true in every case, including
     * the skip case.
     */
    override fun onSpan(
        sequence: CharSequence,
        i: Int,
        i1: Int,
        x: EmojiRasterizer
    ): Boolean {
        val y: RasterizedEmojiSpan
        // When bit 4 is set in the rasterizer flags, no span is added for this match.
        if ((x.flags and 0x00000004) > 0) {
            return true
        }
        // The spannable is created lazily on the first span. An input that is already Spannable is
        // used as is. Otherwise it is copied into a SpannableString.
        if (first as EmojiSpannable? == null) {
            val spannableString: Spannable =
                if (sequence is Spannable) sequence else SpannableString(
                    sequence
                )
            first = EmojiSpannable(spannableString)
        }
        // Text inserted at either edge stays outside the span.
        y = RasterizedEmojiSpan(x)
        (first as EmojiSpannable).setSpan(
            y,
            i,
            i1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return true
    }

    /**
     * Only kind 12 prints its map contents. Every other kind uses the default identity string.
     */
    override fun toString(): String {
        return when (kind) {
            12 -> (first as Map<*, *>).toString()
            else -> super.toString()
        }
    }

    /**
     * Returns 2 no matter what options are passed.
     */
    override fun getEncodeStrategy(options: EncodeOptions): Int {
        return 2
    }

    /**
     * The resource must wrap a BitmapDrawable. Its bitmap is wrapped with the pool from first and
     * written by the encoder held in second.
     */
    override fun encode(o: Any, file: File, options: EncodeOptions): Boolean {
        val resource = o as EncodedResource
        val bitmapResource = BitmapResourceHolder(
            (resource.get() as BitmapDrawable).bitmap,
            first as BitmapPoolStore
        )
        return (second as BitmapFileEncoder).encode(bitmapResource, file, options)
    }

    /**
     * Releases the lock before closing its channel. IOException from either step is swallowed, so
     * a failed release still does not throw.
     */
    fun unlockFile() {
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
        }
    }

    override fun openDatabase(fileName0: String): DbConnection {
        val databaseConfiguration = second as ConnectionManager
        var fileName = fileName0
        // ":memory:" is passed through unchanged. Any other name is resolved to an absolute path
        // in the app's database directory, which also becomes the lock key.
        if (fileName != ":memory:") {
            fileName = (databaseConfiguration.configuration as DatabaseConfig).context.getDatabasePath(fileName).absolutePath
        }
        // The second argument decides whether a file lock is created. It is false for in-memory
        // databases and for managers already configured or initializing, and then fileLock is
        // null.
        val o1 = ExclusiveLock(
            fileName, (!databaseConfiguration.isConfigured && !databaseConfiguration.isInitializing && fileName != ":memory:")
        )
        val threadLock = o1.threadLock
        threadLock.lock()
        try {
            val processLock = o1.fileLock
            try {
                processLock?.lockFile()
            } catch (e: Throwable) {
                throw IllegalStateException("Unable to open database '$fileName'. Was a proper path / name used in Room's database builder?", e)
            }
            try {
                // Catches a callback that tries to open the database while configureDatabase is
                // still running on this thread. The flag is reset in the finally block below, so a
                // failed configuration can be retried.
                if (databaseConfiguration.isInitializing) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val newConnection: DbConnection = (first as ConnectionDriver).openDatabase(fileName)
                if (!databaseConfiguration.isConfigured) {
                    try {
                        databaseConfiguration.isInitializing = true
                        ConnectionManager.configureDatabase(databaseConfiguration, newConnection)
                    } finally {
                        databaseConfiguration.isInitializing = false
                    }
                } else {
                    // Write-ahead logging pairs with NORMAL synchronous mode. Every other journal
                    // mode gets FULL.
                    if ((databaseConfiguration.configuration as DatabaseConfig).journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                        SqlUtils.execSQL(newConnection, "PRAGMA synchronous = NORMAL")
                    } else {
                        SqlUtils.execSQL(newConnection, "PRAGMA synchronous = FULL")
                    }
                    ConnectionManager.configureConnection(newConnection)
                    (databaseConfiguration.openDelegate as OpenDelegate).onOpen(newConnection)
                }
                return newConnection
            } finally {
                // releases the file lock by closing its channel
                if (processLock != null) {
                    // Closing the channel releases the file lock. Clearing second lets a later
                    // lockFile call on the same holder open a new channel instead of returning
                    // early.
                    val channel = processLock.second as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            processLock.second = null
                        }
                    }
                }
            }
        } finally {
            // Unlocked last, so the file lock is always gone before another thread can enter for
            // the same name.
            threadLock.unlock()
        }
    }

    /**
     * Adds the formatter's printer and parser as one pair. A null formatter is rejected up front.
     */
    fun setFormatter(dateTimeFormatter: TimeFormatter?) {
        if (dateTimeFormatter == null) {
            throw IllegalArgumentException("No formatter supplied")
        }
        setPrinterParser(
            dateTimeFormatter.printer,
            dateTimeFormatter.parser
        )
    }

    /**
     * A single parser is added directly and must not be null. For several parsers, all but the
     * last must be non-null, and the last may be null. For example, [p1, p2, null] is accepted and
     * wrapped in one MatchingParser.
     */
    fun setParsers(parsers: Array<PublicTimeParser?>) {
        val len = parsers.size
        if (len == 1) {
            val parser = parsers[0]
            if (parser == null) {
                throw IllegalArgumentException("No parser supplied")
            }
            setPrinterParser(null, parser)
        } else {
            val printerParsers = arrayOfNulls<TimeParser>(len)
            var i = 0
            while (i < len - 1) {
                printerParsers[i] = parsers[i]
                if (printerParsers[i] == null) {
                    throw IllegalArgumentException("Incomplete parser array")
                }
                i++
            }
            // The loop stops one short, so the last entry is copied without the null check.
            printerParsers[i] = parsers[i]
            val pp = MatchingParser(printerParsers)
            setPrinterParser(null, pp)
        }
    }

    /**
     * Appends one printer/parser pair and clears the cached result. Entries are always added two
     * at a time, so even indices are printers and odd indices are parsers.
     */
    fun setPrinterParser(printer: TimePrinter?, parser: TimeParser?) {
        second = null
        val list = first as MutableList<Any?>
        list.add(printer)
        list.add(parser)
    }

    /**
     * Kind 26 runs a start action, then collects the stream in second. Kind 27 collects first and
     * passes any caught failure to a handler. Kind 28 collects first through a transform. Every
     * other kind collects first until a predicate stops it.
     */
    override suspend fun runSuspending(collector: ValueCollector) {
        when (kind) {
            26 -> {
                // runs the start action on a safe collector, then collects the source
                val safeCollector = SafeValueCollector(collector, coroutineContext)
                try {
                    (first as suspend (SafeValueCollector) -> Unit).invoke(safeCollector)
                } finally {
                    // Runs even if the start action throws, so the wrapper's intercepted state is
                    // always released before an exception leaves.
                    safeCollector.releaseIntercepted()
                }
                (second as BaseValueStream).runSuspending(collector)
            }
            27 -> {
                // collects the upstream and hands a caught failure to the handler
                val e = SharedUtils.catchImpl(first as ValueStream, collector) as Throwable?
                if (e != null) {
                    (second as CatchHandler).onCatch(collector, e)
                }
            }
            28 -> {
                (first as KindedPair).runSuspending(
                    ChainedCollector(ValueRef(), collector, second as ValueTransform)
                )
            }
            else -> {
                // collects until the predicate aborts this collector
                val whileCollector = WhileCollector(second as ValuePredicate, collector)
                try {
                    (first as KindedPair).runSuspending(whileCollector)
                } catch (e: AbortCollectException) {
                    // Abort exceptions are matched by owner identity. Only this collector's own
                    // abort ends the stream quietly, and an abort raised for an outer collector
                    // keeps propagating.
                    if (e.owner !== whileCollector) {
                        throw e
                    }
                }
            }
        }
    }

    /**
     * Builds the finished part once and caches it in second until the next add. With exactly one
     * pair [p, p] or [p, null] it returns p, and with [null, q] it returns q. Two different
     * non-null values, or any other count, produce a CompositeTimePart over the whole list.
     */
    fun getResult(): Any? {
        var o = second
        if (o == null) {
            val list = first as ArrayList<Any?>
            if (list.size == 2) {
                val o1 = list[0]
                val o2 = list[1]
                if (o1 != null) {
                    if (o1 === o2 || o2 == null) {
                        o = o1
                    }
                } else {
                    o = o2
                }
            }
            if (o == null) {
                o = CompositeTimePart(list)
            }
            second = o
        }
        return o
    }

    /**
     * An unsigned number field. A max below the min is raised to the min, so (min 3, max 1)
     * becomes width 3 to 3. A min of 0 or 1 gives an unpadded field. A larger min pads to that
     * width.
     */
    fun appendValueRange(printerParser: TimeFieldType?, minWidth: Int, maxWidth: Int) {
        if (printerParser == null) {
            throw IllegalArgumentException("Field type must not be null")
        }
        var max = maxWidth
        if (max < minWidth) {
            max = minWidth
        }
        // Rejects a negative min and a max of zero. After the raise above, max can be zero only
        // when both widths are zero.
        if (minWidth < 0 || max <= 0) {
            throw IllegalArgumentException()
        }
        if (minWidth <= 1) {
            addPending(
                UnpaddedNumber(
                    printerParser,
                    max,
                    false
                )
            )
        } else {
            addPending(
                PaddedNumber(
                    printerParser,
                    max,
                    false,
                    minWidth
                )
            )
        }
    }

    /**
     * Fraction field. Widths follow the same raise-then-check rules as appendValueRange, but no
     * padding variant is chosen.
     */
    fun appendVariableRange(
        printerParser: TimeFieldType,
        minWidth: Int,
        maxWidth: Int
    ) {
        var max = maxWidth
        if (max < minWidth) {
            max = minWidth
        }
        if (minWidth < 0 || max <= 0) {
            throw IllegalArgumentException()
        }
        addPending(FractionField(printerParser, minWidth, max))
    }

    /**
     * Fixed-width field whose min and max are both minWidth. Zero or a negative width is rejected.
     */
    fun appendDigits(printerParser: TimeFieldType, minWidth: Int) {
        if (minWidth <= 0) {
            throw IllegalArgumentException("Illegal number of digits: $minWidth")
        }
        addPending(FixedNumber(printerParser, minWidth, false, minWidth))
    }

    /**
     * Returns the ids of work specs that depend on the given prerequisite id. A null id binds SQL
     * NULL, which an equality test never matches.
     */
    fun getDependentIds(s: String?): ArrayList<String> {
        val dependencyQuery = QueryStatement.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (s == null) {
            dependencyQuery.bindNull(1)
        } else {
            dependencyQuery.bindString(1, s)
        }
        val workDatabase: DatabaseBase = first as WorkDatabase_Impl
        // Checked before the query runs, so a suspended database fails here and not inside the
        // cursor code.
        workDatabase.assertNotSuspended()
        val cursor: Cursor = SharedUtils.query(workDatabase, dependencyQuery)
        try {
            val list = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
            return list
        } finally {
            // The cursor is closed before the statement is released, on success and on failure
            // alike.
            cursor.close()
            dependencyQuery.release()
        }
    }

    /**
     * Fails once the flag in second is set. Otherwise it counts one more holder. The monitor keeps
     * the flag check and the increment together.
     */
    fun tryAcquire(): Boolean {
        synchronized(this) {
            if ((second as AtomicBoolean).get()) {
                return false
            }
            (first as AtomicInteger).incrementAndGet()
            return true
        }
    }

    /**
     * Each unblock must match an earlier successful tryAcquire. The counter is decremented before
     * the check, so an extra call throws after taking the count below zero.
     */
    fun unblock() {
        synchronized(this) {
            (first as AtomicInteger).decrementAndGet()
            if ((first as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    /**
     * Wraps one parser as [parser, null] in a MatchingParser, then adds it in the parser slot with
     * no printer.
     */
    fun setParser(parser: PublicTimeParser?) {
        if (parser == null) {
            throw IllegalArgumentException("No parser supplied")
        }
        val array: Array<TimeParser?> = arrayOf(parser, null)
        val pp = MatchingParser(array)
        setPrinterParser(null, pp)
    }

    fun appendPadded(printerParser: TimeFieldType) {
        addPending(TextField(printerParser, false))
    }

    fun toParser(): PublicTimeParser {
        val pp: Any? = getResult()
        // A CompositeTimePart with a null parser list cannot parse, and neither can anything that
        // is not a TimeParser.
        if (pp !is TimeParser || pp is CompositeTimePart && pp.parsers == null) {
            throw UnsupportedOperationException("Parsing is not supported")
        }
        return PublicTimeParser.from(pp)
    }

    /**
     * Keeps the printer side and the parser side that are actually available. It throws only when
     * neither is. For a composite, the matching list must be non-null.
     */
    fun toFormatter(): TimeFormatter {
        val pp: Any? = getResult()
        val printer: TimePrinter? =
            if (pp is TimePrinter && (pp !is CompositeTimePart || pp.printers != null)) pp else null
        val parser: TimeParser? =
            if (pp is TimeParser && (pp !is CompositeTimePart || pp.parsers != null)) pp else null
        if (printer == null && parser == null) {
            throw UnsupportedOperationException("Both printing and parsing not supported")
        }
        return TimeFormatter(printer, parser)
    }

    /**
     * Picks a factory in a fixed order. First come EnumSet and EnumMap. Then a declared
     * no-argument constructor on a concrete type, then default collection and map kinds, then a
     * message factory for interfaces and abstract classes. The last fallback is ClassBoundFactory.
     * Filters in second are checked only after the enum cases.
     */
    fun createAdapter(type: TypeToken<*>): InstanceFactory {
        val map = first as Map<Any?, Any?>
        val genericType: Type = type.type
        // The type and its raw type are both looked up in the map in first, and any non-null entry
        // leads to ClassCastException.
        if (map[genericType] != null) {
            throw ClassCastException()
        }
        val rawType: Class<*> = type.rawType
        if (map[rawType] != null) {
            throw ClassCastException()
        }
        var factory: InstanceFactory? = null
        val special: InstanceFactory? = if (EnumSet::class.java.isAssignableFrom(rawType)) {
            EnumSetFactory(genericType)
        } else if (rawType == EnumMap::class.java) {
            MultiHandler(genericType, 6)
        } else {
            null
        }
        if (special != null) {
            return special
        }
        FilterUtils.checkFilters(second as List<*>)
        var constructorFactory: InstanceFactory? = null
        if (!Modifier.isAbstract(rawType.modifiers)) {
            val declaredConstructor: Constructor<*>? = try {
                rawType.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                null
            }
            if (declaredConstructor != null) {
                // When setAccessible fails, the error is carried as a message factory and not
                // thrown, so it surfaces only when an instance is created.
                val failure: String? = try {
                    declaredConstructor.isAccessible = true
                    null
                } catch (e: Exception) {
                    "Failed making constructor '" + ReflectUtils.describeConstructor(declaredConstructor) +
                        "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " +
                        e.message + ReflectUtils.inaccessibleSuffix(e)
                }
                constructorFactory = if (failure != null) {
                    FailingFactory(failure, 0)
                } else {
                    ConstructorFactory(declaredConstructor)
                }
            }
        }
        if (constructorFactory != null) {
            return constructorFactory
        }
        if (Collection::class.java.isAssignableFrom(rawType)) {
            factory = if (SortedSet::class.java.isAssignableFrom(rawType)) {
                ContainerFactory(22)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                SetOrMapFactory(22)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                QueueOrMapFactory(23)
            } else {
                ContainerFactory(23)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            factory = if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                SetOrMapFactory(23)
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                QueueOrMapFactory(24)
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                ContainerFactory(24)
            } else if (genericType is ParameterizedType &&
                !String::class.java.isAssignableFrom(TypeToken.get(genericType.actualTypeArguments[0]).rawType)
            ) {
                SetOrMapFactory(24)
            } else {
                QueueOrMapFactory(25)
            }
        }
        if (factory != null) {
            return factory
        }
        val exclusionReason = checkInstantiable(rawType)
        if (exclusionReason != null) {
            val messageFactory = MessageFactory()
            messageFactory.message = exclusionReason
            return messageFactory
        }
        return ClassBoundFactory(rawType, 5)
    }

    /**
     * Reuses one menu wrapper per platform menu through the map, so repeated prepare calls hand
     * the callback the same wrapper object.
     */
    fun onPrepareActionMode(mode: SupportActionMode, menu: Menu): Boolean {
        val delegate = second as CompatDelegate
        ViewCompat.requestApplyInsets(delegate.subDecor)
        val i = first as ActionModeCallbackWrapper
        val wrapper = i.getActionModeWrapper(mode)
        val z = i.menus as SimpleArrayMap<Menu, Menu>
        var wrappedMenu: Menu? = z.get(menu)
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapperICS(i.context as Context, menu as SupportMenu)
            z.put(menu, wrappedMenu)
        }
        return (i.callback as ActionMode.Callback).onPrepareActionMode(wrapper, wrappedMenu)
    }

    /**
     * Adds the part to the list, then registers writer parts, or the inner value of nested parts,
     * with the registry. Other part types are only listed.
     */
    fun addFormatPart(pp: FormatPart) {
        (first as PartList).add(pp)
        if (pp is WriterPart) {
            (second as PartRegistry).registerWriter(pp)
        } else if (pp is NestedPart) {
            (second as PartRegistry).registerNested(pp.value)
        }
    }

    /**
     * An empty string adds nothing. A single character becomes a CharLiteral, and longer text a
     * StringLiteral.
     */
    fun appendLiteralString(literal: String) {
        val length = literal.length
        if (length != 0) {
            if (length != 1) {
                addPending(
                    StringLiteral(
                        literal
                    )
                )
            } else {
                addPending(
                    CharLiteral(
                        literal[0]
                    )
                )
            }
        }
    }

    fun appendLiteral(literal: Char) {
        addPending(CharLiteral(literal))
    }

    /**
     * Same width rules as appendValueRange, but the field accepts a sign.
     */
    fun appendSignedRange(
        associatedDate: TimeFieldType,
        minWidth: Int,
        validWidth: Int
    ) {
        var max = validWidth
        if (max < minWidth) {
            max = minWidth
        }
        if (minWidth < 0 || max <= 0) {
            throw IllegalArgumentException()
        }
        if (minWidth <= 1) {
            addPending(
                UnpaddedNumber(
                    associatedDate,
                    max,
                    true
                )
            )
        } else {
            addPending(
                PaddedNumber(
                    associatedDate,
                    max,
                    true,
                    minWidth
                )
            )
        }
    }

    /**
     * Locks the path in first. It returns early once a channel is set, so repeated calls do not
     * stack locks. channel.lock blocks until the exclusive lock is granted. Missing parent
     * directories are created first.
     */
    fun lockFile() {
        val str = first as String
        if (second as FileChannel? != null) {
            return
        }
        try {
            val file = File(str)
            val parentFile = file.parentFile
            parentFile?.mkdirs()
            val channel = FileOutputStream(file).channel
            second = channel
            channel?.lock()
        } catch (e: Throwable) {
            (second as FileChannel?)?.close()
            second = null
            throw IllegalStateException("Unable to lock file: '$str'.", e)
        }
    }

    /**
     * Tells the wrapped callback first, then tears down the delegate's action-mode UI. It cancels
     * a pending popup show, cancels any running fade and fades the bar to transparent with an end
     * listener. It then reports the finished mode, clears it and refreshes insets and the back
     * callback.
     */
    fun onDestroyActionMode(mode: SupportActionMode) {
        val i = first as ActionModeCallbackWrapper
        val wrapper = i.getActionModeWrapper(mode)
        (i.callback as ActionMode.Callback).onDestroyActionMode(wrapper)
        val delegate = second as CompatDelegate
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            val fade = delegate.fadeAnim
            fade?.cancel()
            val animator = ViewCompat.animate(delegate.actionModeView)
            animator.alpha(0f)
            delegate.fadeAnim = animator
            animator.setListener(AnimatorEndListener(this, 2))
        }
        (delegate.appCompatCallback as AppCompatCallback).onSupportActionModeFinished(delegate.actionMode)
        delegate.actionMode = null
        ViewCompat.requestApplyInsets(delegate.subDecor)
        delegate.updateBackCallbackState()
    }

    /**
     * Returns a new pair without entry i and leaves this one unchanged. For example, [a, b, c]
     * with i = 1 gives [a, c]. The new pair gets its own empty slot array through the table
     * constructor.
     */
    fun removeAt(i: Int): KindedPair {
        val os = first as Array<TableEntry?>
        val entryCount = os.size
        if (i >= entryCount) {
            throw IndexOutOfBoundsException()
        }
        val remaining = arrayOfNulls<TableEntry>(
            entryCount - 1
        )
        var targetIndex = 0
        for (sourceIndex in 0 until entryCount) {
            if (sourceIndex != i) {
                remaining[targetIndex] = os[sourceIndex]
                targetIndex++
            }
        }
        return KindedPair(
            remaining
        )
    }

    /**
     * Rebuilds a drawable for a seek bar. Layer lists are copied layer by layer, keeping ids,
     * gravity, size and every inset. Bitmaps become rounded shapes painted with a shader. Other
     * drawables, and those marked as wrappers, are returned unchanged.
     */
    fun copyDrawable(drawable: Drawable, z: Boolean): Drawable {
        val bitmap: Bitmap
        if (drawable is DrawableWrapperMarker) {
            return drawable
        }
        if (drawable is LayerDrawable) {
            val layerDrawable = drawable
            val numberOfLayers = layerDrawable.numberOfLayers
            val drawableArr =
                arrayOfNulls<Drawable>(
                    numberOfLayers
                )
            for (i in 0 until numberOfLayers) {
                val id = layerDrawable.getId(i)
                // Only the progress and secondary progress layers are clipped, so they fill with
                // the level. Other layers, such as the background, draw in full.
                drawableArr[i] = copyDrawable(
                    layerDrawable.getDrawable(i),
                    id == android.R.id.progress || id == android.R.id.secondaryProgress
                )
            }
            val layerCopy =
                LayerDrawable(
                    drawableArr
                )
            for (layerIndex in 0 until numberOfLayers) {
                layerCopy.setId(layerIndex, layerDrawable.getId(layerIndex))
                layerCopy.setLayerGravity(layerIndex, layerDrawable.getLayerGravity(layerIndex))
                layerCopy.setLayerWidth(layerIndex, layerDrawable.getLayerWidth(layerIndex))
                layerCopy.setLayerHeight(layerIndex, layerDrawable.getLayerHeight(layerIndex))
                layerCopy.setLayerInsetLeft(layerIndex, layerDrawable.getLayerInsetLeft(layerIndex))
                layerCopy.setLayerInsetRight(layerIndex, layerDrawable.getLayerInsetRight(layerIndex))
                layerCopy.setLayerInsetTop(layerIndex, layerDrawable.getLayerInsetTop(layerIndex))
                layerCopy.setLayerInsetBottom(layerIndex, layerDrawable.getLayerInsetBottom(layerIndex))
                layerCopy.setLayerInsetStart(layerIndex, layerDrawable.getLayerInsetStart(layerIndex))
                layerCopy.setLayerInsetEnd(layerIndex, layerDrawable.getLayerInsetEnd(layerIndex))
            }
            return layerCopy
        }

        if (drawable is BitmapDrawable) {
            bitmap = drawable.bitmap
            // Keeps the first bitmap met in second. Later bitmaps do not replace it.
            if (second as Bitmap? == null) {
                second = bitmap
            }
            val roundRect = ShapeDrawable(
                RoundRectShape(floatArrayOf(5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f), null, null)
            )
            // The bitmap repeats along the width and clamps its edge pixels along the height.
            val bitmapShader =
                BitmapShader(
                    bitmap,
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.CLAMP
                )
            roundRect.paint.shader = bitmapShader
            roundRect.paint.colorFilter = drawable.paint.colorFilter
            // The fill grows from the left with the level.
            return if (z) ClipDrawable(roundRect, Gravity.LEFT, ClipDrawable.HORIZONTAL) else roundRect
        }
        return drawable
    }

    /**
     * Reads two attributes, index 0 for the indeterminate drawable and index 1 for the progress
     * drawable, in the order of PROGRESS_DRAWABLE_ATTRS. Each found drawable is copied before it
     * is set on the bar. The typed array is recycled at the end.
     */
    fun applyProgressStyle(attributes: AttributeSet?, i: Int) {
        val bar = first as AbsSeekBar
        val attrs = TintTypedArray.obtainStyledAttributes(bar.context, attributes, PROGRESS_DRAWABLE_ATTRS, i, 0)
        val indeterminate = attrs.getDrawableIfKnown(0)
        if (indeterminate != null) {
            var newIndeterminate: Drawable = indeterminate
            // Animation frames are copied one by one with clipping on, and each frame keeps its
            // duration and the one-shot flag.
            if (newIndeterminate is AnimationDrawable) {
                val animationDrawable = newIndeterminate
                val numberOfFrames = animationDrawable.numberOfFrames
                val framesCopy =
                    AnimationDrawable()
                framesCopy.setOneShot(animationDrawable.isOneShot)
                for (frameIndex in 0 until numberOfFrames) {
                    val copyDrawable = copyDrawable(
                        animationDrawable.getFrame(frameIndex),
                        true
                    )
                    // 10000 is the top of the drawable level range, so each clipped frame shows in
                    // full.
                    copyDrawable.level = 10000
                    framesCopy.addFrame(copyDrawable, animationDrawable.getDuration(frameIndex))
                }
                framesCopy.level = 10000
                newIndeterminate = framesCopy
            }
            bar.indeterminateDrawable = newIndeterminate
        }
        val progress = attrs.getDrawableIfKnown(1)
        if (progress != null) {
            bar.progressDrawable = copyDrawable(
                progress,
                false
            )
        }
        attrs.recycle()
    }

    /**
     * Turns the base64 payload extra into a raw byte array extra before delivery. It hands off to
     * sendToService when the platform and target SDK are both O or later and the broadcast is not
     * foreground. In every other case it starts the service on the executor in second and chains a
     * continuation on the result.
     */
    fun handleIntent(intent: Intent): Task<*> {
        val b64 = intent.getStringExtra("gcm.rawData64")
        var isForeground = false
        if (b64 != null) {
            intent.putExtra("rawData", Base64.decode(b64, Base64.DEFAULT))
            intent.removeExtra("gcm.rawData64")
        }
        val context = first as Context
        val targetsO = PlatformVersion.isAtLeastO() && context.applicationInfo.targetSdkVersion >= 26
        if ((intent.flags and Intent.FLAG_RECEIVER_FOREGROUND) != 0) {
            isForeground = true
        }
        if (targetsO && !isForeground) {
            return sendToService(context, intent, isForeground)
        }

        val executorService = second as KindedExecutor
        return Tasks.call(executorService, ServiceStartCallable(1, context, intent))
            .continueWithTask(executorService, StartResultContinuation(context, intent, isForeground))
    }

    /**
     * Result 0 posts a success runnable carrying the typeface. Any other code posts a failure
     * runnable with that code. Both go through the handler in second, so callbacks run on its
     * thread.
     */
    fun postResult(typefaceResult: TypefaceResult) {
        val i = typefaceResult.result
        val holder = first as SharedHolder
        val handler = second as Handler
        if (i == 0) {
            handler.post(KindedRunnable(6, holder, typefaceResult.typeface))
        } else {
            handler.post(FailureRunnable(i, 0, holder))
        }
    }

    /**
     * Drops one interested thread from the lock for safeKey. When the count reaches zero, the lock
     * leaves the map and is offered to the pool, which keeps at most 10. A missing key fails the
     * null check, and a count already below 1 throws.
     */
    fun releaseLock(safeKey: String?) {
        val writeLock: WriteLock
        synchronized(this) {
            val o = (first as HashMap<String?, Any?>)[safeKey]
            Preconditions.checkNotNull(o, "Argument must not be null")
            writeLock = o as WriteLock
            val i = writeLock.interestedThreads
            if (i < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + writeLock.interestedThreads)
            }
            writeLock.interestedThreads = i - 1
            if (writeLock.interestedThreads == 0) {
                // Checks that the removed map entry is the same lock that was just counted down.
                val removedLock = (first as HashMap<String?, Any?>).remove(safeKey) as WriteLock?
                if (removedLock != writeLock) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock + ", but actually removed: " + removedLock + ", safeKey: " + safeKey)
                }
                val o1 = second as SharedHolder
                val pool = o1.value as ArrayDeque<WriteLock?>
                synchronized(pool) {
                    if (pool.size < 10) {
                        pool.offer(removedLock)
                    }
                }
            }
        }
        // Unlocked after leaving the monitor, so other threads can use the map while this one
        // releases its lock.
        writeLock.lock.unlock()
    }

    /**
     * Needs a "name" string, or nothing is sent. A missing "params" bundle becomes an empty one.
     * Params whose "_o" value is "clx" go to the listener in first, and all others to second. A
     * null listener drops the event.
     */
    fun dispatchBundle(i: Int, bundle: Bundle) {
        bundle.toString()
        val string = bundle.getString("name")
        if (string != null) {
            val candidate = bundle.getBundle("params") ?: Bundle()
            val o: AnalyticsEventListener? = if ("clx" == candidate.getString("_o")) {
                first as ServiceHelper?
            } else {
                second as MultiHandler?
            }
            o?.onEvent(candidate, string)
        }
    }

    companion object {
        @JvmField
        val PROGRESS_DRAWABLE_ATTRS =
            intArrayOf(
                android.R.attr.indeterminateDrawable,
                android.R.attr.progressDrawable
            )

        @JvmField
        var sRegistrar: IntentDispatcher? = null

        @JvmField
        val LOCK = Any()

        @JvmField
        val ARRAY_POOL = KindedPool(13)

        @JvmField
        val DEFAULT_WRITER = WriterPart()

        @JvmField
        val DEFAULT_READER = ReaderPart()

        /**
         * Takes an exclusive lock on a fixed file in the app's files directory, waiting until it
         * is granted. On success it returns a kind 17 pair that unlockFile can release. On an I/O
         * error, an Error or an overlapping lock in this process, it frees whatever was opened and
         * returns null.
         */
        @JvmStatic
        fun tryLockFidFile(context: Context): KindedPair? {
            var lock: FileLock? = null
            var channel: FileChannel? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return KindedPair(17, channel, lock)
            } catch (e: IOException) {
            } catch (e: Error) {
            } catch (e: OverlappingFileLockException) {
            }
            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                }
            }
            return null
        }

        /**
         * Returns an explanation for interfaces and abstract classes, which cannot be instantiated
         * directly, and null for every other class.
         */
        @JvmStatic
        fun checkInstantiable(c: Class<*>): String? {
            val modifiers = c.modifiers
            if (Modifier.isInterface(modifiers)) {
                return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + c.name
            }
            if (Modifier.isAbstract(modifiers)) {
                return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " +
                    c.name + "\nSee " +
                    "https://github.com/google/gson/blob/main/Troubleshooting.md#" + "r8-abstract-class"
            }
            return null
        }

        /**
         * Appends count copies of U+FFFD. A count of zero or less appends nothing, and 3 appends
         * three.
         */
        @JvmStatic
        fun appendReplacementChars(appendable: Appendable, count: Int) {
            var i = count
            while (--i >= 0) {
                appendable.append('\uFFFD')
            }
        }

        /**
         * Sends the intent through the shared dispatcher. With z set, it may hold a
         * reference-counted wake lock and returns -1 right away without waiting. Without z, the
         * delivery result is mapped through a result-code continuation.
         */
        @JvmStatic
        fun sendToService(
            context: Context,
            intent: Intent,
            z: Boolean
        ): Task<*> {
            val sRegistrarLocal: IntentDispatcher = synchronized(LOCK) {
                if (sRegistrar == null) {
                    sRegistrar = IntentDispatcher(context)
                }
                sRegistrar!!
            }
            if (z) {
                if (ServiceHelper.getInstance().hasWakeLockPermission(context)) {
                    synchronized(WakefulLocks.syncLock) {
                        if (WakefulLocks.wakeLock == null) {
                            val wakeLock = WakeLock(
                                context,
                                1,
                                "wake:com.google.firebase.iid.WakeLockHolder"
                            )
                            WakefulLocks.wakeLock = wakeLock
                            wakeLock.setReferenceCounted(true)
                        }
                        // The extra marks an intent that already took the wake lock, so one
                        // delivered twice acquires it only once.
                        val booleanExtra =
                            intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)
                        intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true)
                        if (!booleanExtra) {
                            WakefulLocks.wakeLock!!.acquire(WakefulLocks.timeoutMs)
                        }
                        sRegistrarLocal.sendIntent(intent).addOnCompleteListener(
                            WakeLockReleaser(intent, 27)
                        )
                    }
                } else {
                    // Without wake-lock permission the intent is still sent, just without a wake
                    // lock.
                    sRegistrarLocal.sendIntent(intent)
                }
                return Tasks.forResult(-1)
            }
            return sRegistrarLocal.sendIntent(intent).continueWith(
                KindedExecutor(
                    1
                ), ResultCodeContinuation(
                    16
                )
            )
        }

        /**
         * Checks whether other appears in str at offset, ignoring case. For example, offset 2,
         * "xxABC" and "abc" give a match: 'A' and 'a' differ as chars but share the upper case.
         * The lower-case comparison of the upper-cased chars catches letters whose upper cases
         * differ but whose lower cases agree.
         */
        @JvmStatic
        fun regionMatchesIgnoreCase(
            offset: Int,
            str: String,
            other: String
        ): Boolean {
            val length = other.length
            // False when fewer than other.length characters remain after offset. An empty other
            // always matches once this check passes.
            if (str.length - offset < length) {
                return false
            }
            for (i in 0 until length) {
                val charAt = str[offset + i]
                val charAt2 = other[i]
                if (charAt != charAt2) {
                    val upper = Character.toUpperCase(charAt)
                    val upper2 = Character.toUpperCase(charAt2)
                    if (upper != upper2 && Character.toLowerCase(upper) != Character.toLowerCase(upper2)) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Exact-case version of regionMatchesIgnoreCase with the same bounds check.
         */
        @JvmStatic
        fun regionMatches(
            offset: Int,
            str: String,
            other: String
        ): Boolean {
            val length = other.length
            if (str.length - offset < length) {
                return false
            }
            for (i in 0 until length) {
                if (str[offset + i] != other[i]) {
                    return false
                }
            }
            return true
        }

        /**
         * Decodes through ImageDecoder with a listener sized to the target and the given options.
         * The result is wrapped only when it is an AnimatedImageDrawable. Any other drawable type,
         * such as a still image, raises IOException.
         */
        @JvmStatic
        fun decodeAnimated(
            source: ImageDecoder.Source,
            targetWidth: Int,
            targetHeight: Int,
            options: EncodeOptions
        ): AnimatedDrawableResource {
            val decodeDrawable = ImageDecoder.decodeDrawable(
                source,
                DecoderListener(targetWidth, targetHeight, options)
            )
            if (decodeDrawable is AnimatedImageDrawable) {
                return AnimatedDrawableResource(decodeDrawable, 0)
            }
            throw IOException(
                "Received unexpected drawable type for animated image, failing: $decodeDrawable"
            )
        }
    }
}
