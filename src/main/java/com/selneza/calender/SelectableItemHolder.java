/*
 * RecyclerView ViewHolder whose icon, title, container and checkBox fields start as null, because
 * the constructor never looks them up, so the adapter must assign them before use.
 */
package com.selneza.calender;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SelectableItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder
{
    public ImageView icon;
    public TextView title;
    public RelativeLayout container;
    public CheckBox checkBox;
    
    public SelectableItemHolder(final View view) {
        super(view);
    }
}
