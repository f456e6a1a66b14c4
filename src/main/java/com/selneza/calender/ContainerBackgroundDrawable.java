/*
 * Paints and outlines the backgrounds that an ActionBarBackgrounds holder currently has, reading
 * its fields on each call rather than keeping copies. In split mode only the split background is
 * used. Otherwise the main background is drawn first, and the stacked background is layered over
 * it when stacking is on. Opacity is reported as unknown, and calls to set alpha or a color filter
 * have no effect.
 */
package com.selneza.calender;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;


public final class ContainerBackgroundDrawable extends Drawable {
    public final ActionBarBackgrounds container;

    public ContainerBackgroundDrawable(ActionBarBackgrounds container) {
        this.container = container;
    }

    @Override
    public final void draw(Canvas canvas) {
        ActionBarBackgrounds actionBarContainer = this.container;
        // In split mode the main and stacked backgrounds are skipped entirely, even when the split
        // background is null.
        if (actionBarContainer.isSplit) {
            if (actionBarContainer.splitBackground != null) {
                actionBarContainer.splitBackground.draw(canvas);
                return;
            }
            return;
        }
        if (actionBarContainer.background != null) {
            actionBarContainer.background.draw(canvas);
        }
        // Drawn after the main background, so it paints on top; both the drawable and the stacked
        // flag are required.
        if (actionBarContainer.stackedBackground != null && actionBarContainer.isStacked) {
            actionBarContainer.stackedBackground.draw(canvas);
        }
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public final void getOutline(Outline outline) {
        ActionBarBackgrounds actionBarContainer = this.container;
        if (actionBarContainer.isSplit) {
            if (actionBarContainer.splitBackground != null) {
                actionBarContainer.splitBackground.getOutline(outline);
                return;
            }
            return;
        }
        // Outside split mode the outline comes only from the main background; the stacked layer
        // never shapes it.
        if (actionBarContainer.background != null) {
            actionBarContainer.background.getOutline(outline);
        }
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
