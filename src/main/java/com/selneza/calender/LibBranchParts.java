package com.selneza.calender;

import android.content.Context;
import android.graphics.RectF;
import android.text.Editable;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.google.android.material.shape.CornerSize;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.functions.Function0;

/*
 * Types the library callbacks (the *Lib classes) use: Room's statement and database holders and
 * the callbacks' targets.
 */

/** The shared supplier kind 1 of StatementStepFunction delegates to; its owner sets the delegate. */
final class ValueSupplier implements Function0 {
    static final ValueSupplier INSTANCE = new ValueSupplier();

    public volatile Function0 delegate;

    @Override
    public Object invoke() {
        return delegate.invoke();
    }
}

/** A prepared statement of a database connection, stepped row by row. */
interface SqlStatement {
    /** True when the step produced a row. */
    boolean step();

    long getLong(int column);
}

interface IndexLookup {
    Object lookup(int index);
}

/** Keeps the last database passed in. */
final class DatabaseHolder {
    public SupportSQLiteDatabase database;
}

/** A database that builds its open helper from its configuration. */
interface OpenHelperOwner {
    SupportSQLiteOpenHelper createHelper(DatabaseConfig configuration);
}

/** Where a framework open helper keeps the database it opened (SwitchSupplierLib case 3). */
final class TypedHandle {
    public final int kind;
    public SupportSQLiteDatabase database;

    TypedHandle(int kind) {
        this.kind = kind;
    }
}

/** What a framework open helper is built from: the database name, context and callback. */
final class DbOpenParams {
    public final Context context;
    public final String databaseName;
    public final SupportSQLiteOpenHelper.Callback callback;
    public final boolean useNoBackupDirectory;
    public boolean writeAheadLoggingEnabled;

    DbOpenParams(Context context, String databaseName, SupportSQLiteOpenHelper.Callback callback,
            boolean useNoBackupDirectory) {
        this.context = context;
        this.databaseName = databaseName;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
    }
}

/** A framework open helper that hands the opened database to a support callback. */
final class DbOpenHelper extends SQLiteOpenHelper {
    public final TypedHandle handle;
    public final SupportSQLiteOpenHelper.Callback callback;

    DbOpenHelper(Context context, String name, TypedHandle handle, SupportSQLiteOpenHelper.Callback callback) {
        super(context, name, null, callback.version);
        this.handle = handle;
        this.callback = callback;
    }

    private SupportSQLiteDatabase wrap(SQLiteDatabase database) {
        if (handle.database == null) {
            handle.database = new FrameworkSQLiteDatabase(database);
        }
        return handle.database;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        callback.onConfigure(wrap(db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(wrap(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(wrap(db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onDowngrade(wrap(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(wrap(db));
    }
}

/** A statement of one database, compiled from the query its subclass gives. */
abstract class SharedStatement {
    public final RoomDatabase database;

    SharedStatement(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();
}

/** Builds a component from the container that holds its dependencies (MultiCallbackLib). */
interface ComponentFactory {
    Object create(ComponentContainer container);
}

interface ComponentContainer {
    Object get(Class type);
}

final class Transition {
}

interface TransitionListener {
    void onTransitionStart(Transition transition, boolean isReverse);

    void onTransitionEnd(Transition transition, boolean isReverse);

    void onTransitionCancel(Transition transition);

    void onTransitionPause(Transition transition);

    void onTransitionResume(Transition transition);
}

/** Tells one listener of one transition event. */
interface TransitionNotifier {
    void notifyListener(TransitionListener listener, Transition transition, boolean isReverse);
}

final class ChangeEvent {
}

interface ChangeListener {
    void onChanged(ChangeEvent event);
}

interface StreamEncoder {
    void encode(Object value, OutputStream out) throws IOException;
}

final class EventEncoders {
    /** Writes a wrapped event record as UTF-8 JSON. */
    static final StreamEncoder ENCODER = (value, out) ->
            out.write(new Gson().toJson(((ValueWrapper) value).value).getBytes(StandardCharsets.UTF_8));
}

/** An absolute corner size never larger than half the shorter side of the bounds. */
final class ClampedCornerSize implements CornerSize {
    private final CornerSize target;

    ClampedCornerSize(CornerSize target) {
        this.target = target;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return Math.min(target.getCornerSize(bounds), Math.min(bounds.width(), bounds.height()) / 2f);
    }
}

/** Counts a text field's length (Material's TextInputLayout.LengthCounter, which 1.6.0 lacks). */
interface LengthCounter {
    int countLength(Editable text);
}
