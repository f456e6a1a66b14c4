package com.selneza.calender;

/** Parses one part of a date into a parse in progress; returns the new text position. */
public interface DateParser {
    int estimateParsedLength();

    int parseInto(DateParseBucket bucket, String text, int position);
}
