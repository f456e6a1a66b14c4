/*
 * Serves several MainActivity buttons, with kind fixed at construction. Kinds 0 and 5 dismiss the
 * calendar permission dialog and take the fallback permission route. Kind 6 dismisses the same
 * dialog and requests calendar permissions only if they are not yet held. Kinds 1 to 4 only
 * dismiss the view-mode or year dialog, and any other kind opens AddEventActivity.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selneza.calender.activity.AddEventActivity;
import com.selneza.calender.activity.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final int kind;

    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            case 5:
                MainActivity mainActivity = this.activity;
                Dialog dialog = mainActivity.calendarPermissionDialog;
                // checkNotNull throws if the dialog was never created, so these kinds belong only
                // to buttons inside that dialog.
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                mainActivity.requestPermissionsFallback();
                return;
            case 1:
            case 2:
                Dialog modeDialog = this.activity.viewModeDialog;
                Intrinsics.checkNotNull(modeDialog);
                modeDialog.dismiss();
                return;
            case 3:
            case 4:
                Dialog yearPicker = this.activity.yearDialog;
                Intrinsics.checkNotNull(yearPicker);
                yearPicker.dismiss();
                return;
            case 6:
                MainActivity host = this.activity;
                Dialog permissionPrompt = host.calendarPermissionDialog;
                Intrinsics.checkNotNull(permissionPrompt);
                permissionPrompt.dismiss();
                // When permissions are already granted, the dismissal is the only effect.
                if (!host.checkPerms()) {
                    host.requestCalendarPermissions();
                    return;
                }
                return;
            default:
                // The new event starts at the moment of the click, passed as epoch milliseconds
                // under START_DAY_FROM.
                long currentTimeMillis = System.currentTimeMillis();
                MainActivity caller = this.activity;
                Intent intent = new Intent(caller, AddEventActivity.class);
                intent.putExtra("START_DAY_FROM", currentTimeMillis);
                caller.startActivity(intent);
                return;
        }
    }
}
