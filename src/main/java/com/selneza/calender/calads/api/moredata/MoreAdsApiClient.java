/*
 * Builds Retrofit services for the more-apps endpoint. Each getMoreAppInterface call creates a new
 * OkHttp client with a ResponseBufferingInterceptor, a Gson converter and the given base URL, then
 * returns a MoreDetailApi proxy. Nothing is cached between calls. The static proceedChain runs a
 * request and loads the whole body into its buffer before handing the response on.
 */
package com.selneza.calender.calads.api.moredata;

import com.selneza.calender.ResponseBufferingInterceptor;

import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealInterceptorChain;
import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class MoreAdsApiClient {
    public static final MoreAdsApiClient INSTANCE = new MoreAdsApiClient();

    private MoreAdsApiClient() {
    }

    // Proceeds with the request and reads the whole response body into its buffer
    public static final Response proceedChain(Chain chain) throws IOException {
        // The cast throws ClassCastException if the chain is not OkHttp's RealInterceptorChain.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Response originalResponse = realChain.proceed(realChain.request());
        // The decoded string is discarded. The call is made only because it fills the body's
        // buffer.
        INSTANCE.getClientResponseString(originalResponse);
        return originalResponse;
    }

    private final Retrofit.Builder getBuilderRetrofitFactory(String baseUrl) {
        // A base URL with a path must end in "/", or Retrofit's baseUrl throws
        // IllegalArgumentException.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).client(getClientOkHttp());
        return builder;
    }

    private final OkHttpClient.Builder getClientBuilderOkHttp() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.interceptors().add(getMainResponse());
        return clientBuilder;
    }

    private final OkHttpClient getClientOkHttp() {
        return getClientBuilderOkHttp().build();
    }

    private final String getClientResponseString(Response response) {
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        try {
            // Asking for Long.MAX_VALUE bytes reads until the body ends. An IOException is only
            // printed, and decoding goes on with whatever bytes were buffered.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();
        Charset charset = Charset.forName("UTF-8");
        MediaType mediaTypeOrNull = responseBody.contentType();
        if (mediaTypeOrNull != null) {
            // Falls back to UTF-8 when the content type names no charset.
            charset = mediaTypeOrNull.charset(Charset.forName("UTF-8"));
        }
        // Reading from a clone leaves the original buffer unread, so the caller can still consume
        // the body. A null charset yields a single space instead.
        return charset == null ? " " : buffer.clone().readString(charset);
    }

    private final Interceptor getMainResponse() {
        return new ResponseBufferingInterceptor();
    }

    private final Retrofit getRetrofitBuild(String baseUrl) {
        Retrofit retrofit = getBuilderRetrofitFactory(baseUrl).build();
        return retrofit;
    }

    /**
     * A new client and Retrofit instance are built on every call.
     */
    public final MoreDetailApi getMoreAppInterface(String url) {
        MoreDetailApi createService;
        createService = getRetrofitBuild(url).create(MoreDetailApi.class);

        return createService;
    }
}
