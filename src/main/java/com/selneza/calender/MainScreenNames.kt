package com.selneza.calender

import android.app.Activity
import android.content.Context
import com.selneza.calender.customview.GlCalenderView

// The names MainMenuClickListener gives existing members: the theme and the saved language are
// applied again before a dialog is built.

typealias MainActivityRunnable = MainActivityTask

fun AppUtils.Companion.prepareScreen(activity: Activity) = AppUtils2.applyTheme(activity)

fun AppUtils.Companion.prepareDialog(activity: Activity) = AppUtils2.applySavedLanguage(activity)

fun AppUtils.Companion.showToast(context: Context, message: String) = AppUtils2.showToast(context, message)

fun GlCalenderView.refresh() = refreshCurrentPage()
