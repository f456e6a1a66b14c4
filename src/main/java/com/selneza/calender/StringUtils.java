package com.selneza.calender;

/**
 * Kotlin's String.startsWith(prefix, ignoreCase) as a static method.
 */
public final class StringUtils {
    public static boolean startsWith(String string, String prefix, boolean ignoreCase) {
        return string.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
