/*
 * Reacts to the load, failure and click events of one ad slot by toggling adContainer and
 * placeholderView. Mode 0 uses the loadBanner calls on hostActivity and any other mode uses the
 * loadNative calls. On failure, the slot may go to hostActivity's more-ads loader when the
 * AdsIDClass flag reads "yes" and its list is non-empty. A click requests a new ad into the same
 * views with adKey.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.calads.loadadsClass.GoogleBigNativeLoadClass;
import com.selneza.calender.calads.utils.AdsIDClass;

public final class AdStateListener extends AdListener {

    /**
     * 0 selects the banner handling in every callback; every other value takes the native
     * handling.
     */
    public final int mode;
    public final MainActivity activity;
    public final MainActivity hostActivity;
    public final FrameLayout adContainer;
    public final TextView placeholderView;
    public final String adKey;

    public AdStateListener(MainActivity activity, MainActivity hostActivity, FrameLayout adContainer, TextView placeholderView, String adKey, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.adContainer = adContainer;
        this.placeholderView = placeholderView;
        this.adKey = adKey;
    }

    @Override
    public final void onAdLoaded() {
        // Mode 0 also reveals the container, while other modes only hide the placeholder and leave
        // the container's visibility as it is.
        switch (mode) {
            case 0:
                adContainer.setVisibility(View.VISIBLE);
                placeholderView.setVisibility(View.GONE);
                break;
            default:
                placeholderView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                loadAdError.toString();

                // The fallback runs only when the flag equals "yes", the list holds at least one
                // entry and activity is not finishing. In mode 0 the placeholder is shown
                // afterwards whether or not the fallback started.
                if (Intrinsics.areEqual(AdsIDClass.INSTANCE.getShowBannerMoreAppAds(), "yes")
                        && AdsIDClass.INSTANCE.getMoreAdsArrayList().size() > 0) {
                    if (!activity.isFinishing()) {
                        hostActivity.loadBannerMoreAds(activity, adContainer);
                    }
                }
                placeholderView.setVisibility(View.VISIBLE);
                break;

            default:
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                loadAdError.toString();

                GoogleBigNativeLoadClass.INSTANCE.setExitDialogNativeAds(null);
                if (Intrinsics.areEqual(AdsIDClass.INSTANCE.getShowNativeMoreAppAds(), "yes")) {
                    if (AdsIDClass.INSTANCE.getMoreAdsArrayList().size() > 0) {
                        // If the list is non-empty but activity is finishing, neither the fallback
                        // nor the placeholder is shown, so the slot stays as it was.
                        if (!activity.isFinishing()) {
                            hostActivity.loadNativeMoreAds(adContainer);
                        }
                    } else {
                        placeholderView.setVisibility(View.VISIBLE);
                    }
                } else {
                    placeholderView.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    @Override
    public final void onAdClicked() {
        switch (mode) {
            case 0:
                // A click starts a fresh load with the same adKey, placeholder and container; the
                // native path also clears the exit-dialog native ad first.
                hostActivity.loadBannerAd(activity, adKey, placeholderView, adContainer);
                break;
            default:
                GoogleBigNativeLoadClass.INSTANCE.setExitDialogNativeAds(null);
                hostActivity.loadNativeAd(activity, adKey, placeholderView, adContainer);
                break;
        }
    }

}
