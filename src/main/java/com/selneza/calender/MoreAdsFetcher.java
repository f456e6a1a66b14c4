package com.selneza.calender;

import com.selneza.calender.calads.api.moredata.MoreAdsApiClient;

/**
 * Interceptor that hands every request straight to MoreAdsApiClient.proceedChain.
 */
public final class MoreAdsFetcher implements Interceptor {
    @Override
    public final Response intercept(Chain chain) {
        return MoreAdsApiClient.proceedChain(chain);
    }
}
