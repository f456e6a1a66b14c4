/*
 * Gives a sizing hint for an Iterable: a Collection's real size, or a fallback of 10 when the
 * length is unknown.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;

public abstract class CollectionSizeKt extends ListBuildersKt {
    public static int collectionSizeOrDefault(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        if (iterable instanceof Collection) {
            return ((Collection) iterable).size();
        }
        return 10;
    }
}
