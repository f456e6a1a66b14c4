package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selneza.calender.activity.CallPermissionActivity;
import com.selneza.calender.activity.EditEventActivity;
import com.selneza.calender.calads.utils.LanguageSPHelper;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.io.File;

/**
 * A producer whose result depends on type. instance is cast per branch and must match it. Any type
 * above 4 takes the compiled-statement branch.
 */
public final class SwitchSupplier implements Producer {
    public final int type;

    public final Object instance;

    public SwitchSupplier(Object obj, int i) {
        this.type = i;
        this.instance = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                int stable = CallPermissionActivity.stableState;
                View view = ((CallPermissionActivity) this.instance).getLayoutInflater()
                        .inflate(R.layout.activity_call_permission, null, false);
                // Holds the id of the view checked last, for the error message
                int missingId = R.id.conBtn;
                // The lookups run in a fixed order and stop at the first null, so the exception
                // names only the first absent view.
                if ((RelativeLayout) view.findViewById(R.id.conBtn) != null) {
                    missingId = R.id.dots_indicator;
                    DotsIndicator indicator = (DotsIndicator) view.findViewById(R.id.dots_indicator);
                    if (indicator != null) {
                        missingId = R.id.idViewPager;
                        ViewPager pager = (ViewPager) view.findViewById(R.id.idViewPager);
                        if (pager != null) {
                            missingId = R.id.lindottt;
                            if ((LinearLayout) view.findViewById(R.id.lindottt) != null) {
                                LinearLayout root = (LinearLayout) view;
                                missingId = R.id.policy_conti;
                                TextView policyText = (TextView) view.findViewById(R.id.policy_conti);
                                if (policyText != null) {
                                    missingId = R.id.termCondition;
                                    TextView termsText = (TextView) view.findViewById(R.id.termCondition);
                                    if (termsText != null) {
                                        missingId = R.id.txtStart;
                                        TextView startText = (TextView) view.findViewById(R.id.txtStart);
                                        if (startText != null) {
                                            missingId = R.id.txtTitle;
                                            TextView titleText = (TextView) view.findViewById(R.id.txtTitle);
                                            if (titleText != null) {
                                                return new CallPermissionBinding(root, indicator, pager, policyText,
                                                        termsText, startText, titleText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case 1:
                // ":memory:" opens an in-memory SQLite database, so nothing is written to storage.
                return ((ValueHolder3) this.instance).openDatabase(":memory:");
            case 2: {
                int i2 = EditEventActivity.stableState;
                BaseActivity context = (EditEventActivity) this.instance;
                AppUtils2.showToast(context, context.getResources()
                        .getString(R.string.msg_max_25_character));
                return UnitValue.INSTANCE;
            }
            case 3: {
                DbOpenParams params = (DbOpenParams) this.instance;
                String databaseName = params.databaseName;
                OpenCallback callback = params.callback;
                String name = params.databaseName;
                Context context = params.context;
                SQLiteOpenHelper helper;
                // Only a named database is moved to the no-backup directory. A null name is passed
                // on unchanged.
                if (databaseName != null && params.useNoBackupDirectory) {
                    Intrinsics.checkNotNullParameter(context, "context");
                    File noBackupFilesDir = context.getNoBackupFilesDir();
                    Intrinsics.checkNotNullExpressionValue(noBackupFilesDir, "getNoBackupFilesDir(...)");
                    // For example, a name of events.db resolves to events.db inside
                    // getNoBackupFilesDir(), which Android excludes from automatic backup.
                    String absolutePath = new File(noBackupFilesDir, name).getAbsolutePath();
                    TypedHandle handle = new TypedHandle(8);
                    helper = new DbOpenHelper(context, absolutePath, handle, callback);
                } else {
                    TypedHandle handle = new TypedHandle(8);
                    helper = new DbOpenHelper(context, name, handle, callback);
                }

                // The WAL setting is applied before the helper is returned, so it is in place when
                // the database is first opened.
                helper.setWriteAheadLoggingEnabled(params.writeAheadLoggingEnabled);
                return helper;
            }
            case 4:
                return LanguageSPHelper.loadPreferences((LanguageSPHelper) this.instance);
            default: {
                SharedStatement statement = (SharedStatement) this.instance;
                String sql = statement.createQuery();
                LocalDatabase database = statement.database;
                database.getClass();
                // Both checks run before getWritableDatabase, so they apply before any connection
                // is obtained or the statement is compiled.
                database.assertNotMainThread();
                database.assertNotSuspendingTransaction();
                return database.getOpenHelper().getWritableDatabase().compileStatement(sql);
            }
        }
    }

}
