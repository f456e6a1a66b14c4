/*
 * IllegalArgumentException reporting an unpaired surrogate by its index and the total length.
 */
package com.selneza.calender;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super(MessageText.concat(index, length, "Unpaired surrogate at index ", " of "));
    }

    private static final class MessageText {
        static String concat(int index, int length, String prefix, String middle) {
            // For index 3 and length 10, the message reads "Unpaired surrogate at index 3 of 10".
            return prefix + index + middle + length;
        }
    }
}
