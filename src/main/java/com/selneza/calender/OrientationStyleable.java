/*
 * Holds a one-element styleable array containing only android.R.attr.orientation.
 */
package com.selneza.calender;

public abstract class OrientationStyleable
{
    public static final int[] orientationAttrs = { android.R.attr.orientation };
}
