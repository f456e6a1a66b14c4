package com.selneza.calender.calads.api.moredata;

import com.selneza.calender.BufferedSource;
import com.selneza.calender.Buffer2;
import com.selneza.calender.Chain;
import com.selneza.calender.ClientBuilder;
import com.selneza.calender.HttpClient;
import com.selneza.calender.Interceptor;
import com.selneza.calender.MediaType;
import com.selneza.calender.RealChain;
import com.selneza.calender.Response;
import com.selneza.calender.ResponseBody;

import java.io.IOException;
import java.nio.charset.Charset;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a new HttpClient and Retrofit on every call; there is no cached client.
 */
public final class MoreAdsApiClient {
    public static final MoreAdsApiClient INSTANCE = new MoreAdsApiClient();

    private MoreAdsApiClient() {
    }

    // Proceeds with the request and reads the whole response body into its buffer
    private static final Response proceedWithResponse(Chain chain) {
        RealChain realChain = (RealChain) chain;
        Response originalResponse = realChain.proceed(realChain.request);
        // The returned string is discarded. The call only makes the whole body get buffered before
        // the response goes back up the chain.
        INSTANCE.getClientResponseString(originalResponse);
        return originalResponse;
    }

    private final Retrofit.Builder getBuilderRetrofitFactory(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).client(getClientOkHttp());
        return builder;
    }

    private final ClientBuilder getClientBuilderOkHttp() {
        ClientBuilder clientBuilder = new ClientBuilder();
        clientBuilder.interceptors.add(getMainResponse());
        return clientBuilder;
    }

    private final HttpClient getClientOkHttp() {
        return new HttpClient(getClientBuilderOkHttp());
    }

    private final String getClientResponseString(Response response) {
        ResponseBody responseBody = response.body;
        BufferedSource source = responseBody.source();
        try {
            // Asks to buffer the entire body. An IOException is only logged, and whatever was
            // buffered is still read.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer2 buffer = source.buffer();
        // UTF-8 is used when the response has no content type or its content type names no
        // charset.
        Charset charset = Charset.forName("UTF-8");
        MediaType mediaTypeOrNull = responseBody.contentType();
        if (mediaTypeOrNull != null) {
            charset = mediaTypeOrNull.charset(Charset.forName("UTF-8"));
        }
        // Reads from a clone, so the original buffer stays unread for the Gson converter. A single
        // space is returned if no charset resolves.
        return charset == null ? " " : buffer.clone().readString(charset);
    }

    private final Interceptor getMainResponse() {
        return chain -> proceedWithResponse(chain);
    }

    private final Retrofit getRetrofitBuild(String baseUrl) {
        Retrofit retrofit = getBuilderRetrofitFactory(baseUrl).build();
        return retrofit;
    }

    /**
     * Retrofit requires the base URL to end with "/", or build() throws.
     */
    public final MoreDetailApi getMoreAppInterface(String url) {
        MoreDetailApi createService;
        createService = getRetrofitBuild(url).create(MoreDetailApi.class);

        return createService;
    }
}
