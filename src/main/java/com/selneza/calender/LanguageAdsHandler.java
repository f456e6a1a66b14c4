package com.selneza.calender;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selneza.calender.activity.LanguageActivity;
import com.selneza.calender.calads.loadadsClass.GoogleBigNativeLoadClass;
import com.selneza.calender.calads.utils.AdsIDClass;

/**
 * One function object whose behaviour is picked by caseIndex. The target must have the type that
 * case casts it to, or the cast throws.
 */
public final class LanguageAdsHandler implements KeyFunction {

    public final int caseIndex;
    public final Object target;

    public LanguageAdsHandler(Object target, int i) {
        this.caseIndex = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.caseIndex) {
            case 0:
                BaseCollection _this = (BaseCollection) target;
                // An element that is the collection itself prints as a marker, so printing cannot
                // recurse into itself.
                return p0 == _this ? "(this Collection)" : String.valueOf(p0);
            case 1:
                Boolean isNativeLoaded = (Boolean) p0;
                LanguageActivity languageActivity = (LanguageActivity) target;
                // "yes" selects the big native views; any other value uses the banner-native
                // views.
                if (Intrinsics.areEqual(languageActivity.useBigNative, "yes")) {
                    View view = languageActivity.bigNativeContainer;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    View viewShimmer = languageActivity.bigNativeShimmer;
                    if (viewShimmer != null) {
                        viewShimmer.setVisibility(View.VISIBLE);
                    }

                    // Null means no load result yet, and true with no cached ad also falls
                    // through. Both reach the guarded load below.
                    if (isNativeLoaded != null) {
                        if (isNativeLoaded) {
                            if (GoogleBigNativeLoadClass.INSTANCE.getLanguageNativeAds() != null) {
                                FrameLayout frameContainer = languageActivity.bigNativeFrame;
                                LinearLayout shimmerContainer = languageActivity.bigNativeShimmer;
                                Intrinsics.checkNotNull(frameContainer);
                                Intrinsics.checkNotNull(shimmerContainer);
                                languageActivity.showGoogleNativeAd(languageActivity, frameContainer, shimmerContainer);
                                return Unit.INSTANCE;
                            }
                        } else {
                            String adUnitId = AdsIDClass.INSTANCE.getGL_BIG_NATIVE_LANGUAGE();
                            LinearLayout shimmerContainer = languageActivity.bigNativeShimmer;
                            FrameLayout rootView = languageActivity.bigNativeFrame;
                            Intrinsics.checkNotNull(shimmerContainer);
                            Intrinsics.checkNotNull(rootView);
                            languageActivity.loadNativeAd(languageActivity, adUnitId, shimmerContainer, rootView);
                            return Unit.INSTANCE;
                        }
                    }
                    // No ad shown yet: start a load unless one is already running
                    if (!GoogleBigNativeLoadClass.INSTANCE.isLanguageLoading() && !GoogleBigNativeLoadClass.INSTANCE.getInSplashLanguageLoading()) {
                        // The flag is set before loading so that another call during the load does
                        // not start a second one.
                        GoogleBigNativeLoadClass.INSTANCE.setLanguageLoading(true);
                        String adUnitId = AdsIDClass.INSTANCE.getGL_BIG_NATIVE_LANGUAGE();
                        LinearLayout shimmerContainer = languageActivity.bigNativeShimmer;
                        FrameLayout rootView = languageActivity.bigNativeFrame;
                        Intrinsics.checkNotNull(shimmerContainer);
                        Intrinsics.checkNotNull(rootView);
                        languageActivity.loadNativeAd(languageActivity, adUnitId, shimmerContainer, rootView);
                    }
                } else {
                    View viewLoading = languageActivity.bannerNativeContainer;
                    if (viewLoading != null) {
                        viewLoading.setVisibility(View.VISIBLE);
                    }
                    View shimmerLayout = languageActivity.bannerNativeShimmer;
                    if (shimmerLayout != null) {
                        shimmerLayout.setVisibility(View.VISIBLE);
                    }

                    // Same three outcomes as the big native branch, using the banner unit and the
                    // alternate loader.
                    if (isNativeLoaded != null) {
                        if (isNativeLoaded) {
                            if (GoogleBigNativeLoadClass.INSTANCE.getLanguageNativeAds() != null) {
                                FrameLayout rootView = languageActivity.bannerNativeFrame;
                                LinearLayout shimmerContainer = languageActivity.bannerNativeShimmer;
                                Intrinsics.checkNotNull(rootView);
                                Intrinsics.checkNotNull(shimmerContainer);
                                languageActivity.showGoogleNativeAd(languageActivity, rootView, shimmerContainer);
                                return Unit.INSTANCE;
                            }
                        } else {
                            String adUnitId = AdsIDClass.INSTANCE.getGL_NATIVE_BANNER_LANGUAGE();
                            LinearLayout shimmerContainer = languageActivity.bannerNativeShimmer;
                            FrameLayout rootView = languageActivity.bannerNativeFrame;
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
                        LinearLayout shimmerContainer = languageActivity.bannerNativeShimmer;
                        FrameLayout rootView = languageActivity.bannerNativeFrame;
                        Intrinsics.checkNotNull(shimmerContainer);
                        Intrinsics.checkNotNull(rootView);
                        languageActivity.loadNativeAdAlternate(languageActivity, adUnitId, shimmerContainer, rootView);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                // Unboxing throws if p0 is null.
                int _outInParams = (Integer) p0;
                return ((IndexLookup) target).lookup(_outInParams);
            case 3:
                ItemState db = (ItemState) p0;
                Intrinsics.checkNotNullParameter(db, "db");
                DatabaseHolder holder = ((DatabaseHolder) this.target);
                // The holder keeps the last database passed in.
                holder.database = db;
                return Unit.INSTANCE;
            case 4:
                DatabaseConfig configuration = (DatabaseConfig) p0;
                Intrinsics.checkNotNullParameter(configuration, "config");
                return ((RoomDatabase) this.target).createHelper(configuration);
            default:
                String it = (String) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                // Blank input keeps whichever is longer. With target "ab", " " gives "ab" and "
                // " stays "   ".
                if (StringUtils.isBlank(it)) {
                    if (it.length() < ((String) this.target).length()) {
                        it = (String) this.target;
                    }
                } else {
                    // Non-blank input gets the target as a prefix: with target "ab", "c" gives
                    // "abc".
                    it = ((String) this.target).concat(it);
                }
                return it;
        }
    }
}
