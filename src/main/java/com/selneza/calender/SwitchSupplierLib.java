/*
 * Produces, on demand, one database or preference object, picking the branch by type and taking
 * its inputs from instance. Type 1 opens an in-memory database. Type 3 builds an SQLite open
 * helper from stored open parameters. Type 4 loads language preferences. Every other type compiles
 * a shared statement's SQL against the writable connection of a Room database. The object passed
 * as instance must have the class its branch casts to, or invoke throws a ClassCastException.
 */
package com.selneza.calender;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.selneza.calender.calads.utils.LanguageSPHelper;

import java.io.File;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * A producer whose result depends on type. instance is cast per branch and must match it. Types 1,
 * 3 and 4 have their own branches; any other type takes the compiled-statement branch.
 */
public final class SwitchSupplierLib implements Function0 {
    public final int type;

    public final Object instance;

    public SwitchSupplierLib(Object obj, int i) {
        this.type = i;
        this.instance = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 1:
                // ":memory:" is SQLite's name for a database held only in memory, with no file
                // behind it.
                return ((KindedPair) this.instance).openDatabase(":memory:");
            case 3: {
                DbOpenParams params = (DbOpenParams) this.instance;
                String databaseName = params.databaseName;
                SupportSQLiteOpenHelper.Callback callback = params.callback;
                String name = params.databaseName;
                Context context = params.context;
                SQLiteOpenHelper helper;
                // A null databaseName skips this branch even when the flag is set, because no file
                // path can be built from it. The helper then gets the name as it stands.
                if (databaseName != null && params.useNoBackupDirectory) {
                    Intrinsics.checkNotNullParameter(context, "context");
                    File noBackupFilesDir = context.getNoBackupFilesDir();
                    Intrinsics.checkNotNullExpressionValue(noBackupFilesDir, "getNoBackupFilesDir(...)");
                    // For example, the name "events.db" becomes the absolute path of a file
                    // directly inside the app's no-backup files directory.
                    String absolutePath = new File(noBackupFilesDir, name).getAbsolutePath();
                    TypedHandle handle = new TypedHandle(8);
                    helper = new DbOpenHelper(context, absolutePath, handle, callback);
                } else {
                    TypedHandle handle = new TypedHandle(8);
                    helper = new DbOpenHelper(context, name, handle, callback);
                }

                // The write-ahead logging flag is applied in both branches, before the caller
                // receives the helper.
                helper.setWriteAheadLoggingEnabled(params.writeAheadLoggingEnabled);
                return helper;
            }
            case 4:
                return LanguageSPHelper.loadPreferences((LanguageSPHelper) this.instance);
            default: {
                SharedStatement statement = (SharedStatement) this.instance;
                String sql = statement.createQuery();
                RoomDatabase database = statement.database;
                database.getClass();
                // These Room checks run before any SQL is compiled. A call on the main thread or
                // inside a suspending transaction can fail here before the writable connection is
                // opened.
                database.assertNotMainThread();
                database.assertNotSuspendingTransaction();
                // The statement is compiled on the writable connection, so it can also run writes.
                return database.getOpenHelper().getWritableDatabase().compileStatement(sql);
            }
        }
    }

}
