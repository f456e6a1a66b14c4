/*
 * Click handler that opens the app link at the stored position of the shared more-apps list
 * through MainActivity.openUrl. Both switch branches make the same call, so kind does not change
 * the outcome.
 */
package com.selneza.calender;

import android.view.View;

import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.calads.utils.AdsIDClass;

public final class MoreAppsClickListener implements View.OnClickListener {

    public final int kind;
    public final MainActivity activity;
    public final int position;

    public MoreAppsClickListener(MainActivity mainActivity, int position, int kind) {


        this.kind = kind;
        this.activity = mainActivity;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        MainActivity mainActivity = this.activity;
        int position = this.position;
        switch (kind) {
            case 0:
                // The list is read at click time, so position must still be a valid index then or
                // get throws; String.valueOf turns a null link into the text "null".
                MainActivity.openUrl(mainActivity, String.valueOf(AdsIDClass.INSTANCE.getMoreAdsArrayList().get(position).getAdsAppLink()));
                return;
            default:
                MainActivity.openUrl(mainActivity, String.valueOf(AdsIDClass.INSTANCE.getMoreAdsArrayList().get(position).getAdsAppLink()));
                return;
        }
    }
}
