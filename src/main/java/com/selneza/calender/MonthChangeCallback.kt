package com.selneza.calender

import com.selneza.calender.activity.MainActivity

/** The month-change callback MainActivity hands to GlCalenderView. */
class MonthChangeCallback(val activity: MainActivity) : Marker
