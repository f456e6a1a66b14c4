/*
 * Prebuilt Lottie key set that lets a JsonReader match property names by index.
 */
package com.selneza.calender;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class KeyConstants {
    public static final JsonReader.Options keys = JsonReader.Options.of("nm", "c", "o", "tr", "hd");
}
