/*
 * Draws over the list after its rows. For each visible event row or today row that starts a new
 * date, it paints the short weekday and the day number in a column centred a twelfth of the width
 * across. Children are walked in screen order, so later rows of a date already drawn are skipped.
 * The top date is held at the top edge, but is pushed up once the next date's first row comes
 * near.
 */
package com.selneza.calender

import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws each day's weekday and day number beside its first agenda row (events and today). The
 * top day stays pinned until the next day's row pushes it up.
 */
open class AgendaDayDecoration(@JvmField val calendarHolder: AgendaAdapter) : RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val rows = calendarHolder.activity.eventList
        val metrics = parent.resources.displayMetrics
        // 11sp and 18sp turned into pixels, so the labels follow the user's font scale.
        val small = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, metrics)
        val big = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, metrics)
        val x = parent.width / 12f
        val today = CalendarDate()
        paint.textAlign = Paint.Align.CENTER
        var lastDate: CalendarDate? = null
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Children being added or removed can report no position, or a position past the list;
            // those are skipped.
            if (position == RecyclerView.NO_POSITION || position >= rows.size) continue
            val row = rows[position]
            if (row.evntType != 0 && row.evntType != 2) continue
            // Only the first row of each date draws; CalendarDate equality compares day millis.
            if (row.strLocalDate == lastDate) continue
            lastDate = row.strLocalDate
            var top = child.top.toFloat()
            // Pins the first child, or any date row scrolled partly above the top, to 0.
            if (i == 0 || top < 0) {
                top = 0f
                // The pinned day moves up when the next day's first row reaches it.
                for (j in i + 1 until parent.childCount) {
                    val next = parent.getChildAdapterPosition(parent.getChildAt(j))
                    if (next == RecyclerView.NO_POSITION || next >= rows.size) continue
                    val nextRow = rows[next]
                    if ((nextRow.evntType == 0 || nextRow.evntType == 2) && nextRow.strLocalDate != row.strLocalDate) {
                        // With small 30px and big 50px the label block is 80 × 1.4 = 112px. A
                        // next-date row at top 80 gives min(0, 80 − 112) = −32, so the pinned
                        // label slides 32px up.
                        top = minOf(top, parent.getChildAt(j).top - (small + big) * 1.4f)
                        break
                    }
                }
            }
            paint.color = if (row.strLocalDate == today) ContextCompat.getColor(parent.context, R.color.theme_color)
            else AppUtils2.resolveThemeColor(parent.context, R.attr.text_color1)
            paint.textSize = small
            // With small 30 and big 50, the baselines fall at top + 42 for the weekday and top +
            // 96 for the day number.
            c.drawText(row.strLocalDate.format("EEE"), x, top + small * 1.4f, paint)
            paint.textSize = big
            c.drawText(row.strLocalDate.format("d"), x, top + (small + big) * 1.2f, paint)
        }
    }
}
