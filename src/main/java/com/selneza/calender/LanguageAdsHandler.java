/*
 * Reacts to a native-ad load result for the language screen, which arrives as a nullable Boolean
 * through the Function1 callback. The activity's showBigNativeInLanguage flag picks between the
 * big native layout and the small native banner layout. Both branches follow the same steps with
 * different views and ad unit ids. Each branch first makes its layouts visible. It then shows the
 * cached ad from GoogleBigNativeLoadClass, starts a load at once, or starts a load only when the
 * shared loading flags show that none is under way; every path returns Unit.INSTANCE.
 */
package com.selneza.calender;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selneza.calender.activity.LanguageActivity;
import com.selneza.calender.calads.loadadsClass.GoogleBigNativeLoadClass;
import com.selneza.calender.calads.utils.AdsIDClass;

/**
 * Observes the language native-ad load result and shows or loads the ad on the language screen.
 */
public final class LanguageAdsHandler implements Function1 {

    /**
     * Source of every view and of the show and load methods used below; nothing else is kept
     * between calls.
     */
    public final LanguageActivity languageActivity;

    public LanguageAdsHandler(LanguageActivity languageActivity) {
        this.languageActivity = languageActivity;
    }

    /**
     * Called with the load result; the cast below throws ClassCastException for any non-Boolean
     * argument, while null is allowed and falls through to the guarded load.
     */
    @Override
    public final Object invoke(Object loadResult) {
        Boolean isNativeLoaded = (Boolean) loadResult;
        // Intrinsics.areEqual tolerates null, so a null flag or any value other than "yes" takes
        // the small banner branch.
        if (Intrinsics.areEqual(languageActivity.showBigNativeInLanguage, "yes")) {
            View view = languageActivity.bigNativeLayout;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            View viewShimmer = languageActivity.bigAdTextLayout;
            if (viewShimmer != null) {
                viewShimmer.setVisibility(View.VISIBLE);
            }

            // Outcomes: true with a cached ad shows it; false loads straight away without checking
            // or setting the loading flags; null, or true with no cached ad, drops to the guarded
            // load below.
            if (isNativeLoaded != null) {
                if (isNativeLoaded) {
                    if (GoogleBigNativeLoadClass.INSTANCE.getLanguageNativeAds() != null) {
                        FrameLayout frameContainer = languageActivity.bigNativeContainer;
                        LinearLayout shimmerContainer = languageActivity.bigAdTextLayout;
                        // checkNotNull throws NullPointerException if either view is missing, so
                        // these views must exist before the callback runs.
                        Intrinsics.checkNotNull(frameContainer);
                        Intrinsics.checkNotNull(shimmerContainer);
                        languageActivity.showGoogleNativeAd(languageActivity, frameContainer, shimmerContainer);
                        return Unit.INSTANCE;
                    }
                } else {
                    String adUnitId = AdsIDClass.INSTANCE.getGL_BIG_NATIVE_LANGUAGE();
                    LinearLayout shimmerContainer = languageActivity.bigAdTextLayout;
                    FrameLayout rootView = languageActivity.bigNativeContainer;
                    Intrinsics.checkNotNull(shimmerContainer);
                    Intrinsics.checkNotNull(rootView);
                    languageActivity.loadNativeAd(languageActivity, adUnitId, shimmerContainer, rootView);
                    return Unit.INSTANCE;
                }
            }
            // No ad shown yet: start a load unless one is already running
            if (!GoogleBigNativeLoadClass.INSTANCE.isLanguageLoading() && !GoogleBigNativeLoadClass.INSTANCE.getInSplashLanguageLoading()) {
                // Set before loadNativeAd so that a callback arriving while this load runs sees
                // the flag and skips starting another.
                GoogleBigNativeLoadClass.INSTANCE.setLanguageLoading(true);
                String adUnitId = AdsIDClass.INSTANCE.getGL_BIG_NATIVE_LANGUAGE();
                LinearLayout shimmerContainer = languageActivity.bigAdTextLayout;
                FrameLayout rootView = languageActivity.bigNativeContainer;
                Intrinsics.checkNotNull(shimmerContainer);
                Intrinsics.checkNotNull(rootView);
                languageActivity.loadNativeAd(languageActivity, adUnitId, shimmerContainer, rootView);
            }
        } else {
            // The small-banner branch mirrors the big one, but it uses the native-banner ad unit
            // and loadNativeAdAlternate instead of loadNativeAd.
            View viewLoading = languageActivity.smallNativeBanner;
            if (viewLoading != null) {
                viewLoading.setVisibility(View.VISIBLE);
            }
            View shimmerLayout = languageActivity.smallAdTextLayout;
            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.VISIBLE);
            }

            if (isNativeLoaded != null) {
                if (isNativeLoaded) {
                    // Example: if the result is true but getLanguageNativeAds() returns null, this
                    // return is skipped and control reaches the guarded load, which runs only if
                    // both loading flags are false.
                    if (GoogleBigNativeLoadClass.INSTANCE.getLanguageNativeAds() != null) {
                        FrameLayout rootView = languageActivity.smallNativeContainer;
                        LinearLayout shimmerContainer = languageActivity.smallAdTextLayout;
                        Intrinsics.checkNotNull(rootView);
                        Intrinsics.checkNotNull(shimmerContainer);
                        languageActivity.showGoogleNativeAd(languageActivity, rootView, shimmerContainer);
                        return Unit.INSTANCE;
                    }
                } else {
                    String adUnitId = AdsIDClass.INSTANCE.getGL_NATIVE_BANNER_LANGUAGE();
                    LinearLayout shimmerContainer = languageActivity.smallAdTextLayout;
                    FrameLayout rootView = languageActivity.smallNativeContainer;
                    Intrinsics.checkNotNull(shimmerContainer);
                    Intrinsics.checkNotNull(rootView);
                    languageActivity.loadNativeAdAlternate(languageActivity, adUnitId, shimmerContainer, rootView);
                    return Unit.INSTANCE;
                }
            }
            // No ad shown yet: start a load unless one is already running
            if (!GoogleBigNativeLoadClass.INSTANCE.isLanguageLoading() && !GoogleBigNativeLoadClass.INSTANCE.getInSplashLanguageLoading()) {
                GoogleBigNativeLoadClass.INSTANCE.setLanguageLoading(true);
                String adUnitId = AdsIDClass.INSTANCE.getGL_NATIVE_BANNER_LANGUAGE();
                LinearLayout shimmerContainer = languageActivity.smallAdTextLayout;
                FrameLayout rootView = languageActivity.smallNativeContainer;
                Intrinsics.checkNotNull(shimmerContainer);
                Intrinsics.checkNotNull(rootView);
                languageActivity.loadNativeAdAlternate(languageActivity, adUnitId, shimmerContainer, rootView);
            }
        }
        return Unit.INSTANCE;
    }
}
