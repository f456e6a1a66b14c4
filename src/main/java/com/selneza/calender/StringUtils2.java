package com.selneza.calender;

/**
 * Kotlin's String.startsWith(prefix, ignoreCase) under the name GlCalenderView calls it by.
 */
public final class StringUtils2 {
    public static boolean startsWith(String string, String prefix, boolean ignoreCase) {
        return string.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
