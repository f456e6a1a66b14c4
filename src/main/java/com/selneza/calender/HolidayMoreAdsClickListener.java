/*
 * When a view is clicked, opens the app link of one entry in the shared more-ads list, using the
 * given second activity. Every action value takes the same path: read the entry at index, turn its
 * link into a string, and pass it to openLink.
 */
package com.selneza.calender;

import android.view.View;

import com.selneza.calender.activity.HolidayCountryActivity;
import com.selneza.calender.calads.model.moredata.MoreAdsDetailModel;
import com.selneza.calender.calads.utils.AdsIDClass;

// Opens the app link of the chosen "more ads" entry
public final class HolidayMoreAdsClickListener implements View.OnClickListener {
    public final HolidayCountryActivity activity;
    public final HolidayCountryActivity secondActivity;
    public final int index;
    /**
     * Only chooses the switch branch. All branches run the same steps, so its value does not
     * change the result.
     */
    public final int action;

    public HolidayMoreAdsClickListener(HolidayCountryActivity activity, HolidayCountryActivity secondActivity, int index, int action) {
        this.action = action;
        this.activity = activity;
        this.secondActivity = secondActivity;
        this.index = index;
    }

    @Override
    public final void onClick(View it) {
        HolidayCountryActivity secondActivity = this.secondActivity;
        int index = this.index;
        switch (action) {
            case 0: {
                // get throws IndexOutOfBoundsException when index is outside the list's current
                // size, and String.valueOf turns a null link into the text "null" rather than
                // failing.
                String link = String.valueOf(((MoreAdsDetailModel) AdsIDClass.INSTANCE.getMoreAdsArrayList().get(index))
                        .getAdsAppLink());
                HolidayCountryActivity.openLink(secondActivity, link);
                return;
            }
            case 1: {
                String link = String.valueOf(((MoreAdsDetailModel) AdsIDClass.INSTANCE.getMoreAdsArrayList().get(index))
                        .getAdsAppLink());
                HolidayCountryActivity.openLink(secondActivity, link);
                return;
            }
            case 2: {
                String link = String.valueOf(((MoreAdsDetailModel) AdsIDClass.INSTANCE.getMoreAdsArrayList().get(index))
                        .getAdsAppLink());
                HolidayCountryActivity.openLink(secondActivity, link);
                return;
            }
            default: {
                String link = String.valueOf(((MoreAdsDetailModel) AdsIDClass.INSTANCE.getMoreAdsArrayList().get(index))
                        .getAdsAppLink());
                HolidayCountryActivity.openLink(secondActivity, link);
                return;
            }
        }
    }
}
