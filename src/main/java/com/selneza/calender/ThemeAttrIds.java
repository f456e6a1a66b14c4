package com.selneza.calender;

/**
 * The styleable the month grids read their sizes and colours from (values/views.xml).
 */
public final class ThemeAttrIds {
    public static final int[] secondaryAttrIds = R.styleable.ThemeAttrIds;
}
