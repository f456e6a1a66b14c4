/*
 * Binds a list of event items to search result rows that show the day number, weekday, title, a
 * time or date range, an event colour strip and a month-year header. onCreateViewHolder inflates
 * the row layout, checks that every required view exists and packs them into ItemViewBindings.
 * onBindViewHolder reads the item at the position, and the item before it, to decide which views
 * to show. Tapping a row passes the event detail and the start and end times shown on it to the
 * host activity's openEventDetail. Errors during binding are caught, so a failing row does not
 * crash the list.
 */
package com.selneza.calender

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selneza.calender.activity.SearchHolidayActivity
import com.selneza.calender.model.EventDetailModel
import com.selneza.calender.model.GeneralItem
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class SearchResultAdapter(
    val activity: SearchHolidayActivity,
    consolidatedList: ArrayList<Any>,
    val hostActivity: SearchHolidayActivity
) : RecyclerView.Adapter<SearchItemViewHolder>() {

    /**
     * A null list counts as zero rows in getItemCount, while onBindViewHolder expects a non-null
     * list holding only GeneralItem entries.
     */
    var items: ArrayList<Any>? = consolidatedList

    /**
     * Built once with the no-argument constructor; rows whose start converts to an equal
     * CalendarDate get their day number highlighted.
     */
    val selectedDate: CalendarDate = CalendarDate()

    /**
     * These formatters are shared by every bind rather than created per row; SimpleDateFormat is
     * not thread-safe. They are pinned to Locale.ENGLISH, so names such as "Tue" or "Mar" do not
     * follow the device language.
     */
    val timeFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
    val dayFormat = SimpleDateFormat("dd", Locale.ENGLISH)
    val weekdayFormat = SimpleDateFormat("EEE", Locale.ENGLISH)
    val monthFormat = SimpleDateFormat("MMM", Locale.ENGLISH)
    val yearFormat = SimpleDateFormat("yyyy", Locale.ENGLISH)
    /**
     * Unlike the formatters above, this one uses the default locale, so month abbreviations in the
     * range text follow the device language.
     */
    val dayMonthFormat = SimpleDateFormat("dd MMM")

    init {
        notifyDataSetChanged()
    }

    /**
     * Returns "(start - end)" in dd MMM form for events that DateTimeUtils.isSameDay places on
     * different days, and "" otherwise. For all-day events one day is first taken off the end.
     * Example: an all-day event starting on the 10th with a stop time on the 13th is treated as
     * ending on the 12th, giving a range from the 10th to the 12th. An all-day event stopping
     * exactly one day after it starts yields "".
     */
    fun formatTimeRange(detail: EventDetailModel): String {
        return try {
            val start = detail.startPointTime
            var end = detail.stopPointTime
            if (detail.isSetAllday) end -= TimeUnit.DAYS.toMillis(1)
            val fmt = dayMonthFormat
            val startText = fmt.format(start)
            val endText = fmt.format(end)
            if (DateTimeUtils.isSameDay(start, end)) "" else "($startText - $endText)"
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: SearchItemViewHolder, pos: Int) {
        try {
            // The cast and the !! throw for an entry of another type or one without a detail; the
            // catch at the end of this method logs these.
            val currentItem = items!![pos] as GeneralItem
            val detail = currentItem.getEventDetail()!!

            val startDateMs = detail.startPointTime
            val endDateMs = detail.stopPointTime
            // The day number ("05") goes to tvtime, and the weekday abbreviation ("Tue") goes to
            // tvMonth despite the variable name.
            val day = dayFormat.format(Date(startDateMs))
            val dayMonth = weekdayFormat.format(Date(startDateMs))

            // When DateTimeUtils gives no pair, both times fall back to 12-hour text such as
            // "09:30 AM".
            val range = DateTimeUtils.formatTimeRange(startDateMs, endDateMs)
            val timeStart : String
            val timeEnd : String
            if (range != null) {
                timeStart =  range.first
                timeEnd = range.second
            } else {
                timeStart = timeFormat.format(Date(startDateMs))
                timeEnd = timeFormat.format(Date(endDateMs))
            }

            // Holders are recycled, so the header is hidden first and shown again below only for
            // the first row or a change of month.
            holder.binding.textHeader.visibility = View.GONE
            holder.binding.tvtime.text = day
            holder.binding.tvMonth.text = dayMonth

            holder.binding.tvtitle.text =
                try {
                    // Blank names show the no-title string resource; an exception while building
                    // the title leaves it empty.
                    if (DateTimeUtils.isBlank(detail.eventName)) {
                        activity.resources.getString(R.string.msg_title_no_title).toString()
                    } else {
                        detail.eventName.toString()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

            val dateRange = formatTimeRange(detail)
            // A multi-day range fills the single tvtime1 slot, and the second time and the dash
            // are hidden.
            if (!DateTimeUtils.isBlank(dateRange)) {
                holder.binding.llview.visibility = View.VISIBLE
                holder.binding.tvtime1.visibility = View.VISIBLE
                holder.binding.tvtime2.visibility = View.GONE
                holder.binding.tvtimeDash.visibility = View.GONE
                holder.binding.tvtime1.text = dateRange
            } else {
                holder.binding.tvtime1.text = timeStart
                holder.binding.tvtime2.text = timeEnd
                // The dash and end time appear only when the end text is non-blank, so a missing
                // end shows just the start time.
                if (!DateTimeUtils.isBlank(timeEnd)) {
                    holder.binding.tvtime2.visibility = View.VISIBLE
                    holder.binding.tvtimeDash.visibility = View.VISIBLE
                } else {
                    holder.binding.tvtime2.visibility = View.GONE
                    holder.binding.tvtimeDash.visibility = View.GONE
                }
                // Single-day all-day events hide the time row entirely.
                holder.binding.llview.visibility =
                    if (detail.isSetAllday) View.GONE else View.VISIBLE
            }

            try {
                // The else branch resets colour and background because a recycled holder may still
                // carry the highlight. Exceptions in this block are ignored.
                if (selectedDate.equals(CalendarDate(detail.startPointTime))) {
                    holder.binding.tvtime.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    holder.binding.tvtime.setBackgroundResource(R.drawable.bg_circle)
                } else {
                    holder.binding.tvtime.setTextColor(AppUtils2.resolveThemeColor(activity, R.attr.text_color1))
                    holder.binding.tvtime.setBackgroundResource(0)
                }
            } catch (e: Exception) {
            }

            // The month name and the year are compared with the previous row.
            if (pos > 0) {
                val currentMonth = monthFormat.format(detail.startPointTime)
                val previousItem = items!![pos - 1] as GeneralItem
                val previousMonth = monthFormat.format(previousItem.getEventDetail()!!.startPointTime)
                // The year is compared too, because the month name alone would match the same
                // month in different years. Only the immediately previous row is checked.
                if (currentMonth != previousMonth || yearFormat.format(detail.startPointTime) != yearFormat.format(previousItem.getEventDetail()!!.startPointTime)) {
                    holder.binding.textHeader.visibility = View.VISIBLE
                    holder.binding.textHeader.text =
                        currentMonth + ", " + yearFormat.format(detail.startPointTime)
                }
            } else if (pos == 0) {
                // The first row always gets a header, for example "Mar, 2024".
                holder.binding.textHeader.visibility = View.VISIBLE
                holder.binding.textHeader.text =
                    monthFormat.format(detail.startPointTime) + ", " + yearFormat.format(detail.startPointTime)
            }

            // eventColor is used directly as a packed colour int for the strip.
            holder.binding.viewLine.setBackgroundColor(detail.eventColor)

            // The listener is replaced on every bind, so it always refers to this row's detail and
            // the time strings chosen above.
            holder.itemView.setOnClickListener {
                hostActivity.openEventDetail(detail, timeStart, timeEnd)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): SearchItemViewHolder {
        // The view is not attached to the parent here (false), since RecyclerView adds it itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_list_item, parent, false)
        // Each required view is looked up in turn; the first one missing is reported
        var missingId = R.id.imgPhoto
        if (view.findViewById<ImageView>(R.id.imgPhoto) != null) {
            missingId = R.id.ll_Dates
            if (view.findViewById<LinearLayout>(R.id.ll_Dates) != null) {
                missingId = R.id.llview
                val llview = view.findViewById<LinearLayout>(R.id.llview)
                if (llview != null) {
                    missingId = R.id.textHeader
                    val textHeader = view.findViewById<AppCompatTextView>(R.id.textHeader)
                    if (textHeader != null) {
                        missingId = R.id.tvMonth
                        val tvMonth = view.findViewById<AppCompatTextView>(R.id.tvMonth)
                        if (tvMonth != null) {
                            missingId = R.id.tvtime
                            val tvtime = view.findViewById<AppCompatTextView>(R.id.tvtime)
                            if (tvtime != null) {
                                missingId = R.id.tvtime1
                                val tvtime1 = view.findViewById<AppCompatTextView>(R.id.tvtime1)
                                if (tvtime1 != null) {
                                    missingId = R.id.tvtime2
                                    val tvtime2 = view.findViewById<TextView>(R.id.tvtime2)
                                    if (tvtime2 != null) {
                                        missingId = R.id.tvtimeDash
                                        val tvtimeDash = view.findViewById<TextView>(R.id.tvtimeDash)
                                        if (tvtimeDash != null) {
                                            missingId = R.id.tvtitle
                                            val tvtitle = view.findViewById<TextView>(R.id.tvtitle)
                                            if (tvtitle != null) {
                                                missingId = R.id.viewLine
                                                val viewLine = view.findViewById<View>(R.id.viewLine)
                                                if (viewLine != null) {
                                                    // This cast throws if the layout's root is not a
                                                    // ConstraintLayout.
                                                    val root = view as ConstraintLayout
                                                    val binding = ItemViewBindings(
                                                        root, llview, textHeader, tvMonth, tvtime, tvtime1,
                                                        tvtime2, tvtimeDash, tvtitle, viewLine
                                                    )
                                                    val holder = SearchItemViewHolder(root)
                                                    // The binding is set after the holder is built;
                                                    // onBindViewHolder reads every view through it.
                                                    holder.binding = binding
                                                    return holder
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
