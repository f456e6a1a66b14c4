/*
 * Row holder for a date-range heading; it caches the range text view at construction for the
 * binding code to fill.
 */
package com.selneza.calender;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RangeHolder extends RecyclerView.ViewHolder {

    public final TextView rangeText;

    public RangeHolder(View itemView) {
        super(itemView);
        rangeText = itemView.findViewById(R.id.view_range_textview);
    }
}
