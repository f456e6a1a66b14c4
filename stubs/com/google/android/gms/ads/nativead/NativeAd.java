// Stand-in for Google Mobile Ads' NativeAd: a plain ad whose texts say it is a stand-in.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * An abstract ad with headline, body, icon and call-to-action getters; standIn answers fixed texts
 * that turn null after destroy, and a new solid-colour icon on every call, even after destroy.
 */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract Image getIcon();

    public abstract String getCallToAction();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /** The ad every stand-in native load answers with. */
    public static NativeAd standIn(Context context) {
        return new NativeAd() {
            private boolean destroyed;

            @Override
            public String getHeadline() {
                return destroyed ? null : "Stand-in native ad";
            }

            @Override
            public String getBody() {
                return destroyed ? null : "Google Mobile Ads is not available here; this ad is a stand-in.";
            }

            @Override
            public Image getIcon() {
                return new Image() {
                    @Override
                    public Drawable getDrawable() {
                        return new ColorDrawable(0xFF3F51B5);
                    }
                };
            }

            @Override
            public String getCallToAction() {
                return destroyed ? null : "Open";
            }

            @Override
            public void destroy() {
                destroyed = true;
            }
        };
    }
}
