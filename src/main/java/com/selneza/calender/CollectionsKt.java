/*
 * Builds lists, sets and strings from collections. toMutableList and toArrayList make the fresh
 * copies that toList, sorted and toSet fall back on, and toList and toSet choose an empty,
 * singleton or copied result by element count. joinToString turns a bit mask of defaulted
 * arguments into a concrete separator, prefix, postfix and key function, then hands off to
 * appendElements, which writes into a StringBuilder the caller owns. Sorting works on a copied
 * array or list and leaves the input order alone.
 */
package com.selneza.calender;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Collection helpers taking the receiver as the first argument. Most methods reject a null
 * receiver through Intrinsics before doing any work.
 */
public abstract class CollectionsKt extends MutableCollectionsKt {
    /**
     * Keeps order and duplicates and drops only nulls, so the result is an empty new ArrayList
     * when every element is null.
     */
    public static ArrayList filterNotNull(Collection collection) {
        ArrayList arrayList = new ArrayList();
        for (Object next : collection) {
            if (next != null) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * A Collection answers through its own contains. Any other Iterable is scanned with a running
     * index, and the element counts as found when that index comes out non-negative.
     */
    public static boolean containsElement(Iterable iterable, Object obj) {
        int i;
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        if (iterable instanceof Collection) {
            return ((Collection) iterable).contains(obj);
        }
        if (iterable instanceof List) {
            i = ((List) iterable).indexOf(obj);
        } else {
            Iterator it = iterable.iterator();
            int i2 = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                }
                Object next = it.next();
                // The counter turns negative only after passing Integer.MAX_VALUE, so the scan
                // stops here instead of reporting a wrapped index.
                if (i2 < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                } else if (Intrinsics.areEqual(obj, next)) {
                    i = i2;
                    break;
                } else {
                    i2++;
                }
            }
        }
        return i >= 0;
    }

    /**
     * Writes the prefix, then each element with the separator placed before every element except
     * the first, then the postfix. For elements a and b with separator ", " and brackets as prefix
     * and postfix, the output is [a, b]. Each element is rendered through StringsKt.appendElement
     * with keyFunction, which may be null.
     */
    public static final void appendElements(Collection collection, StringBuilder sb, CharSequence separator, CharSequence prefix, CharSequence postfix, CharSequence truncated, Function1 keyFunction) {
        try {
            Intrinsics.checkNotNullParameter(collection, "<this>");
            sb.append(prefix);
            Iterator it = collection.iterator();
            int i = 0;
            while (it.hasNext()) {
                Object next = it.next();
                // The counter is bumped before the check, so the separator goes only before the
                // second and later elements.
                i++;
                if (i > 1) {
                    sb.append(separator);
                }
                kotlin.text.StringsKt.appendElement(sb, next, keyFunction);
            }
            sb.append(postfix);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Bit 1 of i defaults the separator to ", ", bit 2 defaults the prefix to empty, bit 4
     * defaults the postfix to empty, and bit 32 defaults the key function to null. For example, i
     * = 3 with postfix ")" gives a ", "-joined string with no prefix that ends in ")". Other bits
     * are not read.
     */
    public static String joinToString(Collection collection, String str, String str2, String str3, Function1 keyFunction, int i) {
        String str4;
        if ((i & 1) != 0) {
            str4 = ", ";
        } else {
            str4 = str;
        }
        // str5 serves first as the empty prefix default and then stays as the postfix unless bit 4
        // is clear.
        String str5 = "";
        if ((i & 2) != 0) {
            str2 = str5;
        }
        if ((i & 4) == 0) {
            str5 = str3;
        }
        Function1 keyFunction2 = null;
        if ((i & 32) == 0) {
            keyFunction2 = keyFunction;
        }
        Intrinsics.checkNotNullParameter(collection, "<this>");
        StringBuilder sb = new StringBuilder();
        appendElements(collection, sb, str4, str2, str5, "...", keyFunction2);
        return sb.toString();
    }

    // Rethrows any throwable without declaring it
    private static final <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased, so the original throwable itself is thrown and nothing is ever
        // returned. The RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) th;
    }

    /**
     * Reads the element at size - 1 through getLastIndex, so an empty list raises
     * NoSuchElementException rather than an index error.
     */
    public static Object last(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        if (!list.isEmpty()) {
            return list.get(ListBuildersKt.getLastIndex(list));
        }
        throw new NoSuchElementException("List is empty.");
    }

    /**
     * The result holds the collection argument's elements first and the iterable's elements after
     * them, sized up front to both counts. The iterable must really be a Collection, or the cast
     * throws ClassCastException.
     */
    public static ArrayList plus(Iterable iterable, Collection collection) {
        Collection elements = (Collection) iterable;
        ArrayList arrayList = new ArrayList(elements.size() + collection.size());
        arrayList.addAll(collection);
        arrayList.addAll(elements);
        return arrayList;
    }

    /**
     * Elements must be mutually Comparable. A Collection of two or more is copied into an array,
     * sorted, and returned as a fixed-size list backed by that array, while smaller collections go
     * through toList. Any other Iterable is copied into an ArrayList that is then sorted in place.
     */
    public static List sorted(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            if (collection.size() <= 1) {
                return toList(iterable);
            }
            // Storing into a Comparable[] throws ArrayStoreException if any element is not
            // Comparable.
            Object[] array = collection.toArray(new Comparable[0]);
            Intrinsics.checkNotNullParameter(array, "<this>");
            if (array.length > 1) {
                Arrays.sort(array);
            }
            return kotlin.collections.ArraysKt.asList(array);
        }
        List mutableList = toMutableList(iterable);
        if (mutableList.size() > 1) {
            Collections.sort(mutableList);
        }
        return mutableList;
    }

