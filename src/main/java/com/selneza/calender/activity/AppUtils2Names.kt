package com.selneza.calender.activity

import android.content.Context
import android.content.SharedPreferences
import com.selneza.calender.AppUtils2
import com.selneza.calender.MainApplication

// The names MainActivity gives AppUtils2's members: theme and language are applied again before a
// dialog is built (reset, init), and the default preferences are cached in defaultPrefs.

fun AppUtils2.Companion.reset(context: Context) = applyTheme(context)

fun AppUtils2.Companion.init(context: Context) = applySavedLanguage(context)

fun AppUtils2.Companion.getBoolean(context: Context, key: String, defaultValue: Boolean) = getPrefBoolean(context, key, defaultValue)

fun AppUtils2.Companion.setBoolean(context: Context, key: String, value: Boolean) = setPrefBoolean(context, key, value)

var AppUtils2.Companion.prefs: SharedPreferences?
    get() = defaultPrefs
    set(value) {
        defaultPrefs = value
    }

val AppUtils2.Companion.context: Context
    get() = MainApplication.appContext
