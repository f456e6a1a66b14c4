package com.selneza.calender;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

/** The list shown in a {@link PopupHolder}; it takes the touches forwarded to it. */
public abstract class PopupContentView extends ListView {
    public PopupContentView(Context context) {
        super(context);
    }

    /** Handles a forwarded touch of pointer pointerId; returns whether the popup keeps taking touches. */
    public abstract boolean handleTouch(MotionEvent event, int pointerId);
}
