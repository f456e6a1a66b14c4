// Stand-in for Play Core's AppUpdateManager. No update is offered unless a test's own call
// (offerUpdate) offers one. Starting the flow downloads it at once: listeners hear DOWNLOADING and
// then DOWNLOADED on the main looper; completeUpdate installs it.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance holds the offer state for every create call. Both start methods ignore the
 * update type, options, activity and request code and succeed whenever availability is 2 or 3,
 * then set it to 3; completeUpdate only resets availability to 1 and status to 0, where Play
 * installs the update and restarts the app.
 */
public class AppUpdateManager {
    private static final AppUpdateManager INSTANCE = new AppUpdateManager();

    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();
    private int availableVersionCode;
    private int updateAvailability = 1;
    private int installStatus = 0;
    private int startedFlows;

    static AppUpdateManager standIn() {
        return INSTANCE;
    }

    /** A test's own call: Play offers an update to this version code. */
    public static void offerUpdate(int versionCode) {
        INSTANCE.availableVersionCode = versionCode;
        INSTANCE.updateAvailability = 2;
        INSTANCE.installStatus = 0;
    }

    /** How many update flows were started. */
    public static int startedFlows() {
        return INSTANCE.startedFlows;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(updateAvailability, installStatus, availableVersionCode));
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, Activity activity, AppUpdateOptions options, int requestCode)
            throws IntentSender.SendIntentException {
        return startFlow(info);
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return startFlow(info);
    }

    private boolean startFlow(AppUpdateInfo info) {
        if (!info.isUpdateTypeAllowed(0)) {
            return false;
        }
        startedFlows++;
        updateAvailability = 3;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            installStatus = 2;
            notifyListeners(new InstallState(2, 0L, 100L));
        });
        main.post(() -> {
            installStatus = 11;
            notifyListeners(new InstallState(11, 100L, 100L));
        });
        return true;
    }

    public Task<Void> completeUpdate() {
        updateAvailability = 1;
        installStatus = 0;
        return Tasks.forResult(null);
    }

    private void notifyListeners(InstallState state) {
        for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(state);
        }
    }
}
