/*
 * A plain View that always reports zero for its window's system UI visibility flags, whatever the
 * window has set.
 */
package com.selneza.calender;

import android.content.Context;
import android.view.View;

public final class PlaceholderView extends View {
    @Override
    public final int getWindowSystemUiVisibility() {
        return 0;
    }

    public PlaceholderView(Context context) {
        super(context);
    }
}
