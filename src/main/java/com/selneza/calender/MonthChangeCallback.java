package com.selneza.calender;

/**
 * GlCalenderView's month-change listener (CountryAdapterHolder).
 * This interface declares no members, so implementing it adds no behaviour.
 */
public interface MonthChangeCallback {}
