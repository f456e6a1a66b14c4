/*
 * Gives a dialog a dismiss listener that ignores the event.
 */
package com.selneza.calender;

import android.content.DialogInterface;

/**
 * No-op dismiss listener.
 */
public final class DismissNoOpListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
