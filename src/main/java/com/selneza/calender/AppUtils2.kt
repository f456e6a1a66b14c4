/*
 * Bundles unrelated helpers: adapters for the stream, logging, codec and listener interfaces it
 * implements, and a companion object of static state and helpers for preferences, theme, locale,
 * paths, protocols and RecyclerView layout. openStream opens a FileInputStream that closeStream
 * later closes, and inputType reports that stream class. The companion caches the default
 * SharedPreferences in defaultPrefs on first use, so getPrefBoolean and setPrefBoolean share one
 * instance. getThemeName and applyTheme both read spThemeName from the spTheme file, defaulting to
 * system, and applyTheme also records it in currentTheme.
 */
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.selneza.calender.calads.loadadsClass.OnShowAdCompleteListener
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.ArrayList
import java.util.Locale
import java.util.logging.Level
import okio.Buffer

class AppUtils2 : StreamFetcher, LogSink, ResourceDecoder, BitmapCallback, DataCodec, Transcoder, EncoderFactory,
    OnShowAdCompleteListener, FactoryProvider {
    override fun onReady() {}
    override val inputType: Class<*>
        get() = InputStream::class.java

    /**
     * Casts without checking, so anything other than an InputStream throws ClassCastException.
     */
    override fun closeStream(data: Any) {
        val stream = data as InputStream
        stream.close()
    }

    /**
     * Writes to standard output rather than the Android log, e.g. Level.INFO with text hi prints
     * [INFO] hi.
     */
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

    /**
     * The cast chain requires resource.get() to be a FrameDrawable whose state holds a
     * FrameSequenceLoader; any other shape throws ClassCastException before a BytesResource is
     * built.
     */
    override fun transcodeBuffer(resource: Resource, options: Options): Resource {
        val buffer =
            ((resource.get() as FrameDrawable).state.frameSource as FrameSequenceLoader).decoder.rawData.asReadOnlyBuffer()
        val reference = BufferUtils.bufferRef
        val arguments = if (!buffer.isReadOnly && buffer.hasArray()) {
            ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else null
        val bs = when {
            // Hands back the backing array itself only when it starts at offset 0 and its length
            // equals the limit, e.g. a 10-byte array with limit 10; otherwise the bytes are
            // copied.
            arguments != null && arguments.offset == 0 && (arguments.data as ByteArray).size == arguments.limit -> buffer.array()
            else -> {
                // The copy goes through a fresh view with position reset to 0, so it always covers
                // bytes 0 until limit whatever the source position was, e.g. limit 512 gives a
                // 512-byte array.
                val buffer = buffer.asReadOnlyBuffer()
                ByteArray(buffer.limit()).also { buffer.position(0); buffer.get(it) }
            }
        }
        return BytesResource(bs)
    }

    override fun logWithThrowable(level: Level, message: String?, exception: Throwable?) {
        println("[$level] $message")
        // The !! means a null exception throws NullPointerException, after the message line has
        // already been printed.
        exception!!.printStackTrace(System.out)
    }

    override fun newList(): Any {
        return ArrayList<Any>()
    }

    /**
     * Returned as Any; it must reach closeStream to release the file handle, and a missing or
     * unreadable file throws FileNotFoundException here.
     */
    override fun openStream(file: File): Any {
        return FileInputStream(file)
    }

    /**
     * Token and id are awaited one after the other in separate try blocks, so an Exception in one
     * step is only logged and leaves that field empty, e.g. a failed token still returns the real
     * id with an empty token.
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

    /**
     * Holds both this instance's monitor and the MainApplication class monitor while reading, so
     * the read is ordered against other code that locks MainApplication::class.java.
     */
    @Synchronized
    fun getApplication(): MainApplication {
        synchronized(MainApplication::class.java) {
            return MainApplication.instance
        }
    }

    companion object {
        var application: MainApplication? = null
        /**
         * Filled from whichever context first reaches getPrefBoolean or setPrefBoolean, then
         * reused for later calls.
         */
        var defaultPrefs: SharedPreferences? = null
        var isGreenTheme = false
        var isDebugMode = false
        var currentTheme: String? = null
        var sInstance: AppUtils2? = null
        var secondaryInstance: AppUtils2? = null
        /**
         * lateinit, so reading it before any assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var prefsEditor: SharedPreferences.Editor
        var cachedInstance: AppUtils2? = null
        var isInitialized = false
        var ratingValCalendar = false

        @JvmStatic
        fun getPrefBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
            if (defaultPrefs == null) {
                defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context)
            }
            return defaultPrefs!!.getBoolean(key, defaultValue)
        }

        @JvmStatic
        fun setPrefBoolean(context: Context, key: String, value: Boolean) {
            if (defaultPrefs == null) {
                defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context)
            }
            val editor = defaultPrefs!!.edit()
            editor.putBoolean(key, value)
            // commit writes synchronously on the calling thread; its success result is not
            // checked.
            editor.commit()
        }

        /**
         * Returns whether this path is not a class file.
         */
        @JvmStatic
        fun FilePath.isNotClassFile(): Boolean {
            val basePath = ResourcePaths.basePath
            // The suffix test ignores case, so both Foo.class and Foo.CLASS return false.
            return !name.endsWith(".class", true)
        }

        @JvmStatic
        fun String.toPath(normalize: Boolean): FilePath {
            val slash = PathParsing.slash
            val buffer = Buffer()
            // Writes the string as UTF-8 into an okio Buffer so PathParsing.toPath can parse it
            // from bytes, with normalize passed through.
            buffer.writeUtf8(this)
            return PathParsing.toPath(buffer, normalize)
        }

        @JvmStatic
        fun File.toPath(): FilePath {
            val separator = FilePath.separator
            return toString().toPath(false)
        }

        /**
         * All checks are exact and case-sensitive except the h3 prefix test, so under
         * StringUtils.startsWith a value like h3-29 also yields HTTP_3; any unmatched string
         * throws IOException.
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

        @JvmStatic
        fun resolveThemeColor(context: Context, attr: Int): Int {
            val typedValue = TypedValue()
            // Resolves with reference-following on, then loads resourceId as a color; an attribute
            // holding a literal color leaves resourceId at 0, and getColor then throws
            // Resources.NotFoundException.
            context.theme.resolveAttribute(attr, typedValue, true)
            return ContextCompat.getColor(context, typedValue.resourceId)
        }

        fun getLayoutOrientation(recyclerView: RecyclerView): Int {
            val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
            // Accepts LinearLayoutManager and subclasses such as GridLayoutManager; any other
            // manager, or none at all, throws IllegalStateException.
            val orientation: Int = if (layoutManager is LinearLayoutManager) {
                layoutManager.orientation
            } else {
                throw IllegalStateException(
                    "StickyListHeadersDecoration can "
                            + "only be used with a LinearLayoutManager."
                )
            }
            return orientation
        }

        @JvmStatic
        fun getThemeName(ctx: Context): String? {
            val sp: SharedPreferences = ctx.getSharedPreferences("spTheme", Context.MODE_PRIVATE)
            return sp.getString("spThemeName", "system")
        }

        fun isReverseLayout(recyclerView: RecyclerView): Boolean {
            val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
            // Same manager check as getLayoutOrientation, returning reverseLayout instead of
            // orientation.
            val reverseLayout: Boolean = if (layoutManager is LinearLayoutManager) {
                layoutManager.reverseLayout
            } else {
                throw IllegalStateException(
                    "StickyListHeadersDecoration can " + "only be used with a LinearLayoutManager."
                )
            }
            return reverseLayout
        }

        @JvmStatic
        fun applySavedLanguage(context: Context) {
            val sharedPref = context.getSharedPreferences("VidCalendarPref", Context.MODE_PRIVATE)
            var language = sharedPref.getString("CalSelectedLang", "")
            val config = context.resources.configuration

            // The trim drops every character up to and including space, so a stored value of only
            // spaces counts as missing and the current configuration language is used.
            if (language == null || language.trim { it <= ' ' }.isEmpty()) {
                try {
                    language = config.locale.language
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (language != null && !language.trim { it <= ' ' }.isEmpty()) {
                // Lowercased under the default locale, e.g. EN becomes en, then set as the JVM
                // default so later Locale.getDefault calls agree with the resources.
                val locale = Locale(language.lowercase(Locale.getDefault()))
                Locale.setDefault(locale)

                val resources = context.resources
                val conf = resources.configuration
                conf.setLocale(locale)
                config.setLayoutDirection(locale)

                // Updates only this context's Resources, using display metrics from the
                // application context.
                context.resources.updateConfiguration(
                    conf,
                    context.applicationContext.resources.displayMetrics
                )
            }
        }

        @JvmStatic
        fun showToast(context: Context?, msg: String?) {
            // Toast.show must run on a thread with a Looper, normally the main thread.
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun applyTheme(activity: Context) {
            val ctx: Context = activity
            val sp: SharedPreferences = ctx.getSharedPreferences("spTheme", Context.MODE_PRIVATE)
            currentTheme = sp.getString("spThemeName", "system")
            if (currentTheme == "dark") {
                ctx.setTheme(R.style.ThemeDark)

                val window = (activity as Activity).window
                val decorView = window.decorView
                // Clears only the two light-bar bits and keeps the rest, e.g. flags 0x2012 become
                // 0x0002.
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()

                window.statusBarColor = ctx.resources.getColor(R.color.dark_color)
                window.navigationBarColor = ctx.resources.getColor(R.color.dark_color)
            } else if (currentTheme == "light") {
                val window = (activity as Activity).window
                val decorView = window.decorView
                // Assigns rather than ORs, so any other system UI flags set before are replaced by
                // just the two light-bar flags.
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                window.statusBarColor = ctx.resources.getColor(R.color.white)
                window.navigationBarColor = ctx.resources.getColor(R.color.white)

                ctx.setTheme(R.style.ThemeLight)
            } else {
                // Night-mode values other than NO and YES, such as UI_MODE_NIGHT_UNDEFINED, match
                // no branch and leave the theme and bars unchanged.
                when (ctx.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_NO -> {
                        val window = (activity as Activity).window
                        val decorView = window.decorView
                        decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        window.statusBarColor = ctx.resources.getColor(R.color.white)
                        window.navigationBarColor = ctx.resources.getColor(R.color.white)

                        ctx.setTheme(R.style.ThemeLight)
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        ctx.setTheme(R.style.ThemeDark)

                        val window = (activity as Activity).window
                        val decorView = window.decorView
                        decorView.systemUiVisibility =
                            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                        decorView.systemUiVisibility =
                            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()

                        window.statusBarColor = ctx.resources.getColor(R.color.dark_color)
                        window.navigationBarColor = ctx.resources.getColor(R.color.dark_color)
                    }
                }
            }
        }
    }

    override fun onShowAdComplete() {
    }
}
