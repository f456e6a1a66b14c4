package com.selneza.calender;

import java.util.Arrays;
import java.util.List;

/**
 * A fixed-size list view of an array (Kotlin's Array.asList), for Kotlin callers that pass the
 * array itself rather than its elements.
 */
public final class ArrayUtils {
    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
