package com.selneza.calender;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

/**
 * Delegates drawing and outline to drawables held by the container. It keeps no state, so alpha
 * and colour filter are ignored.
 */
public final class ContainerBackgroundDrawable extends Drawable {
    public final ActionBarContainer container;

    public ContainerBackgroundDrawable(ActionBarContainer container) {
        this.container = container;
    }

    @Override
    public final void draw(Canvas canvas) {
        ActionBarContainer actionBarContainer = this.container;
        // When this flag is set, only this one drawable is drawn, or nothing if it is null.
        if (actionBarContainer.OooOOo0) {
            if (actionBarContainer.OooOOOo != null) {
                actionBarContainer.OooOOOo.draw(canvas);
                return;
            }
            return;
        }
        if (actionBarContainer.OooOOO != null) {
            actionBarContainer.OooOOO.draw(canvas);
        }
        // Drawn after the first drawable so it paints on top, and only when its flag is also set.
        if (actionBarContainer.OooOOOO != null && actionBarContainer.OooOOo) {
            actionBarContainer.OooOOOO.draw(canvas);
        }
    }

    @Override
    public final int getOpacity() {
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }

    @Override
    public final void getOutline(Outline outline) {
        ActionBarContainer actionBarContainer = this.container;
        if (actionBarContainer.OooOOo0) {
            if (actionBarContainer.OooOOOo != null) {
                actionBarContainer.OooOOOo.getOutline(outline);
                return;
            }
            return;
        }
        // In this branch the outline comes only from the first drawable; the one drawn on top
        // never adds to it.
        if (actionBarContainer.OooOOO != null) {
            actionBarContainer.OooOOO.getOutline(outline);
        }
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
