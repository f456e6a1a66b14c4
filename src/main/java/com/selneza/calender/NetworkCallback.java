/*
 * Receives the outcome of an OkHttp call: either an IOException or a Response.
 */
package com.selneza.calender;

import okhttp3.Call;
import okhttp3.Response;
import java.io.IOException;

public interface NetworkCallback{
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response);
}
