/*
 * Row holder for one plan item. It caches the text, color, circle and line views and wires the
 * text so that a click opens the item through the adapter's activity.
 */
package com.selneza.calender;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PlanItemHolder extends RecyclerView.ViewHolder {

    public final TextView itemText;

    public final View colorView;

    public final View circleView;

    public final View lineView;

    public PlanItemHolder(AgendaAdapter calendar, View itemView) {
        super(itemView);
        // itemText must exist in the row layout, or the setOnClickListener call below throws
        // NullPointerException.
        itemText = itemView.findViewById(R.id.view_item_textview);

        colorView = itemView.findViewById(R.id.viewColor);
        // Clicks reach calendar's activity along with this holder, so calendar must be
        // non-null.
        itemText.setOnClickListener(new EventItemClickListener(calendar.activity, this));
        // circleView and lineView are only cached here; setting their state is left to the binding
        // code.
        circleView = itemView.findViewById(R.id.circle);
        lineView = itemView.findViewById(R.id.line);
    }
}
