/*
 * Handles the AppUpdateInfo returned by the Play Core update check for MainActivity, in one of two
 * modes fixed at construction. Mode 0 starts an update flow when an update is available and a
 * flexible or immediate update is allowed. Any other mode resumes an update that is already in
 * progress, as an immediate update, and then shows the restart snackbar if the download has
 * finished. Both paths read the activity's updateManager, which must be set before invoke runs.
 * Both also pass the activity's request code, so the flow's result comes back to that activity.
 */
package com.selneza.calender;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.selneza.calender.activity.MainActivity;

public final class AppUpdateResultHandler implements Function1<Object, Object> {
    public final int updateMode;

    public final MainActivity activity;

    public AppUpdateResultHandler(MainActivity mainActivity, int updateMode) {
        this.updateMode = updateMode;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object info) {
        // Every path returns Unit.INSTANCE, so the caller learns nothing from the return value.
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        // The cast assumes the argument is an AppUpdateInfo; any other object throws
        // ClassCastException here.
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) info;
        // Mode 0 offers an available update; any other mode resumes an update already in progress
        switch (updateMode) {
            case 0:
                // Availability 2 is Play Core's UPDATE_AVAILABLE, and the flow starts only if at
                // least one of the two update types is allowed.
                if (appUpdateInfo.updateAvailability() == 2 && (appUpdateInfo.isUpdateTypeAllowed(1) || appUpdateInfo.isUpdateTypeAllowed(0))) {
                    try {
                        AppUpdateManager manager = mainActivity.updateManager;
                        // A null manager throws UninitializedPropertyAccessException, so this
                        // handler must not run before the activity has created its manager.
                        if (manager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("updateManager");
                            throw null;
                        }
                        // The update is requested as flexible (type 0) when that is allowed, else
                        // as immediate (type 1). The request code routes the result back to the
                        // activity.
                        manager.startUpdateFlowForResult(appUpdateInfo, mainActivity, AppUpdateOptions.newBuilder(appUpdateInfo.isUpdateTypeAllowed(0) ? 0 : 1).setAllowAssetPackDeletion(true).build(), mainActivity.getRequestCode());
                    } catch (IntentSender.SendIntentException e) {
                        // A failed intent send is printed and then ignored, and invoke still
                        // returns normally.
                        e.printStackTrace();
                    }
                }
                return unit;
            default:
                // Availability 3 is an update that was started earlier and is still in progress;
                // it is resumed as an immediate update (type 1).
                if (appUpdateInfo.updateAvailability() == 3) {
                    try {
                        AppUpdateManager manager = mainActivity.updateManager;
                        if (manager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("updateManager");
                            throw null;
                        }
                        manager.startUpdateFlowForResult(appUpdateInfo, 1, mainActivity, mainActivity.getRequestCode());
                    } catch (IntentSender.SendIntentException e2) {
                        e2.printStackTrace();
                    }
                }
                try {
                    // Install status 11 is DOWNLOADED, which prompts a restart to install. This
                    // check runs whether or not the resume above was attempted.
                    if (appUpdateInfo.installStatus() == 11) {
                        mainActivity.showSnackbarRestart();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                return unit;
        }
    }
}
