/*
 * Process-wide singleton for native ads. Its static fields hold an exit-dialog ad, a
 * language-screen ad, two language-loading flags and a LiveData. Each is written and read only
 * through its public setter and getter, so every caller sees the same values. loadBigNativeAds
 * only loads an ad and hands it to a callback. Storing the ad in a cached field is left to the
 * caller through the setters.
 */
package com.selneza.calender.calads.loadadsClass;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function1;
import com.selneza.calender.calads.utils.AdsIDClass;

public final class GoogleBigNativeLoadClass {
    public static final GoogleBigNativeLoadClass INSTANCE = new GoogleBigNativeLoadClass();
    private static NativeAd exitDialogNativeAds;
    private static boolean inSplashLanguageLoading;
    private static MutableLiveData<Boolean> isadsLoadLangMutableLiveData;
    private static boolean isLanguageLoading;
    private static NativeAd languageNativeAds;

    private GoogleBigNativeLoadClass() {
    }

    static {
        // Created in the static initializer, so the getter returns a usable LiveData unless a
        // caller replaces it with null.
        isadsLoadLangMutableLiveData = new MutableLiveData<>();
    }

    private final AdRequest getAdLoadRequest() {
        Bundle extras = new Bundle();
        // The max content rating from AdsIDClass travels as an AdMob network extra on every
        // request built here.
        extras.putString("maxAdRatingContent", AdsIDClass.getMaxAdRatingContent());
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        return request;
    }

    public final NativeAd getExitDialogNativeAds() {
        return exitDialogNativeAds;
    }

    public final boolean getInSplashLanguageLoading() {
        return inSplashLanguageLoading;
    }

    public final MutableLiveData<Boolean> getIsadsLoadLangMutableLiveData() {
        return isadsLoadLangMutableLiveData;
    }

    public final NativeAd getLanguageNativeAds() {
        return languageNativeAds;
    }

    public final boolean isLanguageLoading() {
        return isLanguageLoading;
    }

    /**
     * The result arrives only through nativeAdReference. The loaded ad comes through it, or null
     * comes on failure, so callers must handle null. Nothing is stored in the cached fields here.
     */
    public final void loadBigNativeAds(Context context, String adId, Function1 nativeAdReference) {
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
            }


            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load still calls the callback, with null, so a caller waiting on it is
                // always answered.
                nativeAdReference.invoke(null);
                loadAdError.getCode();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        };


        // A successful ad comes only through forNativeAd. onAdLoaded above does not call the
        // callback, so each load delivers either the ad or null.
        AdLoader adLoader = new AdLoader.Builder(context, adId).forNativeAd(ad -> nativeAdReference.invoke(ad)).withAdListener(adListener).build();
        AdRequest adLoadRequest = getAdLoadRequest();
        adLoader.loadAd(adLoadRequest);
        
    }

    public final void setExitDialogNativeAds(NativeAd nativeAd) {
        exitDialogNativeAds = nativeAd;
    }

    public final void setInSplashLanguageLoading(boolean inSplashLanguageLoading) {
        GoogleBigNativeLoadClass.inSplashLanguageLoading = inSplashLanguageLoading;
    }

    /**
     * Observers registered on the previous LiveData get no later values once it is replaced here.
     */
    public final void setIsadsLoadLangMutableLiveData(MutableLiveData<Boolean> adsLoadLangLiveData) {
        isadsLoadLangMutableLiveData = adsLoadLangLiveData;
    }

    public final void setLanguageLoading(boolean isLanguageLoading) {
        GoogleBigNativeLoadClass.isLanguageLoading = isLanguageLoading;
    }

    public final void setLanguageNativeAds(NativeAd nativeAd) {
        languageNativeAds = nativeAd;
    }
}
