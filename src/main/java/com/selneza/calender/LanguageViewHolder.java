/*
 * Row holder for the language list. The constructor only stores the item view, so the title,
 * subtitle, radio, icon and layout fields stay null until the caller assigns them.
 */
package com.selneza.calender;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public RadioButton selectRadio;
    public ImageView iconView;
    public RelativeLayout itemLayout;

    public LanguageViewHolder(View view) {
        super(view);
    }
}
