/*
 * Pairs an Android Context with an identifier string, both fixed at construction, beside one
 * static map shared by every instance.
 */
package com.selneza.calender;

import android.content.Context;

import java.util.HashMap;

public final class ContextNameHolder {

    public static final HashMap instances = new HashMap<>();

    public final Context context;

    public final String appId;

    public ContextNameHolder(Context context, String str) {
        this.context = context;
        this.appId = str;
    }

}
