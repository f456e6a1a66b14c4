// Stand-in for Google Mobile Ads (com.google.android.gms.ads): shared plumbing of the stand-in ads.
// Every load answers on the main looper: a plain ad whose texts say it is a stand-in, or, once a
// test has called setLoadsFail(true), a "no fill" error, so that both branches of the callers run.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public final class StandInAds {
    private static boolean loadsFail;

    private StandInAds() {
    }

    /** A test's own call: true makes every following load fail. */
    public static void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }

    public static boolean loadsFail() {
        return loadsFail;
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill (stand-in ad)", "com.google.android.gms.ads");
    }

    public static void answer(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A full-screen ad's load: on the main looper, the ad, or no fill once a test made loads fail. */
    public static <T> void answerLoad(AdLoadCallback<T> callback, T ad) {
        answer(() -> {
            if (loadsFail) {
                callback.onAdFailedToLoad(noFill());
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    /** Shows a full-screen ad as a dialog; closing it dismisses the ad. */
    public static void showFullScreen(Activity activity, String kind, FullScreenContentCallback callback) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText("Stand-in " + kind + " ad (Google Mobile Ads is not available here). Tap to close.");
        text.setTextColor(Color.WHITE);
        text.setPadding(48, 48, 48, 48);
        text.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }
}
