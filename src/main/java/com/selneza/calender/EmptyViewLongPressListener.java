package com.selneza.calender;

/**
 * The listener CalendarWeekView keeps for a long press on an empty part of the grid.
 * This declares no members. Implementing it only tags a type.
 */
public interface EmptyViewLongPressListener {
}
