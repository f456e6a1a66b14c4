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
                ActionBarOverlayLayout actionBarOverlayLayout = this.layout;
                actionBarOverlayLayout.OooO0O0();
                // The returned animator is stored so the layout keeps a reference to the running
                // slide.
                actionBarOverlayLayout.Oooo00O = actionBarOverlayLayout.OooOOO.animate().translationY(0.0f).setListener(actionBarOverlayLayout.Oooo00o);
                return;
            default:
                ActionBarOverlayLayout actionBarOverlayLayout2 = this.layout;
                actionBarOverlayLayout2.OooO0O0();
                actionBarOverlayLayout2.Oooo00O = actionBarOverlayLayout2.OooOOO.animate().translationY((float) (-actionBarOverlayLayout2.OooOOO.getHeight())).setListener(actionBarOverlayLayout2.Oooo00o);
                return;
        }
    }
}
