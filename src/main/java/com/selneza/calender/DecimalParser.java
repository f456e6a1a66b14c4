package com.selneza.calender;

import java.math.BigDecimal;

/** Parses number text that Integer/Long parsing rejects (StringNumber). */
public final class DecimalParser {
    public static BigDecimal parseDecimal(String text) {
        return new BigDecimal(text);
    }

    /** Read by HiltViewModelFactory; no flag is set here. */
    public static int flags;

    /** Hilt's creation-extras check: a factory needs the extras it is given. */
    public static void checkExtras(Object extras) {
        if (extras == null) {
            throw new NullPointerException("extras");
        }
    }
}
