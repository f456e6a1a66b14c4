/*
 * Click listener that accepts clicks and does nothing with them.
 */
package com.selneza.calender;

import android.view.View;

/**
 * No-op click listener.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
