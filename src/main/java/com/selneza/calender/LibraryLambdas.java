/*
 * Passes each argument through the branch fixed by caseIndex at construction; only case 3 has a
 * side effect, overwriting its holder's database on every call.
 */
package com.selneza.calender;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Small library-side functions (collection text, index lookup, database holder, open-helper
 * factory, string prefix) as one function object whose behaviour is picked by caseIndex. The
 * target must have the type that case casts it to, or the cast throws.
 */
public final class LibraryLambdas implements Function1 {

    public final int caseIndex;
    public final Object target;

    public LibraryLambdas(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        // Any caseIndex not listed, including 1, takes the default string branch.
        switch (this.caseIndex) {
            case 0:
                AbstractCollection collection = (AbstractCollection) target;
                // A collection that contains itself prints the marker text here instead of
                // recursing.
                return p0 == collection ? "(this Collection)" : String.valueOf(p0);
            case 2:
                // Unboxing throws NullPointerException when p0 is null.
                int index = (Integer) p0;
                return ((IndexLookup) target).lookup(index);
            case 3:
                SupportSQLiteDatabase db = (SupportSQLiteDatabase) p0;
                Intrinsics.checkNotNullParameter(db, "db");
                DatabaseHolder holder = ((DatabaseHolder) this.target);
                // Each call replaces the previous database, so the holder keeps only the latest
                // one.
                holder.database = db;
                return Unit.INSTANCE;
            case 4:
                DatabaseConfig configuration = (DatabaseConfig) p0;
                Intrinsics.checkNotNullParameter(configuration, "config");
                return ((OpenHelperOwner) this.target).createHelper(configuration);
            default:
                String it = (String) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                // With target "> ": "hi" becomes "> hi", a blank " " (shorter than the target)
                // becomes "> ", and a blank of two or more characters is returned as is.
                if (StringsKt.isBlank(it)) {
                    if (it.length() < ((String) this.target).length()) {
                        it = (String) this.target;
                    }
                } else {
                    it = ((String) this.target).concat(it);
                }
                return it;
        }
    }
}
