package com.selneza.calender;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * The three names the views load a font resource by.
 */
public final class FontLoader {
    public static Typeface load(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }

    public static Typeface getFont(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }

    public static Typeface loadFont(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }
}
