/*
 * Records one parsed field result, either a numeric amount or a text, and applies it to an
 * instant. Instances sort by their fields' duration fields.
 */
package com.selneza.calender;

import java.util.Locale;

public final class ParsedValue implements Comparable {

    public CalendarField field;
    public int amount;
    public String text;
    public Locale locale;

    public ParsedValue() {
        super();
    }

    public final long toInstant(long instant, boolean isZoneLevel) {
        String textData = this.text;
        // A null text selects the numeric path; TwoDigitYearField.parseInto always clears text, so
        // its results take this path.
        if (textData == null) {
            instant = this.field.addToValue(instant, this.amount);
        } else {
            instant = this.field.setText(instant, textData, this.locale);
        }
        return isZoneLevel ? this.field.roundHalfFloor(instant) : instant;
    }

    @Override
    public final int compareTo(Object valueBeingCompared) {
        CalendarField otherField = ((ParsedValue) valueBeingCompared).field;
        // Orders by leap duration field first and breaks ties with the plain duration field, both
        // through DateParseBucket.compareFields.
        int result = DateParseBucket.compareFields(this.field.getLeapDurationField(), otherField.getLeapDurationField());
        return result == 0 ? DateParseBucket.compareFields(this.field.getDurationField(), otherField.getDurationField()) : result;
    }

}
