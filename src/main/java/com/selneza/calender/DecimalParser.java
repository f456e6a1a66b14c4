package com.selneza.calender;

import java.math.BigDecimal;

/** Parses number text that Integer/Long parsing rejects (StringNumber). */
public final class DecimalParser {
    public static BigDecimal parseDecimal(String text) {
        return new BigDecimal(text);
    }
}
