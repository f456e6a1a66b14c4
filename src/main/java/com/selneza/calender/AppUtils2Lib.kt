package com.selneza.calender

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.preference.PreferenceManager
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selneza.calender.calads.loadadsClass.OnShowAdCompleteListener
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.ArrayList
import java.util.Locale
import java.util.logging.Level

/**
 * The library side of AppUtils2 (Glide fetcher/transcoder/logger overrides, the Firebase
 * installation lookup, okio paths, OkHttp protocol names) that no app code reaches, moved here
 * verbatim; held back from the build.
 */
class AppUtils2Lib : StreamFetcher, LogSink, ResourceDecoder, BitmapCallback, DataCodec, Transcoder, EncoderFactory,
    OnShowAdCompleteListener, FactoryProvider {
    override fun onReady() {}
    override fun onShowAdComplete() {}
    override val inputType: Class<*>
        get() = InputStream::class.java

    /**
     * data must be an InputStream, or the cast throws ClassCastException.
     */
    override fun closeStream(data: Any) {
        val stream = data as InputStream
        stream.close()
    }

    override fun logMessage(level: Level, message: String?) {
        println("[$level] $message")
    }

    override fun logThrowable(level: Int, exception: Serializable?) {
        when (level) {
            6, 7, 8 -> {
                val throwable = exception as Throwable?
            }
        }
    }

    override fun onBitmapLoaded(bitmap: Bitmap, target: BitmapTarget) {}
    override fun getFactory(itemType: ItemType): ViewFactory {
        return ViewFactoryWrapper(itemType.forTypes(Uri::class.java, InputStream::class.java), 0)
    }

    override fun transcodeBuffer(resource: Resource, options: ViewBinderContext): Resource {
        val buffer =
            ((resource.get() as FrameDrawable).state.frameSource as FrameSequenceLoader).decoder.rawData.asReadOnlyBuffer()
        val reference = BufferUtils.bufferRef
        val arguments = if (!buffer.isReadOnly && buffer.hasArray()) {
            ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else null
        val bs = when {
            // When the backing array is exactly the buffer contents, it is returned without a copy
            // and so shares memory with the buffer.
            arguments != null && arguments.offset == 0 && (arguments.data as ByteArray).size == arguments.limit -> buffer.array()
            else -> {
                // Position is reset to 0 so all bytes up to the limit are copied, whatever
                // position the buffer was left at.
                val buffer = buffer.asReadOnlyBuffer()
                ByteArray(buffer.limit()).also { buffer.position(0); buffer.get(it) }
            }
        }
        return BytesResource(bs)
    }

    override fun logWithThrowable(level: Level, message: String?, exception: Throwable?) {
        println("[$level] $message")
        // A null exception throws NullPointerException after the message has already been printed.
        exception!!.printStackTrace(System.out)
    }

    override fun newList(): Any {
        return ArrayList<Any>()
    }

    override fun openStream(file: File): Any {
        return FileInputStream(file)
    }

    /**
     * Each lookup fails on its own and leaves an empty string, so the result may hold an empty id,
     * an empty token or both instead of throwing.
     */
    suspend fun fetchInstallationId(installations: InstallationsApi): InstallationInfo {
        var token = ""

        try {
            val task = installations.getToken()
            token = WidgetUpdater.awaitTask(task).token
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting authentication token.", e)
        }

        // Get installation ID
        var id = ""
        try {
            id = WidgetUpdater.awaitTask(installations.getId())
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting Firebase installation id .", e)
        }
        return InstallationInfo(id, token)
    }

    fun isCustomSequence(v: CharSequence): Boolean {
        return v is StyledSequence
    }

    companion object {
        /**
         * Returns whether this path is not a class file.
         */
        @JvmStatic
        fun FilePath.isNotClassFile(): Boolean {
            val basePath = ResourcePaths.basePath
            return !name.endsWith(".class", true)
        }

        @JvmStatic
        fun String.toPath(normalize: Boolean): FilePath {
            val slash = PathParsing.slash
            val buffer = TextBuffer()
            buffer.writeUtf8(this)
            return PathParsing.toPath(buffer, normalize)
        }

        @JvmStatic
        fun File.toPath(): FilePath {
            val separator = FilePath.separator
            return toString().toPath(false)
        }

        /**
         * Matches are exact strings, except that any value starting with "h3", such as "h3-29",
         * maps to HTTP_3. Anything unrecognised throws IOException rather than returning a
         * default.
         */
        fun parseProtocol(s: String): Protocol {
            return when {
                s.equals("http/1.0") -> Protocol.HTTP_1_0
                s.equals("http/1.1") -> Protocol.HTTP_1_1
                s.equals("h2_prior_knowledge") -> Protocol.H2_PRIOR_KNOWLEDGE
                s.equals("h2") -> Protocol.HTTP_2
                s.equals("spdy/3.1") -> Protocol.SPDY_3
                s.equals("quic") -> Protocol.QUIC
                StringUtils.startsWith(s, "h3", false) -> Protocol.HTTP_3
                else -> throw IOException("Unexpected protocol: $s")
            }
        }
    }
}
