package com.selneza.calender

import android.view.View
import android.widget.TextView
import com.selneza.calender.activity.MainActivity
import com.selneza.calender.model.EventDetailModel
import com.selneza.calender.model.MonthlyModel

// CalendarGestureListener's and MonthPagerAdapter2's names for MainActivity members and MonthlyModel.

val MainActivity.titleView: TextView get() = textView12
val MainActivity.dateRangeView: TextView get() = textView13
val MainActivity.descriptionView: TextView get() = textView14
val MainActivity.extraView: TextView get() = textView014
val MainActivity.secondaryView: View get() = roundRect
val MainActivity.monthNames: Array<String> get() = dayNames
val MainActivity.monthViewContainer: View get() = yearViewPager
var MainActivity.isAppBarExpanded: Boolean
    get() = appBarExpanded
    set(value) {
        appBarExpanded = value
    }

val MainActivity.eventDetailsByDate: HashMap<CalendarDate, EventDetailModel> get() = multiDayEvents

fun MonthlyModel.isFirstday(): Int = isFirstday
