/*
 * Thin static wrappers over newer Android platform calls: a topics request builder tagged with a
 * fixed ads SDK name, a pending-intent background start mode on ActivityOptions, identity sharing
 * on BroadcastOptions, and stylus handwriting setup on views. The builder and options wrappers
 * return the setter's result, so their calls can be chained.
 */
package com.selneza.calender;

import android.adservices.topics.GetTopicsRequest;
import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.widget.EditText;

import android.view.View;

public abstract class ApiHelperKt {
    public static GetTopicsRequest.Builder createTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static GetTopicsRequest.Builder withAdsSdkName(GetTopicsRequest.Builder builder) {
        return builder.setAdsSdkName("com.google.android.gms.ads");
    }

    public static ActivityOptions withBackgroundActivityStart(ActivityOptions activityOptions) {
        return activityOptions.setPendingIntentBackgroundActivityStartMode(1);
    }

    public static BroadcastOptions withShareIdentity(BroadcastOptions broadcastOptions) {
        return broadcastOptions.setShareIdentityEnabled(true);
    }

    public static void setHandwritingOffsets(View searchBar, float f, float f2) {
        // Only the left and right offsets are set from f and f2; the top and bottom offsets stay
        // zero.
        searchBar.setHandwritingBoundsOffsets(f, 0.0f, f2, 0.0f);
    }

    public static void enableHandwriting(EditText editText) {
        editText.setIsHandwritingDelegate(true);
    }
}
