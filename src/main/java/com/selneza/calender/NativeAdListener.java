/*
 * Reacts to native ad events for five screens, chosen by kind: 0 AddEventActivity, 1
 * EditEventActivity, 2 EventInfoActivity, 3 HolidayCountryActivity and any other value
 * SearchHolidayActivity. Both activity and otherActivity are cast to that screen's type. Each
 * method is called on otherActivity with activity passed as its first argument. A click calls
 * loadNativeAd again, and a failed load may fall back to a more-apps ad depending on flags read
 * from AdsIDClass.INSTANCE. A successful load hides the loading view. The listener itself only
 * changes the visibility of the views it holds; it passes them on to the host's methods for
 * anything else.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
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

public final class NativeAdListener extends AdListener {
    /**
     * Picks the screen type for every cast below. If the activities are of another class, the
     * first event throws ClassCastException.
     */
    public final int kind;
    public final HostActivity activity;
    /**
     * Receives the loadNativeAd and showMoreAppsAd calls, while activity is passed to those calls
     * as their first argument.
     */
    public final HostActivity otherActivity;
    public final FrameLayout adLayout;
    public final TextView loadingView;
    /**
     * Passed unchanged to loadNativeAd on each click.
     */
    public final String adTag;

    public NativeAdListener(final HostActivity activity, final HostActivity otherActivity, final FrameLayout adLayout, final TextView loadingView, final String adTag, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.otherActivity = otherActivity;
        this.adLayout = adLayout;
        this.loadingView = loadingView;
        this.adTag = adTag;
    }

    @Override
    public final void onAdClicked() {
        // Every click calls loadNativeAd with the same tag, loading view and layout the listener
        // was built with.
        switch (this.kind) {
            default: {
                ((SearchHolidayActivity)this.otherActivity).loadNativeAd((SearchHolidayActivity)this.activity, this.adTag, this.loadingView, this.adLayout);
                return;
            }
            case 0: {
                ((AddEventActivity)this.otherActivity).loadNativeAd((AddEventActivity)this.activity, this.adTag, this.loadingView, this.adLayout);
                return;
            }
            case 1: {
                ((EditEventActivity)this.otherActivity).loadNativeAd((EditEventActivity)this.activity, this.adTag, this.loadingView, this.adLayout);
                return;
            }
            case 2: {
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
        // A null error is rejected with an exception before any branch runs.
        Intrinsics.checkNotNullParameter(ad, "loadAdError");
        switch (this.kind) {
            default: {
                ad.toString();
                final AdsIDClass flags = AdsIDClass.INSTANCE;
                // The default kind reads the banner more-apps flag, while kinds 0 to 3 read the
                // native-banner flag. The fallback needs the flag to equal "yes" and a non-empty
                // more-apps list. areEqual compares without throwing, so a null flag just fails
                // the test.
                if (Intrinsics.areEqual(flags.getShowBannerMoreAppAds(), "yes") && flags.getMoreAdsArrayList().size() > 0) {
                    final SearchHolidayActivity activity = (SearchHolidayActivity)this.activity;
                    // A finishing activity gets no fallback ad.
                    if (!activity.isFinishing()) {
                        ((SearchHolidayActivity)this.otherActivity).showMoreAppsAd(activity, this.adLayout);
                    }
                }
                // Here the loading view is shown after every failure, even
                // when the fallback ad was placed.
                this.loadingView.setVisibility(View.VISIBLE);
                return;
            }
            case 0: {
                final AdsIDClass flags = AdsIDClass.INSTANCE;
                // For kinds 0 to 3 the loading view is shown only when no fallback is tried,
                // because the flag is not "yes" or the list is empty. If the fallback is tried but
                // the activity is finishing, no view changes at all.
                if (Intrinsics.areEqual(flags.getShowNativeBannerMoreAppAds(), "yes")) {
                    if (flags.getMoreAdsArrayList().size() > 0) {
                        final AddEventActivity host = (AddEventActivity)this.activity;
                        if (!host.isFinishing()) {
                            ((AddEventActivity)this.otherActivity).showMoreAppsAd(host, this.adLayout);
                        }
                    } else {
                        this.loadingView.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.loadingView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 1: {
                // Same rules as kind 0, applied to the edit screen's types.
                final AdsIDClass flags = AdsIDClass.INSTANCE;
                if (Intrinsics.areEqual(flags.getShowNativeBannerMoreAppAds(), "yes")) {
                    if (flags.getMoreAdsArrayList().size() > 0) {
                        final EditEventActivity host = (EditEventActivity)this.activity;
                        if (!host.isFinishing()) {
                            ((EditEventActivity)this.otherActivity).showMoreAppsAd(host, this.adLayout);
                        }
                    } else {
                        this.loadingView.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.loadingView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 2: {
                // Same rules as kind 0, applied to the event info screen's types.
                final AdsIDClass flags = AdsIDClass.INSTANCE;
                if (Intrinsics.areEqual(flags.getShowNativeBannerMoreAppAds(), "yes")) {
                    if (flags.getMoreAdsArrayList().size() > 0) {
                        final EventInfoActivity host = (EventInfoActivity)this.activity;
                        if (!host.isFinishing()) {
                            ((EventInfoActivity)this.otherActivity).showMoreAppsAd(host, this.adLayout);
                        }
                    } else {
                        this.loadingView.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.loadingView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 3: {
                // Same rules as kind 0, applied to the holiday country screen's types.
                final AdsIDClass flags = AdsIDClass.INSTANCE;
                if (Intrinsics.areEqual(flags.getShowNativeBannerMoreAppAds(), "yes")) {
                    if (flags.getMoreAdsArrayList().size() > 0) {
                        final HolidayCountryActivity host = (HolidayCountryActivity)this.activity;
                        if (!host.isFinishing()) {
                            ((HolidayCountryActivity)this.otherActivity).showMoreAppsAd(host, this.adLayout);
                        }
                    } else {
                        this.loadingView.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.loadingView.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    /**
     * Only the default kind makes adLayout visible. The other kinds just hide the
     * loading view and leave adLayout as it is.
     */
    @Override
    public final void onAdLoaded() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            default:
                this.adLayout.setVisibility(View.VISIBLE);
                break;
        }
        // Runs after the switch for every kind, so a loaded ad always hides the loading view.
        this.loadingView.setVisibility(View.GONE);
    }
}
