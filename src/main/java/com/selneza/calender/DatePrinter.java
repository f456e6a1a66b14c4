package com.selneza.calender;

import java.io.IOException;
import java.util.Locale;

/** Prints one part of a date, from a partial or from an instant. */
public interface DatePrinter {
    int estimatePrintedLength();

    void appendTwoDigitYear(StringBuilder buf, AbstractPartial partial, Locale locale) throws IOException;

    void printTo(Appendable appendable, long instant, ZoneContext zone, int fieldId, FieldContext coder, Locale locale) throws IOException;
}
