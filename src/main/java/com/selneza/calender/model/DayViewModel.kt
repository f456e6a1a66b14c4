/*
 * Holds one calendar day cell: its day, month and year, flags for today, selection and enabling,
 * and any attached event list or details.
 */
package com.selneza.calender.model

data class DayViewModel(
    var mDay: Int = 0,
    var mMonth: Int = 0,
    var mYear: Int = 0,
    var today: Boolean = false,
    var eventOfList: Array<String?> = emptyArray(),
    var isEventlist: Boolean = false,
    var noofdayevent: Int = 0,
    var eventInfo: EventDetailModel? = null,
    var setIsEnable: Boolean = false,
    var selectedDay: Boolean = false
) {
    /**
     * Joins the numbers with slashes and no zero padding, so day 5 of month 3 becomes "5/3/"
     * followed by the year.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(mDay)
        sb.append("/")
        sb.append(mMonth)
        sb.append("/")
        sb.append(mYear)
        return sb.toString()
    }
}