    /**
     * Follows the same shape as sorted but uses the given comparator and an Object array, so
     * elements need not be Comparable. Arrays.sort with a comparator is stable, so equal elements
     * keep their input order.
     */
    public static List sortedWith(Collection collection, Comparator comparator) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        if (collection.size() <= 1) {
            return toList(collection);
        }
        Object[] array = collection.toArray(new Object[0]);
        Intrinsics.checkNotNullParameter(array, "<this>");
        if (array.length > 1) {
            Arrays.sort(array, comparator);
        }
        return kotlin.collections.ArraysKt.asList(array);
    }

    /**
     * Adds every element in iteration order, and duplicates collapse only when the target is a
     * set.
     */
    public static final void addAllTo(Iterable iterable, AbstractCollection abstractCollection) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        for (Object add : iterable) {
            abstractCollection.add(add);
        }
    }

    /**
     * Returns the shared empty list for size 0, an immutable singleton for size 1, and a new
     * ArrayList otherwise, so only results of two or more elements are mutable.
     */
    public static List toList(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            int size = collection.size();
            if (size == 0) {
                return kotlin.collections.CollectionsKt.emptyList();
            }
            if (size != 1) {
                return toArrayList(collection);
            }
            // A List reads its single element by index; any other collection takes it from a fresh
            // iterator.
            if (iterable instanceof List) {
                return Collections.singletonList(((List) iterable).get(0));
            }
            return Collections.singletonList(collection.iterator().next());
        }
        List mutableList = toMutableList(iterable);
        // The cast holds because toMutableList builds an ArrayList for input that is not a
        // Collection.
        ArrayList arrayList = (ArrayList) mutableList;
        int size2 = arrayList.size();
        if (size2 == 0) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        if (size2 != 1) {
            return mutableList;
        }
        return Collections.singletonList(arrayList.get(0));
    }

    public static ArrayList toArrayList(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        return new ArrayList(collection);
    }

    /**
     * Both branches return a new ArrayList, so callers may change the result without touching the
     * source.
     */
    public static final List toMutableList(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        if (iterable instanceof Collection) {
            return toArrayList((Collection) iterable);
        }
        ArrayList arrayList = new ArrayList();
        addAllTo(iterable, arrayList);
        return arrayList;
    }

    /**
     * Keeps first-seen order and collapses duplicates, so [a, b, a] becomes {a, b}; the
     * LinkedHashSet is sized through mapCapacity from the element count. Size 0 gives the shared
     * empty set and size 1 an immutable singleton.
     */
    public static Set toSet(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Set set = kotlin.collections.SetsKt.emptySet();
        int size = collection.size();
        if (size == 0) {
            return set;
        }
        if (size != 1) {
            LinkedHashSet linkedHashSet = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(collection.size()));
            addAllTo(collection, linkedHashSet);
            return linkedHashSet;
        }
        Object element;
        if (collection instanceof List) {
            element = ((List) collection).get(0);
        } else {
            element = collection.iterator().next();
        }
        Set singleton = Collections.singleton(element);
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(...)");
        return singleton;
    }

    /**
     * Puts one element per line, with no prefix, no postfix and no trailing newline.
     */
    public static void appendLines(ArrayList arrayList, StringBuilder sb) {
        appendElements(arrayList, sb, "\n", "", "", "...", (Function1) null);
    }
}
