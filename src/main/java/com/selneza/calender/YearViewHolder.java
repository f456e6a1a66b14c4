/*
 * Keeps a year cell's row view with the adapter that made it, looking up the tvYear label once
 * here instead of on every bind.
 */
package com.selneza.calender;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A year cell of the year picker (item_year_list). */
public final class YearViewHolder extends RecyclerView.ViewHolder {
    public final CalendarItemAdapter adapter;
    public final TextView textView;

    public YearViewHolder(CalendarItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.textView = itemView.findViewById(R.id.tvYear);
    }
}
