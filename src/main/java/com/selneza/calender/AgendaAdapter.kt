/*
 * Turns each row of the activity's eventList into a list row. The row's evntType picks both the
 * layout inflated and the holder, and binding fills only event rows and range rows. The list is
 * read live on every call and never copied, so whoever changes it must notify the adapter.
 */
package com.selneza.calender

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selneza.calender.activity.MainActivity

/**
 * The agenda list over MainActivity.eventList. Row types are those GlCalenderView builds: 0 an
 * event, 1 a month start, 2 today with no event, 3 a week label ("tojigs" + the range), 100 and
 * 200 spacers between days and before a month.
 */
class AgendaAdapter(@JvmField val activity: MainActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The count and the types come straight from the shared list, so they must agree with it when
     * the RecyclerView asks.
     */
    override fun getItemCount(): Int = activity.eventList.size

    override fun getItemViewType(position: Int): Int = activity.eventList[position].evntType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Types 1 and 3 share RangeHolder with different layouts. Any other type, such as 100 or
        // 200, gets an EmptyHolder, and only 200 gets the month spacer layout.
        return when (viewType) {
            0 -> PlanItemHolder(this, inflater.inflate(R.layout.item_agenda_event, parent, false))
            2 -> NoPlanHolder(inflater.inflate(R.layout.item_agenda_noplan, parent, false))
            1 -> RangeHolder(inflater.inflate(R.layout.item_agenda_month, parent, false))
            3 -> RangeHolder(inflater.inflate(R.layout.item_agenda_range, parent, false))
            else -> EmptyHolder(inflater.inflate(if (viewType == 200) R.layout.item_agenda_month_space else R.layout.item_agenda_space, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = activity.eventList[position]
        // NoPlanHolder and EmptyHolder take no data. Month rows format their date as full month
        // name and year, while week rows show strEventName with a leading "tojigs" removed, so
        // strEventName must not be null there.
        when (holder) {
            is PlanItemHolder -> {
                holder.itemText.text = row.strEventName
                holder.colorView.setBackgroundColor(row.eventColor)
            }
            is RangeHolder -> holder.rangeText.text =
                if (row.evntType == 1) row.strLocalDate.format("MMMM yyyy") else row.strEventName!!.removePrefix("tojigs")
        }
    }
}
