/*
 * Click handler for a house-ad entry: a tap looks up the ad at the stored position in the shared
 * more-ads list and asks LanguageActivity to open its app link.
 */
package com.selneza.calender;

import android.app.Activity;
import android.view.View;

import com.selneza.calender.activity.LanguageActivity;
import com.selneza.calender.calads.utils.AdsIDClass;

public final class LanguageMoreAdsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final LanguageActivity languageActivity;
    public final int mode;
    public final int position;

    public LanguageMoreAdsClickListener(LanguageActivity languageActivity, Activity activity, int position, int mode) {
        this.mode = mode;
        this.languageActivity = languageActivity;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // String.valueOf turns a null link into the text "null", and a position past the end of
        // the list makes get throw.
        LanguageActivity.openUrl(activity, String.valueOf(AdsIDClass.INSTANCE.getMoreAdsArrayList().get(position).getAdsAppLink()));
    }
}
