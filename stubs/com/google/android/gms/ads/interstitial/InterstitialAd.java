// Stand-in for Google Mobile Ads' InterstitialAd: loads answer on the main looper; show() opens a
// full-screen stand-in that closes with a tap.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandInAds;

public abstract class InterstitialAd {
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandInAds.answerLoad(callback, new InterstitialAd() {
            private FullScreenContentCallback contentCallback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback c) {
                this.contentCallback = c;
            }

            @Override
            public void show(Activity activity) {
                StandInAds.showFullScreen(activity, "interstitial", contentCallback);
            }
        });
    }
}
