package com.selneza.calender;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class MutableCollectionsKt extends CollectionsBase {
    /**
     * Removes elements whose predicate result equals resultToRemove, so passing false keeps the matches.
     * Returns whether anything was removed, and needs an iterator that supports remove.
     */
    public static final boolean removeAllMatching(Collection collection, Function1 matcher, boolean resultToRemove) {
        Iterator it = collection.iterator();
        boolean anyRemoved = false;
        while (it.hasNext()) {
            if (((Boolean) matcher.invoke(it.next())).booleanValue() == resultToRemove) {
                it.remove();
                anyRemoved = true;
            }
        }
        return anyRemoved;
    }

    /**
     * Collections go through addAll in one step. Other iterables are appended one by one, in
     * order.
     */
    public static void addAllElements(ArrayList arrayList, Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "elements");
        if (iterable instanceof Collection) {
            arrayList.addAll((Collection) iterable);
            return;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
    }
}
