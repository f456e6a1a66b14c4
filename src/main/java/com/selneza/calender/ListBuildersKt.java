/*
 * Small list builders. getLastIndex gives size minus one, which is -1 for an empty list. listOf
 * returns the shared empty list or a fixed-size list backed by the given array. arrayListOf always
 * returns a new mutable ArrayList.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public abstract class ListBuildersKt {
    public static int getLastIndex(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return list.size() - 1;
    }

    public static List listOf(Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "elements");
        if (objArr.length <= 0) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        return kotlin.collections.ArraysKt.asList(objArr);
    }

    public static ArrayList arrayListOf(Object... objArr) {
        if (objArr.length == 0) {
            return new ArrayList();
        }
        return new ArrayList(kotlin.collections.ArraysKt.asList(objArr));
    }
}
