package com.selneza.calender;

import java.io.IOException;

/**
 * I/O failures go to onFailure. A received response goes to onResponse.
 */
public interface NetworkCallback{
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response);
}
