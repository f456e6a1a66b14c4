/*
 * Settings screen. onCreate shows the saved theme's name and wires each row: the theme dialog,
 * LanguageActivity and HolidayCountryActivity both opened with fromSetting set to true, the web
 * link through ActivityClickListener, and the notification switch. The theme choice goes to
 * ActivityClickListener with a RadioHolder carrying the theme key, while the open dialog is kept
 * in themeDialog. The switch writes isShowNotification on each change, with no separate save step.
 */
package com.selneza.calender.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.selneza.calender.ActivityBackPressedCallback
import com.selneza.calender.ActivityClickListener
import com.selneza.calender.AppUtils2
import com.selneza.calender.HostActivity
import com.selneza.calender.R
import com.selneza.calender.RadioHolder

/**
 * Settings: theme, language, holiday countries, the web link and the reminder notifications
 * switch ("isShowNotification", read by EventNotificationReceiver).
 */
class SettingActivity : HostActivity() {

    /**
     * The most recently opened theme dialog; null until the theme row is first tapped.
     */
    var themeDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils2.applyTheme(this)
        AppUtils2.applySavedLanguage(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        refreshTheme()

        findViewById<View>(R.id.ivBack).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        findViewById<View>(R.id.llTheme).setOnClickListener { showThemeDialog() }
        findViewById<View>(R.id.llLanguage).setOnClickListener {
            startActivity(Intent(this, LanguageActivity::class.java).putExtra("fromSetting", true))
        }
        findViewById<View>(R.id.llHolidayCountry).setOnClickListener {
            startActivity(Intent(this, HolidayCountryActivity::class.java).putExtra("fromSetting", true))
        }
        // The web link row hands the package manager to ActivityClickListener with code 7.
        findViewById<View>(R.id.llWebLink).setOnClickListener(ActivityClickListener(7, this, packageManager))

        val notificationSwitch = findViewById<SwitchCompat>(R.id.switchNotification)
        // Defaults to true, so notifications are on until the user turns them off.
        notificationSwitch.isChecked = AppUtils2.getPrefBoolean(this, "isShowNotification", true)
        // Each toggle is written at once, so leaving the screen keeps the last state.
        notificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppUtils2.setPrefBoolean(this, "isShowNotification", isChecked)
        }
        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 7))
    }

    /** Shows the name of the saved theme. */
    fun refreshTheme() {
        // Any saved value other than dark or light, including none, shows the system theme name.
        findViewById<TextView>(R.id.tvThemeName).setText(
            when (AppUtils2.getThemeName(this)) {
                "dark" -> R.string.theme_dark
                "light" -> R.string.theme_light
                else -> R.string.theme_system
            }
        )
    }

    private fun showThemeDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_select_theme)
        // Each of the three options gets its own holder whose view holds that option's theme key.
        for ((id, theme) in listOf(R.id.tvDark to "dark", R.id.tvLight to "light", R.id.tvSystem to "system")) {
            val holder = RadioHolder()
            holder.view = theme
            dialog.findViewById<View>(id).setOnClickListener(ActivityClickListener(6, this, holder))
        }
        // Stored before show, so the field already refers to this dialog while it is on screen.
        themeDialog = dialog
        dialog.show()
    }
}
