package com.selneza.calender;

import java.io.IOException;

/** Number formatting of the date printers. */
public final class FormatUtils {
    /** Appends a non-negative value padded with leading zeros to size digits. */
    public static void appendPaddedInteger(Appendable appendable, int value, int size) throws IOException {
        String digits = Integer.toString(value);
        for (int i = digits.length(); i < size; i++) {
            appendable.append('0');
        }
        appendable.append(digits);
    }
}
