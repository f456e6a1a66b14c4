package com.selneza.calender

import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import okio.Buffer
import java.io.File
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/*
 * What AppUtils2's library members work with: Glide's fetcher/decoder/transcoder roles, a GIF
 * frame source, the installation id lookup, file paths and OkHttp's protocol names. Where Glide,
 * Okio or play-services-tasks has the part, it is used.
 */

typealias Resource = com.bumptech.glide.load.engine.Resource<*>

/** Opens and closes a file's stream (Glide's FileLoader opener). */
interface StreamFetcher {
    val inputType: Class<*>

    fun closeStream(data: Any)

    fun openStream(file: File): Any
}

interface LogSink {
    fun logMessage(level: Level, message: String?)

    fun logThrowable(level: Int, exception: Serializable?)

    fun logWithThrowable(level: Level, message: String?, exception: Throwable?)
}

interface ResourceDecoder {
    fun onReady()
}

interface BitmapTarget

interface BitmapCallback {
    fun onBitmapLoaded(bitmap: Bitmap, target: BitmapTarget)
}

interface DataCodec {
    fun newList(): Any
}

interface Transcoder {
    fun transcodeBuffer(resource: Resource, options: Options): Resource
}

interface EncoderFactory

/** An item type that builds the loader for a model and data class (Glide's MultiModelLoaderFactory). */
interface LoaderSource : ItemType {
    fun build(modelClass: Class<*>, dataClass: Class<*>): ViewFactory
}

fun ItemType.forTypes(modelClass: Class<*>, dataClass: Class<*>): ViewFactory =
    (this as LoaderSource).build(modelClass, dataClass)

/** A loader that hands its work to the wrapped one. */
class ViewFactoryWrapper(@JvmField val wrapped: ViewFactory, @JvmField val kind: Int) : ViewFactory {
    override fun canHandle(data: Any): Boolean = wrapped.canHandle(data)

    override fun createView(data: Any, width: Int, height: Int, context: Options): LoadPathEntry =
        wrapped.createView(data, width, height, context)
}

/** A GIF drawable: its state holds the frame source whose decoder has the raw bytes. */
interface FrameDrawable {
    val state: FrameState
}

interface FrameState {
    val frameSource: Any
}

interface FrameSequenceLoader {
    val decoder: FrameDecoder
}

interface FrameDecoder {
    val rawData: ByteBuffer
}

object BufferUtils {
    @JvmField
    val bufferRef = AtomicReference<ByteArray>()
}

/** A buffer's backing array with its offset and limit. */
class ArraySlice(@JvmField val data: Any, @JvmField val offset: Int, @JvmField val limit: Int)

interface InstallationToken {
    val token: String
}

/** The installation id service (Firebase Installations' role). */
interface InstallationsApi {
    fun getToken(): Task<InstallationToken>

    fun getId(): Task<String>
}

data class InstallationInfo(val id: String, val token: String)

/** Waits for the task without blocking. */
suspend fun <T> WidgetUpdater.awaitTask(task: Task<T>): T =
    suspendCancellableCoroutine { cont ->
        task.addOnCompleteListener { done ->
            val error = done.exception
            when {
                error != null -> cont.resumeWithException(error)
                done.isCanceled -> cont.cancel(CancellationException("Task was cancelled"))
                else -> cont.resume(done.result)
            }
        }
    }

/** A styled character sequence. */
interface StyledSequence : CharSequence

/** A file path. */
class FilePath(@JvmField val path: String) {
    val name: String
        get() = path.substringAfterLast(separator)

    companion object {
        @JvmField
        val separator: String = File.separator
    }
}

object ResourcePaths {
    @JvmField
    val basePath = FilePath(PathParsing.slash)
}

object PathParsing {
    @JvmField
    val slash = "/"

    fun toPath(buffer: Buffer, normalize: Boolean): FilePath {
        val path = buffer.readUtf8()
        return FilePath(if (normalize) File(path).normalize().path else path)
    }
}

/** OkHttp's protocol names, with HTTP_3, which okhttp 3.14.9 lacks. */
enum class Protocol {
    HTTP_1_0, HTTP_1_1, H2_PRIOR_KNOWLEDGE, HTTP_2, SPDY_3, QUIC, HTTP_3
}
