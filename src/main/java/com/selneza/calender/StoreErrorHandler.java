/*
 * Five single-argument functions in one class, each a shared static instance chosen by kind. Kind
 * 0 filters a context element down to a CoroutineDispatcherBase. Kinds 1 and 2 log corruption of
 * the settings or the sessions store under the FirebaseSessions tag and return empty, frozen
 * preferences in its place. Kind 3 formats one preference entry as a text line, and kind 4 returns
 * a view's children when the view is a ViewGroup. Every instance passes arity 1 to Lambda.
 */
package com.selneza.calender;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.app.Application;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;

import com.google.android.gms.common.util.ProcessUtils;

import java.util.Map;

public final class StoreErrorHandler extends Lambda implements Function1 {
    public final int kind;
    /**
     * The instances hold no state besides kind, so one object of each kind is shared by all
     * callers.
     */
    public static final StoreErrorHandler castFilter = new StoreErrorHandler(1, 0);
    public static final StoreErrorHandler settingsCorruption = new StoreErrorHandler(1, 1);
    public static final StoreErrorHandler sessionsCorruption = new StoreErrorHandler(1, 2);
    public static final StoreErrorHandler entryFormatter = new StoreErrorHandler(1, 3);
    public static final StoreErrorHandler viewGroupWrapper = new StoreErrorHandler(1, 4);

    public StoreErrorHandler(int functionArity, int handlerKind) {
        super(functionArity);
        this.kind = handlerKind;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        switch (this.kind) {
            case 0:
                ContextElement contextElement = (ContextElement) obj;
                // Works as a type filter: it returns null unless the element is a CoroutineDispatcherBase.
                if (contextElement instanceof CoroutineDispatcherBase) {
                    return contextElement;
                }
                return null;
            case 1:
                StorageException storageException = (StorageException) obj;
                Intrinsics.checkNotNullParameter(storageException, "ex");
                StringBuilder sb = new StringBuilder();
                sb.append("CorruptionException in settings DataStore in ");
                int sdk = Build.VERSION.SDK_INT;
                String myProcessName;
                // The process name comes from Process.myProcessName above API 33, and from
                // Application.getProcessName on 28 to 33. Below 28, or when that call returns
                // null, it comes from ProcessUtils, with "" as the last resort, so the message
                // never contains the text "null".
                if (sdk > 33) {
                    myProcessName = android.os.Process.myProcessName();
                    Intrinsics.checkNotNullExpressionValue(myProcessName, "myProcessName()");
                } else if (sdk < 28 || (myProcessName = Application.getProcessName()) == null) {
                    myProcessName = ProcessUtils.getMyProcessName();
                    if (myProcessName == null) {
                        myProcessName = "";
                    }
                }
                sb.append(myProcessName);
                sb.append('.');
                Log.w("FirebaseSessions", sb.toString(), storageException);
                // The exception is logged and not rethrown, and a new empty, frozen snapshot is
                // handed back as the replacement value.
                return new PreferencesSnapshot(true);
            case 2:
                StorageException sessionsException = (StorageException) obj;
                Intrinsics.checkNotNullParameter(sessionsException, "ex");
                StringBuilder sessionsMessage = new StringBuilder();
                sessionsMessage.append("CorruptionException in sessions DataStore in ");
                int sessionsSdk = Build.VERSION.SDK_INT;
                String sessionsProcessName;
                if (sessionsSdk > 33) {
                    sessionsProcessName = android.os.Process.myProcessName();
                    Intrinsics.checkNotNullExpressionValue(sessionsProcessName, "myProcessName()");
                } else if (sessionsSdk < 28 || (sessionsProcessName = Application.getProcessName()) == null) {
                    sessionsProcessName = ProcessUtils.getMyProcessName();
                    if (sessionsProcessName == null) {
                        sessionsProcessName = "";
                    }
                }
                sessionsMessage.append(sessionsProcessName);
                sessionsMessage.append('.');
                Log.w("FirebaseSessions", sessionsMessage.toString(), sessionsException);
                return new PreferencesSnapshot(true);
            case 3:
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "entry");
                Object value = entry.getValue();
                // Byte arrays are joined as signed decimal values; for example, bytes 1 and -2
                // become "[1, -2]", and an empty array becomes "[]".
                if (value instanceof byte[]) {
                    byte[] bytes = (byte[]) value;
                    Intrinsics.checkNotNullParameter(bytes, "<this>");
                    StringBuilder joined = new StringBuilder();
                    joined.append("[");
                    int count = 0;
                    for (byte b : bytes) {
                        count++;
                        // The separator goes before every element except the first, so there is no
                        // trailing comma.
                        if (count > 1) {
                            joined.append(", ");
                        }
                        joined.append(String.valueOf((int) b));
                    }
                    joined.append("]");
                    value = joined.toString();
                }
                // The key must be a PreferenceKey. The line is indented by two spaces, e.g. "
                // name = 5".
                return "  " + ((PreferenceKey) entry.getKey()).value + " = " + value;
            default:
                View view = (View) obj;
                ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
                // Views that are not groups, and null input, give null rather than an empty
                // sequence.
                return viewGroup != null ? ViewGroupKt.getChildren(viewGroup) : null;
        }
    }

    /** Empty preferences that replace a corrupted store; frozen ones cannot be changed. */
    public static final class PreferencesSnapshot {
        public final boolean frozen;

        public PreferencesSnapshot(boolean frozen) {
            this.frozen = frozen;
        }
    }
}
