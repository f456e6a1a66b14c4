/*
 * An agenda decoration that draws the overlay of AgendaDayDecoration shifted to the right by the
 * RecyclerView's width divided by 1.2. onDrawOver saves the canvas, translates it, delegates to
 * the parent and restores it.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public final class ShiftedDecoration extends AgendaDayDecoration {

    /*------------------------------------------------------------------*\
    ||                              Constructors                        ||
    ||                              : public                            ||
    \*------------------------------------------------------------------*/
    public ShiftedDecoration(AgendaAdapter calendarHolder) {
        super(calendarHolder);
    }

    /*------------------------------------------------------------------*\
    ||                              Public Methods                      ||
    ||                              : public                            ||
    \*------------------------------------------------------------------*/
    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Saving and restoring to this count limits the translation to the parent's drawing, so
        // later drawing on the canvas is not shifted.
        int saveCount = c.save();
        // A 1200 px wide list moves the overlay 1000 px right.
        c.translate((float) parent.getWidth() / 1.2F, 0.0F);
        super.onDrawOver(c, parent, state);
        c.restoreToCount(saveCount);
    }
}
