/*
 * Backs a RecyclerView pager: each holder inflates item_month_page, and binding hands that page's
 * monthViewTop calendar the month's days, month, year and first-day value.
 */
package com.selneza.calender

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selneza.calender.customview.MonthViewTopCalendar
import com.selneza.calender.model.MonthlyModel

/**
 * Pages of the collapsible top month strip, one MonthViewTopCalendar per month.
 */
class MonthPagerAdapter(private val context: Context, val months: ArrayList<MonthlyModel>) :
    RecyclerView.Adapter<MonthPageHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthPageHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        return MonthPageHolder(LayoutInflater.from(context).inflate(R.layout.item_month_page, parent, false))
    }

    override fun onBindViewHolder(holder: MonthPageHolder, position: Int) {
        val month = months[position]
        val calendar = holder.containerView!!.findViewById<MonthViewTopCalendar>(R.id.monthViewTop)
        // The calendar receives a fresh copy of the day list.
        calendar.showMonth(ArrayList(month.dayViewArrayList), month.valMonth, month.valYear, month.isFirstday)
    }

    /**
     * MonthPageChangeCallback bounds positions by this same list size.
     */
    override fun getItemCount(): Int {
        return months.size
    }
}
