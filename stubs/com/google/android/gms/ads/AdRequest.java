// Stand-in for Google Mobile Ads' AdRequest: keeps the network extras the callers add.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    /**
     * The extras are only kept in this stub and are never read or sent anywhere.
     */
    private final Map<Class<?>, Bundle> extras;

    private AdRequest(Builder builder) {
        this.extras = builder.extras;
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
