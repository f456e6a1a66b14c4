package com.selneza.calender;

/**
 * GlCalenderView's month-change listener (MainMonthChangeCallback).
 * This interface declares no members, so implementing it adds no behaviour.
 */
public interface MonthChangeCallback {}
