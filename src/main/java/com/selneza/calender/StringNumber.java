/*
 * Number backed by its original text. Each conversion parses the stored string on demand, while
 * equality, hashing and toString use the text itself, so "1.0" and "1" are unequal.
 */
package com.selneza.calender;

public final class StringNumber extends Number {
    public final String value;

    public StringNumber(String str) {
        this.value = str;
    }

    public double doubleValue() {
        return Double.parseDouble(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StringNumber) {
            return this.value.equals(((StringNumber) obj).value);
        }
        return false;
    }

    public float floatValue() {
        return Float.parseFloat(this.value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    /**
     * Falls back through wider parsers: first int, then long cast to int, which keeps the low 32
     * bits ("4294967297" gives 1), then DecimalParser for other forms.
     */
    public int intValue() {
        try {
            return Integer.parseInt(this.value);
        } catch (NumberFormatException unused) {
            try {
                return (int) Long.parseLong(this.value);
            } catch (NumberFormatException unused2) {
                return DecimalParser.parseDecimal(this.value).intValue();
            }
        }
    }

    public long longValue() {
        try {
            return Long.parseLong(this.value);
        } catch (NumberFormatException unused) {
            return DecimalParser.parseDecimal(this.value).longValue();
        }
    }

    public String toString() {
        return this.value;
    }
}
