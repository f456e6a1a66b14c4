/*
 * Row holder whose public textView starts null because the constructor never sets it, so callers
 * must assign it first.
 */
package com.selneza.calender;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public TextHolder(View itemView) {
        super(itemView);
    }
}
