package com.selneza.calender;

import android.view.View;

import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.calads.utils.AdsIDClass;

public final class MainBannerMoreAdsClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public final int kind;

    public final int adIndex;

    public final MainActivity targetActivity;

    public MainBannerMoreAdsClickListener(MainActivity activity, MainActivity target, int index, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.targetActivity = target;
        this.adIndex = index;
    }

    @Override
    public final void onClick(View view) {
        MainActivity targetActivity = this.targetActivity;
        int index = this.adIndex;
        // Every kind takes the same path: open the link of the ad at adIndex through
        // targetActivity.
        // The list is read at click time, so adIndex must be a valid position then.
        // String.valueOf turns a null link into the text "null".
        MainActivity.openUrlSilently(targetActivity, String.valueOf(AdsIDClass.INSTANCE.getMoreAdsArrayList().get(index).getAdsAppLink()));
    }
}
