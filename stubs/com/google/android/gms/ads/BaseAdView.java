// Stand-in for Google Mobile Ads' BaseAdView: a banner that shows a line of text saying it is a stand-in.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Google Mobile Ads throws when the ad size or ad unit id is unset, but this load checks
     * neither and ignores both, and the request too.
     */
    public void loadAd(AdRequest request) {
        StandInAds.answer(() -> {
            if (StandInAds.loadsFail()) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(StandInAds.noFill());
                }
                return;
            }
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("Stand-in banner ad");
            text.setGravity(Gravity.CENTER);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
