/*
 * Callback that receives one untyped result object per onResult call.
 */
package com.selneza.calender;

public interface ResultCallback {

    void onResult(Object obj);
}
