package com.selneza.calender;

import android.app.Activity;
import android.view.View;

import com.selneza.calender.activity.LanguageActivity;
import com.selneza.calender.calads.utils.AdsIDClass;

/**
 * Opens the link of the more-ads entry at position. Every mode does the same thing, so mode never
 * changes the outcome.
 */
public final class LanguageMoreAdsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final LanguageActivity languageActivity;
    public final int mode;
    public final int position;

    /**
     * The third argument is the position and the fourth is the mode.
     */
    public LanguageMoreAdsClickListener(LanguageActivity languageActivity, Activity activity, int i, int i2) {
        this.mode = i2;
        this.languageActivity = languageActivity;
        this.activity = activity;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        LanguageActivity languageActivity = this.languageActivity;
        int i = this.position;
        // The list is read at click time, not when the listener is built. If the list changes
        // after binding, a different entry can open. If position is no longer a valid index, get
        // throws IndexOutOfBoundsException.
        switch (this.mode) {
            case 0:
                int i2 = LanguageActivity.initialState;
                // Fails with a NullPointerException when no LanguageActivity was given, even
                // though openUrl is static.
                languageActivity.getClass();
                LanguageActivity.openUrl(activity, String.valueOf(AdsIDClass.INSTANCE.getMoreAdsArrayList().get(i).getAdsAppLink()));
                return;
            case 1:
                int i3 = LanguageActivity.initialState;
                languageActivity.getClass();
                LanguageActivity.openUrl(activity, String.valueOf(AdsIDClass.INSTANCE.getMoreAdsArrayList().get(i).getAdsAppLink()));
                return;
            case 2:
                int i4 = LanguageActivity.initialState;
                languageActivity.getClass();
                LanguageActivity.openUrl(activity, String.valueOf(AdsIDClass.INSTANCE.getMoreAdsArrayList().get(i).getAdsAppLink()));
                return;
            case 3:
                int i5 = LanguageActivity.initialState;
                languageActivity.getClass();
                LanguageActivity.openUrl(activity, String.valueOf(AdsIDClass.INSTANCE.getMoreAdsArrayList().get(i).getAdsAppLink()));
                return;
            case 4:
                int i6 = LanguageActivity.initialState;
                languageActivity.getClass();
                LanguageActivity.openUrl(activity, String.valueOf(AdsIDClass.INSTANCE.getMoreAdsArrayList().get(i).getAdsAppLink()));
                return;
            default:
                int i7 = LanguageActivity.initialState;
                languageActivity.getClass();
                LanguageActivity.openUrl(activity, String.valueOf(AdsIDClass.INSTANCE.getMoreAdsArrayList().get(i).getAdsAppLink()));
                return;
        }
    }

}
