/*
 * Groups one month's display data: its name, month and year numbers, day and week counts,
 * isFirstday, and the list of day cells.
 */
package com.selneza.calender.model

data class MonthlyModel (var strMonthName: String = "",
                    var valMonth: Int = 0,
                    var valYear:Int = 0,
                    var valNoOfDay:Int = 0,
                    var valNoOfWeek:Int = 0,
                    var dayViewArrayList: ArrayList<DayViewModel> = ArrayList(),
                    var isFirstday:Int = 0)
