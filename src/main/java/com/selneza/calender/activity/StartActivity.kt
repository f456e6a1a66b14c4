/*
 * Builds the get-started screen with the app theme and a back handler. A tap on the start text
 * opens the language screen and closes this one. An analytics event is logged only when the shared
 * analytics instance exists.
 */
package com.selneza.calender.activity

import android.os.Bundle
import android.widget.TextView
import com.selneza.calender.ActivityBackPressedCallback
import com.selneza.calender.ActivityNavigator
import com.selneza.calender.AnalyticsLogger
import com.selneza.calender.AppUtils2
import com.selneza.calender.HostActivity
import com.selneza.calender.MainApplication
import com.selneza.calender.R

/**
 * The "get started" step of the first launch, between the onboarding and the language choice.
 */
class StartActivity : HostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils2.applyTheme(this)
        setContentView(R.layout.activity_start)
        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 9))
        findViewById<TextView>(R.id.txtStart).setOnClickListener {
            ActivityNavigator.openActivity(this, LanguageActivity::class.java)
            // Finishing removes this screen from the back stack, so pressing back on the language
            // screen does not return here.
            finish()
        }
        val analytics = MainApplication.firebaseAnalytics
        if (analytics != null) {
            AnalyticsLogger.logEvent(analytics, "StartAct_onCreate")
        }
    }
}
