/*
 * When a native ad finishes loading, stores it in the GoogleBigNativeLoadClass singleton, hides
 * the ad container and hands the activity, frame and container to
 * LanguageActivity.showGoogleNativeAd to display it.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.selneza.calender.activity.LanguageActivity;
import com.selneza.calender.calads.loadadsClass.GoogleBigNativeLoadClass;

public final class AdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final int mode;
    public final LinearLayout adContainer;
    public final LanguageActivity languageActivity;
    public final Activity activity;
    public final FrameLayout frameContainer;

    public AdLoadedListener(int mode, Activity activity, FrameLayout frameContainer, LinearLayout adContainer, LanguageActivity languageActivity) {
        this.mode = mode;
        this.adContainer = adContainer;
        this.languageActivity = languageActivity;
        this.activity = activity;
        this.frameContainer = frameContainer;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Throws NullPointerException on a null ad before anything is stored.
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
        // Stored before the show call below, so the ad is already set when that call runs.
        GoogleBigNativeLoadClass.INSTANCE.setLanguageNativeAds(nativeAd);
        // The container takes no layout space until showGoogleNativeAd runs.
        adContainer.setVisibility(View.GONE);
        languageActivity.showGoogleNativeAd(activity, frameContainer, adContainer);
    }
}
