package com.selneza.calender

import com.selneza.calender.activity.MainActivity

/** The month-change callback MainActivity hands to GlCalenderView. */
class MainMonthChangeCallback(val activity: MainActivity) : MonthChangeCallback
