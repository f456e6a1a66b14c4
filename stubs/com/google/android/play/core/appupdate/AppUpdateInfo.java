// Stand-in for Play Core's AppUpdateInfo (availability 1 none, 2 available, 3 in progress; install
// status 0 unknown, 2 downloading, 11 downloaded; update type 0 flexible, 1 immediate).
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;
    private final int availableVersionCode;

    AppUpdateInfo(int updateAvailability, int installStatus, int availableVersionCode) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.availableVersionCode = availableVersionCode;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability == 2 || updateAvailability == 3;
    }
}
