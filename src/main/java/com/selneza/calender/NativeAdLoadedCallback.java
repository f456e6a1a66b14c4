/*
 * Takes a freshly loaded native ad and swaps it into a shared slot on GoogleBigNativeLoadClass.
 * The ad already in that slot is destroyed first, so each slot holds one live ad. The language
 * slot also publishes, through a LiveData flag, whether an ad arrived.
 */
package com.selneza.calender;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.google.android.gms.ads.nativead.NativeAd;
import com.selneza.calender.calads.loadadsClass.GoogleBigNativeLoadClass;

/**
 * kind picks the action. Kind 0 stores the exit-dialog ad and kinds 2 and 3 store the language ad.
 * Any other kind does nothing.
 */
public final class NativeAdLoadedCallback implements Function1 {
    public final int kind;

    public NativeAdLoadedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every path returns Unit, which is what Kotlin callers of a Function1 expect.
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                // The cast assumes the argument is a NativeAd or null; any other type throws
                // ClassCastException.
                NativeAd nativeAd = (NativeAd) obj;
                GoogleBigNativeLoadClass googleBigNativeLoadClass = GoogleBigNativeLoadClass.INSTANCE;
                // Destroy before overwriting, because once the setter replaces the reference the
                // old ad can no longer be reached here to release it.
                if (googleBigNativeLoadClass.getExitDialogNativeAds() != null) {
                    NativeAd nativeAds = googleBigNativeLoadClass.getExitDialogNativeAds();
                    if (nativeAds != null) {
                        nativeAds.destroy();
                    }
                }
                googleBigNativeLoadClass.setExitDialogNativeAds(nativeAd);
                return unit;
            case 2:
            case 3:
                NativeAd nativeAd2 = (NativeAd) obj;
                GoogleBigNativeLoadClass googleBigNativeLoadClass2 = GoogleBigNativeLoadClass.INSTANCE;
                if (googleBigNativeLoadClass2.getLanguageNativeAds() != null) {
                    NativeAd languageNativeAds = googleBigNativeLoadClass2.getLanguageNativeAds();
                    if (languageNativeAds != null) {
                        languageNativeAds.destroy();
                    }
                }
                googleBigNativeLoadClass2.setLanguageNativeAds(nativeAd2);
                // A null ad sets false, so observers can tell an empty load from a loaded ad.
                // LiveData.setValue is only allowed on the main thread, so this callback must run
                // there.
                googleBigNativeLoadClass2.getIsadsLoadLangMutableLiveData().setValue(nativeAd2 != null);
                return unit;

            default:
                return unit;
        }
    }
}
