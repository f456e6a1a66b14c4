/*
 * Row holder for the no-plans message; it looks up the text view once so binding avoids repeated
 * findViewById calls.
 */
package com.selneza.calender;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class NoPlanHolder extends RecyclerView.ViewHolder {

    public final TextView noPlanText;

    public NoPlanHolder(View itemView) {
        super(itemView);
        noPlanText = itemView.findViewById(R.id.view_noplan_textview);
    }
}
