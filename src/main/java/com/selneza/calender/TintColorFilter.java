/*
 * PorterDuffColorFilter subtype that passes its color and blend mode unchanged to the platform
 * filter.
 */
package com.selneza.calender;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class TintColorFilter extends PorterDuffColorFilter {
    public TintColorFilter(int i, PorterDuff.Mode mode) {
        super(i, mode);
    }
}
