/*
 * Ad callbacks for the language screen's native ad. A successful load hides the placeholder
 * layout, and a click or a failed load clears the native ad held in GoogleBigNativeLoadClass. On
 * failure, mode picks the fallback: mode 0 draws a big house ad in the container and any other
 * mode a small one. When house ads are disabled or none exist, the placeholder is shown instead.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.selneza.calender.activity.LanguageActivity;
import com.selneza.calender.calads.loadadsClass.GoogleBigNativeLoadClass;
import com.selneza.calender.calads.utils.AdsIDClass;

public final class LanguageNativeAdListener extends AdListener {
    public final Activity activity;
    public final FrameLayout adContainer;
    public final LinearLayout placeholder;
    public final LanguageActivity languageActivity;
    public final int mode;

    public LanguageNativeAdListener(int i, Activity activity, FrameLayout frameLayout, LinearLayout linearLayout, LanguageActivity languageActivity) {
        super();
        this.mode = i;
        this.activity = activity;
        this.languageActivity = languageActivity;
        this.adContainer = frameLayout;
        this.placeholder = linearLayout;
    }

    @Override
    public final void onAdClicked() {
        // The clicked ad is removed from the shared holder.
        GoogleBigNativeLoadClass.INSTANCE.setLanguageNativeAds(null);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        // Both branches follow the same decision and differ only in which house-ad layout is
        // drawn.
        switch (this.mode) {
            case 0:
                // The failed ad is cleared first. House ads are used only when the flag is exactly
                // "yes" and the list is not empty. Otherwise the placeholder becomes VISIBLE.
                GoogleBigNativeLoadClass.INSTANCE.setLanguageNativeAds(null);
                if (Intrinsics.areEqual(AdsIDClass.INSTANCE.getShowLanguageMoreapp(), "yes")) {
                    if (AdsIDClass.INSTANCE.getMoreAdsArrayList().size() > 0) {
                        // A finishing activity gets nothing: the method returns without drawing
                        // the house ad or showing the placeholder.
                        if (!this.activity.isFinishing()) {
                            this.languageActivity.showMoreAdsBig(this.activity, this.adContainer);
                            return;
                        }
                        return;
                    }
                    this.placeholder.setVisibility(View.VISIBLE);
                    return;
                }
                this.placeholder.setVisibility(View.VISIBLE);
                return;
            default:
                loadAdError.toString();
                GoogleBigNativeLoadClass.INSTANCE.setLanguageNativeAds(null);
                // Same rule as mode 0: house ads need the flag to be exactly "yes" and a non-empty
                // list. The comparison is case-sensitive, so "Yes" falls through to the
                // placeholder.
                if (Intrinsics.areEqual(AdsIDClass.INSTANCE.getShowLanguageMoreapp(), "yes")) {
                    if (AdsIDClass.INSTANCE.getMoreAdsArrayList().size() > 0) {
                        if (!this.activity.isFinishing()) {
                            this.languageActivity.showSmallMoreAds(this.activity, this.adContainer);
                            return;
                        }
                        return;
                    }
                    this.placeholder.setVisibility(View.VISIBLE);
                    return;
                }
                this.placeholder.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        // GONE, unlike INVISIBLE, also removes the placeholder's space from the layout.
        this.placeholder.setVisibility(View.GONE);
    }
}
