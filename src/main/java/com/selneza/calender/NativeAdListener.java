package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.selneza.calender.activity.AddEventActivity;
import com.selneza.calender.activity.EditEventActivity;
import com.selneza.calender.activity.EventInfoActivity;
import com.selneza.calender.activity.HolidayCountryActivity;
import com.selneza.calender.activity.SearchHolidayActivity;
import com.selneza.calender.calads.utils.AdsIDClass;

/**
 * The kind selects the screen: 0 is AddEventActivity, 1 is EditEventActivity, 2 is
 * EventInfoActivity, 3 is HolidayCountryActivity, and any other value is SearchHolidayActivity.
 * Both activity and otherActivity must be of that class or the casts throw.
 */
public final class NativeAdListener extends AdListener {
    public final int kind;
    public final HostActivity activity;
    public final HostActivity otherActivity;
    public final FrameLayout adLayout;
    public final TextView loadingView;
    public final String adTag;

    public NativeAdListener(final HostActivity activity, final HostActivity otherActivity, final FrameLayout frameLayout, final TextView textView, final String s, final int i) {
        this.kind = i;
        this.activity = activity;
        this.otherActivity = otherActivity;
        this.adLayout = frameLayout;
        this.loadingView = textView;
        this.adTag = s;
    }

    @Override
    public final void onAdClicked() {
        // A click reloads a fresh native ad into the same layout, reusing the same tag and loading
        // view.
        switch (this.kind) {
            default: {
                ((SearchHolidayActivity)this.otherActivity).loadNativeAd((SearchHolidayActivity)this.activity, this.adTag, this.loadingView, this.adLayout);
                return;
            }
            case 0: {
                final int companion2 = AddEventActivity.Companion;
                ((AddEventActivity)this.otherActivity).loadNativeAd((AddEventActivity)this.activity, this.adTag, this.loadingView, this.adLayout);
                return;
            }
            case 1: {
                final int companion3 = EditEventActivity.Companion;
                ((EditEventActivity)this.otherActivity).loadNativeAd((EditEventActivity)this.activity, this.adTag, this.loadingView, this.adLayout);
                return;
            }
            case 2: {
                final int companion4 = EventInfoActivity.Companion;
                ((EventInfoActivity)this.otherActivity).loadNativeAd((EventInfoActivity)this.activity, this.adTag, this.loadingView, this.adLayout);
                return;
            }
            case 3: {
                ((HolidayCountryActivity)this.otherActivity).loadNativeAd((HolidayCountryActivity)this.activity, this.adTag, this.loadingView, this.adLayout);
                return;
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError ad) {
        Intrinsics.checkNotNullParameter(ad, "loadAdError");
        // The default kind checks getShowBannerMoreAppAds, while kinds 0 to 3 check
        // getShowNativeBannerMoreAppAds. Each flag must equal exactly "yes".
        switch (this.kind) {
            default: {
                ad.toString();
                final AdsIDClass instance = AdsIDClass.INSTANCE;
                if (Intrinsics.areEqual(instance.getShowBannerMoreAppAds(), "yes") && instance.getMoreAdsArrayList().size() > 0) {
                    final SearchHolidayActivity activity = (SearchHolidayActivity)this.activity;
                    // The fallback is not added to an activity that is already finishing.
                    if (!activity.isFinishing()) {
                        ((SearchHolidayActivity)this.otherActivity).showMoreAppsAd(activity, this.adLayout);
                    }
                }
                // Here the loading view (0 is View.VISIBLE) is shown after every failure, even
                // when the fallback ad was placed.
                this.loadingView.setVisibility(0);
                return;
            }
            case 0: {
                final AdsIDClass instance2 = AdsIDClass.INSTANCE;
                // The fallback needs both the flag and a non-empty list. If either is missing, the
                // loading view is shown instead.
                if (Intrinsics.areEqual(instance2.getShowNativeBannerMoreAppAds(), "yes")) {
                    if (instance2.getMoreAdsArrayList().size() > 0) {
                        final AddEventActivity activity2 = (AddEventActivity)this.activity;
                        // If the activity is finishing, neither the fallback nor the loading view
                        // is shown.
                        if (!activity2.isFinishing()) {
                            ((AddEventActivity)this.otherActivity).showMoreAppsAd(activity2, this.adLayout);
                        }
                    } else {
                        this.loadingView.setVisibility(0);
                    }
                } else {
                    this.loadingView.setVisibility(0);
                }
                return;
            }
            case 1: {
                final AdsIDClass instance3 = AdsIDClass.INSTANCE;
                if (Intrinsics.areEqual(instance3.getShowNativeBannerMoreAppAds(), "yes")) {
                    if (instance3.getMoreAdsArrayList().size() > 0) {
                        final EditEventActivity activity3 = (EditEventActivity)this.activity;
                        if (!activity3.isFinishing()) {
                            ((EditEventActivity)this.otherActivity).showMoreAppsAd(activity3, this.adLayout);
                        }
                    } else {
                        this.loadingView.setVisibility(0);
                    }
                } else {
                    this.loadingView.setVisibility(0);
                }
                return;
            }
            case 2: {
                final AdsIDClass instance4 = AdsIDClass.INSTANCE;
                if (Intrinsics.areEqual(instance4.getShowNativeBannerMoreAppAds(), "yes")) {
                    if (instance4.getMoreAdsArrayList().size() > 0) {
                        final EventInfoActivity activity4 = (EventInfoActivity)this.activity;
                        if (!activity4.isFinishing()) {
                            ((EventInfoActivity)this.otherActivity).showMoreAppsAd(activity4, this.adLayout);
                        }
                    } else {
                        this.loadingView.setVisibility(0);
                    }
                } else {
                    this.loadingView.setVisibility(0);
                }
                return;
            }
            case 3: {
                final AdsIDClass instance5 = AdsIDClass.INSTANCE;
                if (Intrinsics.areEqual(instance5.getShowNativeBannerMoreAppAds(), "yes")) {
                    if (instance5.getMoreAdsArrayList().size() > 0) {
                        final HolidayCountryActivity activity5 = (HolidayCountryActivity)this.activity;
                        if (!activity5.isFinishing()) {
                            ((HolidayCountryActivity)this.otherActivity).showMoreAppsAd(activity5, this.adLayout);
                        }
                    } else {
                        this.loadingView.setVisibility(0);
                    }
                } else {
                    this.loadingView.setVisibility(0);
                }
                return;
            }
        }
    }

    /**
     * Only the default kind makes adLayout visible (0 is VISIBLE). The other kinds just hide the
     * loading view (8 is GONE) and leave adLayout as it is.
     */
    @Override
    public final void onAdLoaded() {
        switch (this.kind) {
            default: {
                this.adLayout.setVisibility(0);
                this.loadingView.setVisibility(8);
                return;
            }
            case 0: {
                this.loadingView.setVisibility(8);
                return;
            }
            case 1: {
                this.loadingView.setVisibility(8);
                return;
            }
            case 2: {
                this.loadingView.setVisibility(8);
                return;
            }
            case 3: {
                this.loadingView.setVisibility(8);
                return;
            }
        }
    }
}
