/*
 * Keeps a few app settings in one private SharedPreferences file: the chosen language code, a
 * language-done flag and a reminder-ID string. Instance accessors go through a lazily opened
 * handle, while the companion's boolean helpers open the same file from any Context, so a value
 * written one way is read back the other way. Every write uses apply(), so it shows in memory at
 * once and reaches disk later.
 */
package com.selneza.calender.calads.utils

import android.content.Context
import android.content.SharedPreferences

class LanguageSPHelper(private val context: Context) {

    /**
     * Opened on first use, so creating a helper does no work until a value is read or written.
     */
    private val sharedPrefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    companion object {
        private const val PREF_NAME = "com.selneza.calender"
        const val LANGUAGE_CODE = "selected_lang_code"
        const val SAVED_REMINDER_IDS = "SAVED_REMINDER_IDS"
        /**
         * This is the stored key text, so changing it would leave flags saved under the old key
         * unread.
         */
        const val IS_LANGUAGE_DONE = "is_language_donee"
        private const val DEFAULT_BOOLEAN_VALUE = false

        fun newInstance(context: Context): LanguageSPHelper {
            return LanguageSPHelper(context)
        }

        /** The file sharedPrefs opens: the one every instance and helper here shares. */
        @JvmStatic
        fun loadPreferences(helper: LanguageSPHelper): SharedPreferences {
            return helper.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        }

        fun getBooleanPref(context: Context, key: String, defaultValue: Boolean = DEFAULT_BOOLEAN_VALUE): Boolean {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue)
        }

        fun setBooleanPref(context: Context, key: String, value: Boolean) {
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, value)
                .apply()
        }
    }

    fun setSavedReminderIds(idString: String) {
        sharedPrefs.edit().putString(SAVED_REMINDER_IDS, idString).apply()
    }

    fun getSavedReminderIds(): String {
        // Yields an empty string when no IDs have been saved.
        return sharedPrefs.getString(SAVED_REMINDER_IDS, "").toString()
    }

    fun setLanguageSelectedCode(languageCode: String) {
        sharedPrefs.edit().putString(LANGUAGE_CODE, languageCode).apply()
    }

    fun getLanguageSelectedCode(): String {
        // Falls back to en when no language has been chosen.
        return sharedPrefs.getString(LANGUAGE_CODE, "en").toString()
    }

    fun setLanguageDone(isDone: Boolean) {
        sharedPrefs.edit().putBoolean(IS_LANGUAGE_DONE, isDone).apply()
    }

    fun isLanguageDone(): Boolean {
        return sharedPrefs.getBoolean(IS_LANGUAGE_DONE, DEFAULT_BOOLEAN_VALUE)
    }

}
