package com.selneza.calender;

import android.graphics.drawable.Drawable;

/** The backgrounds of an action bar container and which of them show (read by {@link ContainerBackgroundDrawable}). */
public class ActionBarBackgrounds {
    public Drawable background;
    public Drawable stackedBackground;
    public Drawable splitBackground;
    public boolean isSplit;
    public boolean isStacked;
}
