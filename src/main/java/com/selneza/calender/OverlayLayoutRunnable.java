package com.selneza.calender;

import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * Mode 0 slides the view back to translationY 0. Any other mode slides it up by its full height,
 * so a height of 56 px gives -56.
 */
public final class OverlayLayoutRunnable implements Runnable {
    public final int mode;

    public final ActionBarOverlayLayout layout;

    public OverlayLayoutRunnable(ActionBarOverlayLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Halts the running slide and puts the bar back at translationY 0.
                this.layout.setActionBarHideOffset(0);
                return;
            default:
                // The offset is clamped to the bar's height, so the bar moves up by its full height.
                this.layout.setActionBarHideOffset(Integer.MAX_VALUE);
                return;
        }
    }
}
