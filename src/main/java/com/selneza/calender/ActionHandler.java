package com.selneza.calender;

import kotlin.Unit;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.activity.SplashActivity;
import com.selneza.calender.calads.loadadsClass.GoogleBigNativeLoadClass;

/**
 * kind picks the action. Kind 0 stores the exit-dialog ad and kinds 2 and 3 store the language ad.
 * Kind 1 delegates, kind 4 steps once, and any other kind collects integers.
 */
public final class ActionHandler implements KeyFunction {
    public final int kind;

    public ActionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = true;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                NativeAd nativeAd = (NativeAd) obj;
                MainActivityCompanion companion = MainActivity.Companion;
                GoogleBigNativeLoadClass googleBigNativeLoadClass = GoogleBigNativeLoadClass.INSTANCE;
                // The old ad is destroyed before the new one replaces it, so only one exit-dialog
                // ad is held at a time.
                if (googleBigNativeLoadClass.getExitDialogNativeAds() != null) {
                    NativeAd nativeAds = googleBigNativeLoadClass.getExitDialogNativeAds();
                    if (nativeAds != null) {
                        nativeAds.destroy();
                    }
                }
                googleBigNativeLoadClass.setExitDialogNativeAds(nativeAd);
                return unit;
            case 1:
                return ValueSupplier.INSTANCE.invoke();
            case 2:
                NativeAd nativeAd2 = (NativeAd) obj;
                LottieAnimationView lottieAnimationView = SplashActivity.animationView;
                GoogleBigNativeLoadClass googleBigNativeLoadClass2 = GoogleBigNativeLoadClass.INSTANCE;
                if (googleBigNativeLoadClass2.getLanguageNativeAds() != null) {
                    NativeAd languageNativeAds = googleBigNativeLoadClass2.getLanguageNativeAds();
                    if (languageNativeAds != null) {
                        languageNativeAds.destroy();
                    }
                }
                googleBigNativeLoadClass2.setLanguageNativeAds(nativeAd2);
                // Publishes whether an ad arrived. A null ad clears the stored one and publishes
                // false.
                googleBigNativeLoadClass2.getIsadsLoadLangMutableLiveData().OooO0o0(nativeAd2 == null ? false : z);
                return unit;

            case 3:
                NativeAd natieAds = (NativeAd) obj;
                LottieAnimationView lottieAnimationView2 = SplashActivity.animationView;
                GoogleBigNativeLoadClass googleBigNativeLoadClass3 = GoogleBigNativeLoadClass.INSTANCE;
                if (googleBigNativeLoadClass3.getLanguageNativeAds() != null) {
                    NativeAd languageNativeAds2 = googleBigNativeLoadClass3.getLanguageNativeAds();
                    if (languageNativeAds2 != null) {
                        languageNativeAds2.destroy();
                    }
                }
                googleBigNativeLoadClass3.setLanguageNativeAds(natieAds);
                googleBigNativeLoadClass3.getIsadsLoadLangMutableLiveData().OooO0o0(natieAds == null ? false : z);
                return unit;
            case 4:
                SqlStatement statement = (SqlStatement) obj;
                // True when the step produced a row.
                return Boolean.valueOf(statement.step());
            default:
                SqlStatement statement2 = (SqlStatement) obj;
                ListBuilder listBuilder = new ListBuilder();
                // Reads column 0 of every remaining row. The cast to int keeps only the low 32
                // bits. No rows gives an empty list.
                while (statement2.step()) {
                    listBuilder.add(Integer.valueOf((int) statement2.getLong(0)));
                }
                return Require.build(listBuilder);
        }
    }
}
