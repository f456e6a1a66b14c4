package com.selneza.calender;

import android.view.WindowInsets;

/** Window insets that a builder starts from. */
public final class InsetsSnapshot {
    public final WindowInsets insets;

    public InsetsSnapshot(WindowInsets insets) {
        this.insets = insets;
    }
}
