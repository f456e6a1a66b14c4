/*
 * Runs one of two jobs on MainActivity, chosen by kind. Kinds 0 and 1 call checkRatingPrompt. Any
 * other kind redisplays the current calendar mode, unless the activity is finishing.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.selneza.calender.activity.MainActivity;

public final class MainActivityTask implements Runnable {

    public final int kind;

    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
            case 1:
                activity.checkRatingPrompt(activity);
                return;
            default:
                // Skipped while finishing. Otherwise the current mode is redisplayed only when the
                // week container is VISIBLE. Day view is chosen if enabled, else week view.
                if (!activity.isFinishing()) {
                    View weekContainer = activity.weekViewContainer;
                    // Throws if weekViewContainer is still null, so this branch must run after
                    // that view is assigned.
                    Intrinsics.checkNotNull(weekContainer);
                    if (weekContainer.getVisibility() == View.VISIBLE) {
                        if (activity.isDayView()) {
                            activity.showDayView();
                            return;
                        } else {
                            activity.showWeekView();
                            return;
                        }
                    }
                    // A hidden or gone container leaves the display unchanged.
                    return;
                }
                return;
        }
    }
}
