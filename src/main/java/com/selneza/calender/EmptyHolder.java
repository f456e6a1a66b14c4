/*
 * RecyclerView row holder that keeps only the row view and no child references.
 */
package com.selneza.calender;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyHolder extends RecyclerView.ViewHolder {
    public EmptyHolder(View itemView) {
        super(itemView);
    }
}
