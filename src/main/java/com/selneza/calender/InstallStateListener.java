/*
 * Listens for install state changes during an in-app update and asks MainActivity to show its
 * restart snackbar once the download has finished.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.selneza.calender.activity.MainActivity;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public InstallStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(installState, "state");
        int installStatus = installState.installStatus();
        // Status 11 is DOWNLOADED and the only status that acts; status 2 (DOWNLOADING) and every
        // other status change nothing visible.
        if (installStatus != 2) {
            if (installStatus == 11) {
                mainActivity.showSnackbarRestart();
            }
        } else {
            installState.bytesDownloaded();
            installState.totalBytesToDownload();
        }
    }
}
