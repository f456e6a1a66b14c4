package com.selneza.calender;

import com.selneza.calender.calads.api.moredata.MoreAdsApiClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor that hands every request straight to MoreAdsApiClient.proceedChain.
 * That buffers the whole response body before the response goes back up the chain.
 */
public final class ResponseBufferingInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        return MoreAdsApiClient.proceedChain(chain);
    }
}
