package com.selneza.calender;

import java.util.Arrays;
import java.util.List;

/**
 * Kotlin's Array.asList under the name GlCalenderView calls it by.
 */
public final class ArrayUtils {
    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
