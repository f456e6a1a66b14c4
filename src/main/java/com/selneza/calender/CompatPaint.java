/*
 * Paint subclass whose variant field picks its behavior: variant 0 clamps alpha and ignores
 * text-locale changes, and any other variant defers to plain Paint for both.
 */
package com.selneza.calender;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class CompatPaint extends Paint {
    public final int variant;

    public CompatPaint() {
        this.variant = 0;
    }

    public CompatPaint(int flags, int i) {
        super(flags);
        this.variant = i;
    }

    public CompatPaint(PorterDuff.Mode mode) {
        super(Paint.ANTI_ALIAS_FLAG);
        this.variant = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }

    private final void applyLocales(LocaleList localeList) {
    }

    @Override
    public void setAlpha(int i) {
        switch (this.variant) {
            case 0:
                // Alpha is clamped to 0–255, so 300 becomes 255 and -4 becomes 0. From API 30 the
                // platform setter is used; on earlier versions the clamped value is shifted into
                // the top byte of the color, while the mask keeps the existing red, green and
                // blue.
                if (Build.VERSION.SDK_INT >= 30) {
                    super.setAlpha(Math.max(0, Math.min(255, i)));
                    return;
                } else {
                    int max = Math.max(0, Math.min(255, i));
                    setColor((getColor() & 16777215) | (max << 24));
                    return;
                }
            default:
                super.setAlpha(i);
                return;
        }
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
        switch (this.variant) {
            default:
                super.setTextLocales(localeList);
                return;
            case 0:
                return;
        }
    }
}
