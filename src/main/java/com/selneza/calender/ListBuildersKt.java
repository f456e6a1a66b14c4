package com.selneza.calender;

import java.util.ArrayList;
import java.util.List;

public abstract class ListBuildersKt extends DecimalParser {
    public static int getLastIndex(List list) {
        NullChecks.checkNotNullParameter(list, "<this>");
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static List listOf(Object... objArr) {
        NullChecks.checkNotNullParameter(objArr, "elements");
        // No arguments return the shared empty list instead of wrapping a zero-length array.
        if (objArr.length <= 0) {
            return DaoProvider.EMPTY;
        }
        return ArrayUtils.asList(objArr);
    }

    public static ArrayList arrayListOf(Object... objArr) {
        if (objArr.length == 0) {
            return new ArrayList();
        }
        // The elements are copied, so later writes to objArr do not show in the list.
        return new ArrayList(new ArrayAsCollection(objArr, true));
    }
}
