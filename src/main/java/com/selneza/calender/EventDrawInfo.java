/*
 * Mutable holder for one event's draw state: its column, its bounds rectangle and its start and
 * end coordinates.
 */
package com.selneza.calender;

import android.graphics.RectF;

public final class EventDrawInfo {
    public int columnIndex;
    public RectF bounds;
    public EventRecord event;
    public float startX;
    public float startY;
    public float endX;
    public float endY;
}
