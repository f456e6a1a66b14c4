package com.selneza.calender;

import android.view.View;

import com.selneza.calender.activity.EventInfoActivity;
import com.selneza.calender.calads.utils.AdsIDClass;

/**
 * Every actionType value runs the same code, so actionType never changes what a click does.
 */
public final class EventInfoMoreAdsClickListener implements View.OnClickListener {
    public final int actionType;
    public final EventInfoActivity activity;
    public final EventInfoActivity targetActivity;
    public final int adIndex;

    /**
     * The constructor takes adIndex third and actionType fourth; the fields are assigned in a
     * different order.
     */
    public EventInfoMoreAdsClickListener(EventInfoActivity eventInfoActivity, EventInfoActivity eventInfoActivity2, int i, int i2) {
        this.actionType = i2;
        this.activity = eventInfoActivity;
        this.targetActivity = eventInfoActivity2;
        this.adIndex = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // adIndex must be a valid position in the more-ads list when the click happens,
        // otherwise get throws. A null link reaches openAppLink as the text "null".
        // The link opens with targetActivity as context, not activity.
        EventInfoActivity.openAppLink(targetActivity, String.valueOf(AdsIDClass.INSTANCE.getMoreAdsArrayList().get(adIndex).getAdsAppLink()));
    }
}
