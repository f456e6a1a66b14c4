/*
 * Wraps Math's exact operations so overflow throws ArithmeticException instead of wrapping, checks
 * an int against an inclusive range, and switches a view between VISIBLE and GONE.
 */
package com.selneza.calender;

/** Overflow-checked arithmetic and value-bounds checks of the date-time fields. */
public final class FieldMath {
    public static long safeAdd(long a, long b) {
        return Math.addExact(a, b);
    }

    public static long safeSubtract(long a, long b) {
        return Math.subtractExact(a, b);
    }

    public static long safeMultiply(long a, int b) {
        // b is widened to long first, so Long.MAX_VALUE times 2 throws.
        return Math.multiplyExact(a, (long) b);
    }

    public static int safeToInt(long value) {
        // A value such as 2147483648 throws ArithmeticException.
        return Math.toIntExact(value);
    }

    public static void verifyValueBounds(Object field, int value, int lowerBound, int upperBound) {
        // Both bounds are inclusive: 12 passes for [1,12], and 13 throws.
        if (value < lowerBound || value > upperBound) {
            throw new IllegalArgumentException("Value " + value + " for " + field
                    + " must be in the range [" + lowerBound + ',' + upperBound + ']');
        }
    }

    /** The language screen's view helpers: hide is GONE, show is VISIBLE. */
    public static void hide(android.view.View view) {
        view.setVisibility(android.view.View.GONE);
    }

    public static void show(android.view.View view) {
        view.setVisibility(android.view.View.VISIBLE);
    }
}
