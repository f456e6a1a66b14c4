/*
 * Handles the confirm button of MainActivity's view-mode dialog (kind 0) and of its year dialog
 * (any other kind). Both paths dismiss the dialog and then apply the number held in a shared
 * CounterHolder that other listeners fill in.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.selneza.calender.activity.MainActivity;

public final class DialogActionListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public final CounterHolder selection;

    public DialogActionListener(MainActivity mainActivity, CounterHolder counterHolder, int i) {
        this.kind = i;
        this.activity = mainActivity;
        this.selection = counterHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                Dialog dialog = mainActivity.viewModeDialog;
                // checkNotNull throws if the dialog was never created, so this listener only fits
                // buttons inside a dialog that is showing.
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                // Any value is stored as viewMode, even 0 or a value above 4, but only 1 to 4
                // switch the view: 1 is day, 2 is week, 3 is month and 4 is year.
                int i = this.selection.value;
                mainActivity.viewMode = i;
                if (i != 0) {
                    if (i == 1) {
                        mainActivity.showDayView();
                    } else if (i == 2) {
                        mainActivity.showWeekView();
                    } else if (i == 3) {
                        mainActivity.showMonthView();
                    } else if (i == 4) {
                        mainActivity.showYearView();
                    }
                }
                return;
            default:
                MainActivity host = this.activity;
                Dialog yearPicker = host.yearDialog;
                Intrinsics.checkNotNull(yearPicker);
                yearPicker.dismiss();
                // The page change runs 200 ms after the dismissal, and selection.value is read at
                // that point, not at click time. Passing false jumps to the page without a scroll
                // animation.
                new Handler().postDelayed(() -> host.yearViewPager.setCurrentItem(this.selection.value, false), 200L);
                return;
        }
    }
}
