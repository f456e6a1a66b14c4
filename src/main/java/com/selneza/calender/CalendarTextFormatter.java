/*
 * Contract for rendering a Calendar as text and naming fields by index.
 */
package com.selneza.calender;

import java.util.Calendar;

public interface CalendarTextFormatter {

   String formatCalendar(Calendar calendar);

   String getFieldName(int i);
}
