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
import androidx.core.content.ContextCompat as ThemeColors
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

class AppUtils2 : OnShowAdCompleteListener {
    /**
     * The lock on MainApplication is held inside the lock on this object, so both are taken while
     * the instance is read.
     */
    @Synchronized
    fun getApplication(): MainApplication {
        synchronized(MainApplication::class.java) {
            return MainApplication.instance
        }
    }

    companion object {
        var application: MainApplication? = null
        var defaultPrefs: SharedPreferences? = null
        var isGreenTheme = false
        var isDebugMode = false
        var currentTheme: String? = null
        var sInstance: AppUtils2? = null
        var secondaryInstance: AppUtils2? = null
        lateinit var prefsEditor: SharedPreferences.Editor
        var cachedInstance: AppUtils2? = null
        var isInitialized = false
        var ratingValCalendar = false

        /**
         * The preferences are looked up once and cached; later calls ignore the context passed in.
         */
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
            // commit writes synchronously and blocks the caller until the value is stored.
            editor.commit()
        }

        @JvmStatic
        fun resolveThemeColor(context: Context, attr: Int): Int {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(attr, typedValue, true)
            return ThemeColors.getColor(context, typedValue.resourceId)
        }

        /**
         * Any layout manager that is not a LinearLayoutManager, including a null one, throws
         * IllegalStateException; subclasses such as GridLayoutManager are accepted.
         */
        fun getLayoutOrientation(recyclerView: RecyclerView): Int {
            val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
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

        /**
         * Reads the same "spTheme" file and key as applyTheme, returning "system" when nothing is
         * saved.
         */
        @JvmStatic
        fun getThemeName(ctx: Context): String? {
            val sp: SharedPreferences = ctx.getSharedPreferences("spTheme", Context.MODE_PRIVATE)
            return sp.getString("spThemeName", "system")
        }

        /**
         * Same rule as getLayoutOrientation: only a LinearLayoutManager or a subclass is accepted.
         */
        fun isReverseLayout(recyclerView: RecyclerView): Boolean {
            val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
            val reverseLayout: Boolean = if (layoutManager is LinearLayoutManager) {
                layoutManager.reverseLayout
            } else {
                throw IllegalStateException(
                    "StickyListHeadersDecoration can " + "only be used with a LinearLayoutManager."
                )
            }
            return reverseLayout
        }

        /**
         * A blank or missing saved language falls back to the current configuration's language,
         * then is lowercased and made the process default Locale as well as the resources locale.
         */
        @JvmStatic
        fun applySavedLanguage(context: Context) {
            val sharedPref = context.getSharedPreferences("VidCalendarPref", Context.MODE_PRIVATE)
            var language = sharedPref.getString("CalSelectedLang", "")
            val config = context.resources.configuration

            if (language == null || language.trim { it <= ' ' }.isEmpty()) {
                try {
                    language = config.locale.language
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (language != null && !language.trim { it <= ' ' }.isEmpty()) {
                val locale = Locale(language.lowercase(Locale.getDefault()))
                Locale.setDefault(locale)

                val resources = context.resources
                val conf = resources.configuration
                conf.setLocale(locale)
                config.setLayoutDirection(locale)

                context.resources.updateConfiguration(
                    conf,
                    context.applicationContext.resources.displayMetrics
                )
            }
        }

        @JvmStatic
        fun showToast(context: Context?, msg: String?) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }

        /**
         * The value "dark" or "light" forces a theme. Any other value, including the default
         * "system", follows the night-mode bits; UI_MODE_NIGHT_UNDEFINED matches neither branch,
         * so no theme or bar colours are applied. The context must be an Activity in every branch
         * that applies a theme.
         */
        @JvmStatic
        fun applyTheme(activity: Context) {
            val ctx: Context = activity
            val sp: SharedPreferences = ctx.getSharedPreferences("spTheme", Context.MODE_PRIVATE)
            currentTheme = sp.getString("spThemeName", "system")
            if (currentTheme == "dark") {
                ctx.setTheme(R.style.ThemeDark)

                val window = (activity as Activity).window
                val decorView = window.decorView
                // Only the light-bar flags are cleared, leaving other visibility flags set; the
                // light branches instead replace all flags with just the two light-bar flags.
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()

                window.statusBarColor = ctx.resources.getColor(R.color.dark_color)
                window.navigationBarColor = ctx.resources.getColor(R.color.dark_color)
            } else if (currentTheme == "light") {
                val window = (activity as Activity).window
                val decorView = window.decorView
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                window.statusBarColor = ctx.resources.getColor(R.color.white)
                window.navigationBarColor = ctx.resources.getColor(R.color.white)

                ctx.setTheme(R.style.ThemeLight)
            } else {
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
