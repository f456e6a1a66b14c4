/*
 * Holds one color row's view for the recycler; the image, container and card fields start null and
 * must be assigned before use.
 */
package com.selneza.calender;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

public final class EventColorViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ImageView image;
    public FrameLayout container;
    public CardView card;

    public EventColorViewHolder(View view) {
        super(view);
    }
}
