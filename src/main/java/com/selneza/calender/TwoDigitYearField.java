/*
 * Prints a year field as its last two digits and parses two-digit years back. Printing uses the
 * absolute year modulo 100, zero-padded, or two U+FFFD characters when the year cannot be read.
 * Parsing maps two digits into a hundred-year window starting 50 years before iPivot, and lenient
 * mode also accepts a sign or other digit counts as a literal year. Success stores the year in a
 * ParsedValue taken from the bucket and returns the new position, while failure returns the
 * complement of the position.
 */
package com.selneza.calender;

import java.io.IOException;
import java.util.Locale;

public final class TwoDigitYearField implements DatePrinter, DateParser {
    public final boolean iLenientParse;
    public final int iPivot;
    public final DateTimeFieldType iChronology;

    public TwoDigitYearField(DateTimeFieldType chrono, int pivot, boolean lenientParse) {
        super();
        iChronology = chrono;
        iPivot = pivot;
        iLenientParse = lenientParse;
    }

    @Override
    public final void appendTwoDigitYear(StringBuilder buf, AbstractPartial partial, Locale locale) throws IOException {
        DateTimeFieldType chrono = iChronology;
        // Starting at -1 means an unsupported field or a RuntimeException while reading leaves a
        // negative value, which prints the placeholders.
        int value = -1;
        if (partial.isSupported(chrono)) {
            try {
                int year = partial.getValue(partial.indexOf(chrono));
                // Drops the sign and keeps the last two digits: -2023 and 2023 both give 23, and 5
                // gives 5, padded to 05.
                value = (year < 0 ? -year : year) % 100;
            } catch (RuntimeException e) {
                // value stays -1 and placeholders are printed
            }
        }
        if (value < 0) {
            buf.append('\ufffd');
            buf.append('\ufffd');
        } else {
            FormatUtils.appendPaddedInteger(buf, value, 2);
        }
    }

    @Override
    public final void printTo(Appendable appendable, long instant, ZoneContext zone, int fieldId, FieldContext coder, Locale locale) throws IOException {
        int value = -1;
        try {
            int year = iChronology.getField(zone).getValue(instant);
            value = (year < 0 ? -year : year) % 100;
        } catch (RuntimeException e) {
            // value stays -1 and placeholders are printed
        }
        // Formats like appendTwoDigitYear, but the year is read from the instant through the field
        // resolved in the given zone.
        if (value < 0) {
            appendable.append('\ufffd');
            appendable.append('\ufffd');
        } else {
            FormatUtils.appendPaddedInteger(appendable, value, 2);
        }
    }

    @Override
    public final int estimatePrintedLength() {
        return 2;
    }

    @Override
    public final int estimateParsedLength() {
        // Lenient parsing may read a sign and more than two digits, so four characters are
        // estimated instead of two.
        return iLenientParse ? 4 : 2;
    }

    @Override
    public final int parseInto(DateParseBucket bucket, String text, int position) {
        int limit = text.length() - position;
        DateTimeFieldType chrono = iChronology;
        ZoneContext zone = bucket.zoneContext;

        int parsedValue;
        boolean negative = false;
        int newPos;
        if (iLenientParse) {
            int count = 0;
            boolean foundDigit = false;
            while (count < limit) {
                char c = text.charAt(position + count);
                // A sign counts only as the first character. A '-' is counted so the literal
                // branch can skip it later, while a '+' is consumed by moving position and
                // shrinking limit. Either sets foundDigit, which here marks a sign and forces the
                // literal branch, so '+12' parses as year 12.
                if (count == 0 && (c == '-' || c == '+')) {
                    negative = c == '-';
                    if (negative) {
                        count++;
                    } else {
                        position++;
                        limit--;
                    }
                    foundDigit = true;
                } else if (c >= '0' && c <= '9') {
                    count++;
                } else {
                    break;
                }
            }
            if (count == 0) {
                return ~position;
            }
            // Exactly two unsigned digits use the pivot window; any other count is taken
            // literally, so '1999' parses as 1999.
            if (!foundDigit && count == 2) {
                int year;
                char tensChar = text.charAt(position);
                if (tensChar < '0' || tensChar > '9') {
                    return ~position;
                }
                int tens = tensChar - '0';
                char unitsChar = text.charAt(position + 1);
                if (unitsChar < '0' || unitsChar > '9') {
                    return ~position;
                }
                year = (tens * 10) + (unitsChar - '0');
                int pivot = iPivot;
                // map the two digits into the hundred years starting 50 years before the pivot
                int lower = pivot - 50;
                int excess;
                if (lower >= 0) {
                    excess = lower % 100;
                } else {
                    // Java's % keeps the sign of a negative dividend, so this keeps excess in
                    // 0..99: pivot 20 gives lower -30 and excess 70, and digits 69 and 70 map to
                    // 69 and -30.
                    excess = 99 + ((lower + 1) % 100);
                }
                int more = (year < excess) ? 100 : 0;
                // With pivot 2000, lower is 1950 and excess 50: digits 49 fall below excess and
                // give 49 + 2050 - 50 = 2049, while 50 gives 1950, so the window is 1950..2049.
                parsedValue = (year + (lower + more)) - excess;
                newPos = position + 2;
            } else {
                int end = position + count;
                // Nine or more characters go through Integer.parseInt, which reads the sign
                // itself.
                if (count >= 9) {
                    parsedValue = Integer.parseInt(text.subSequence(position, end).toString());
                } else {
                    // accumulate the digits by hand, skipping a leading minus sign
                    int start = negative ? position + 1 : position;
                    int index = start + 1;
                    try {
                        int result = text.charAt(start) - '0';
                        while (index < end) {
                            // The two shifts add up to result times 10: '1999' builds 1, 19, 199,
                            // 1999.
                            result = ((result << 3) + (result << 1)) + text.charAt(index) - '0';
                            index++;
                        }
                        parsedValue = negative ? -result : result;
                    } catch (StringIndexOutOfBoundsException e) {
                        return ~position;
                    }
                }
                newPos = end;
            }
        } else {
            // Fewer than two remaining characters cannot hold a year. Failures return the
            // complement of the position, a negative value: ~5 is -6.
            if (Math.min(2, limit) < 2) {
                return ~position;
            }
            char tensChar = text.charAt(position);
            if (tensChar < '0' || tensChar > '9') {
                return ~position;
            }
            int tens = tensChar - '0';
            char unitsChar = text.charAt(position + 1);
            if (unitsChar < '0' || unitsChar > '9') {
                return ~position;
            }
            int year = (tens * 10) + (unitsChar - '0');
            int pivot = iPivot;
            int lower = pivot - 50;
            int excess;
            if (lower >= 0) {
                excess = lower % 100;
            } else {
                excess = 99 + ((lower + 1) % 100);
            }
            int more = (year < excess) ? 100 : 0;
            parsedValue = (year + (lower + more)) - excess;
            newPos = position + 2;
        }

        // Clearing text and locale sends ParsedValue.toInstant down its numeric path, which sets
        // the field to parsedValue through addToValue.
        ParsedValue parsed = bucket.obtainSaveField();
        parsed.field = chrono.getField(zone);
        parsed.amount = parsedValue;
        parsed.text = null;
        parsed.locale = null;
        return newPos;
    }
}
