/*
 * Draws a scrollable, zoomable week grid from scratch in every onDraw. It measures text, derives
 * the day width, applies any pending zoom and date jump, and works out which day columns the
 * horizontal offset shows. Each day's events come through a per-month cache filled from
 * monthChangeListener. Events with reminderEnabled set are stacked in the header band under the
 * day labels; the others are placed by time in side-by-side lanes, and every drawn event's
 * rectangle goes into eventDrawInfos. A release after a horizontal drag without a fling snaps to a
 * whole day.
 */
package com.selneza.calender.weekview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.selneza.calender.CalendarGestureListener;
import com.selneza.calender.CalendarTextFormatter;
import com.selneza.calender.EventClickListener;
import com.selneza.calender.WeekViewScrollListener;
import com.selneza.calender.EventDrawInfo;
import com.selneza.calender.EmptyViewLongPressListener;
import com.selneza.calender.EventRecord;
import com.selneza.calender.MonthChangeListener;
import com.selneza.calender.ScaleListener;
import com.selneza.calender.EventLongPressListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Day columns (numberOfVisibleDays of them) over a 24-hour grid. scrollOffset.x is 0 when today is
 * the first column and grows negative toward later days; scrollOffset.y is 0 at midnight and
 * negative further down. Events come month by month from monthChangeListener.
 */
public final class CalendarWeekView extends View {
    /**
     * gestureMode and flingGestureMode hold one of these values; only SCROLL_LEFT or SCROLL_RIGHT
     * at release leads to the snap in onTouchEvent.
     */
    public static final int GESTURE_MODE_IDLE = 0;
    public static final int GESTURE_MODE_SCROLL_UP = 1;
    public static final int GESTURE_MODE_SCROLL_RIGHT = 2;
    public static final int GESTURE_MODE_SCROLL_LEFT = 3;

    /**
     * Values below 1 are drawn as one column, and onDraw reads this each frame, so a change shows
     * after the next invalidate.
     */
    public int numberOfVisibleDays = 7;
    public int textSize;
    public int eventTextSize;
    public int allDayEventHeight;
    public View viewShadow;
    public CalendarTextFormatter dateTimeInterpreter;
    public WeekViewScrollListener scrollListener;
    public MonthChangeListener monthChangeListener;
    private EventClickListener eventClickListener;
    private EventLongPressListener eventLongPressListener;
    private EmptyViewLongPressListener emptyViewLongPressListener;

    /**
     * onDraw clamps y between the negative height of the part of the day that does not fit and 0.
     * x is never clamped.
     */
    public final PointF scrollOffset = new PointF(0f, 0f);
    public float scrollStartX;
    public final OverScroller scroller;
    public int gestureMode = GESTURE_MODE_IDLE;
    /**
     * Reset to idle on every ACTION_UP; a non-idle value at release prevents the snap to a whole
     * day.
     */
    public int flingGestureMode = GESTURE_MODE_IDLE;
    public boolean isLocked;
    public boolean isZooming;
    public final int touchSlop;
    public float pageWidth = 1f;

    /**
     * Recomputed in each onDraw after the zoom clamp, so the clamp reads the value from the
     * previous draw; it is 0 before the first draw.
     */
    public float headerHeight;
    public float timeTextHeight;
    public float bottomPadding;
    public float headerOffset;
    public int hourHeight;
    public int baseHourHeight;
    /**
     * A positive value is a pending zoom height in pixels; the next onDraw applies it and resets
     * it to -1.
     */
    public int newHourHeight = -1;
    /**
     * Right edge of the hour-label column; the first day column starts exactly here when
     * scrollOffset.x is a whole number of days.
     */
    public float timeColumnEnd;
    public float dayWidth;
    public float columnGap;
    public int maxDayIndex;
    /**
     * Replaced with a new list at the end of each draw, holding the rectangles of the events drawn
     * in that frame; it is null before the first draw.
     */
    public List<EventDrawInfo> eventDrawInfos;

    private Typeface regularFont = Typeface.DEFAULT;
    private Typeface mediumFont = Typeface.DEFAULT_BOLD;
    /**
     * Held until a draw knows the day width, then turned into a horizontal offset and cleared.
     */
    private Calendar pendingDate;
    /**
     * Keyed by year * 12 + month with month from 1 to 12, so March 2024 is 24291. An empty list is
     * cached too, so the listener is asked once per month until goToDate clears the map.
     */
    private final HashMap<Integer, List<? extends EventRecord>> eventsByMonth = new HashMap<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eventTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint todayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public CalendarWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and converted; at density 2 an hour is 100 px and an all-day row
        // is 40 px.
        float density = getResources().getDisplayMetrics().density;
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, getResources().getDisplayMetrics());
        eventTextSize = textSize;
        allDayEventHeight = (int) (20 * density);
        hourHeight = (int) (50 * density);
        baseHourHeight = hourHeight;
        columnGap = density;
        bottomPadding = 4 * density;
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new CalendarGestureListener(0, this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
        todayPaint.setColor(Color.parseColor("#0D9379"));
    }

    public EventClickListener getOnEventClickListener() {
        return eventClickListener;
    }

    public void setOnEventClickListener(EventClickListener listener) {
        eventClickListener = listener;
    }

    public EventLongPressListener getEventLongPressListener() {
        return eventLongPressListener;
    }

    public void setEventLongPressListener(EventLongPressListener listener) {
        eventLongPressListener = listener;
    }

    public EmptyViewLongPressListener getEmptyViewLongPressListener() {
        return emptyViewLongPressListener;
    }

    public void setEmptyViewLongPressListener(EmptyViewLongPressListener listener) {
        emptyViewLongPressListener = listener;
    }

    public void calendarFont(Typeface typeface, int kind) {
        // Kind 0 is the regular face for labels, kind 1 the medium face for headers and events.
        if (typeface == null) return;
        // Any kind other than 0 replaces the medium face.
        if (kind == 0) {
            regularFont = typeface;
        } else {
            mediumFont = typeface;
        }
        invalidate();
    }

    /**
     * Shows the given day as the first column; events are asked for again.
     */
    public void goToDate(Calendar date) {
        // A running fling is stopped so it cannot move the view after the jump, and the cache is
        // cleared so every month is requested again.
        scroller.forceFinished(true);
        gestureMode = GESTURE_MODE_IDLE;
        eventsByMonth.clear();
        pendingDate = (Calendar) date.clone();
        invalidate();
    }

    public void resetGestureState() {
        gestureMode = GESTURE_MODE_IDLE;
        scroller.forceFinished(true);
    }

    public static void prepareForZoom(CalendarWeekView view) {
        view.gestureMode = GESTURE_MODE_IDLE;
    }

    /**
     * Moves the horizontal offset to the nearest whole day.
     */
    public void goToNearestOrigin() {
        float step = dayWidth + columnGap;
        if (step <= 0) return;
        // With a step of 150 px, an offset of -220 becomes -150, exactly one day; the change is
        // immediate, not animated.
        scrollOffset.x = Math.round(scrollOffset.x / step) * step;
        gestureMode = GESTURE_MODE_IDLE;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, but only the gesture detector's result is
        // returned.
        scaleDetector.onTouchEvent(event);
        boolean handled = gestureDetector.onTouchEvent(event);
        // A horizontal drag released without a fling or pinch snaps to the nearest day.
        if (event.getAction() == MotionEvent.ACTION_UP && !isZooming
                && (gestureMode == GESTURE_MODE_SCROLL_LEFT || gestureMode == GESTURE_MODE_SCROLL_RIGHT)
                && flingGestureMode == GESTURE_MODE_IDLE) {
            goToNearestOrigin();
        }
        // Cleared only after the check above, so a fling mode set while handling this same event
        // still blocks the snap.
        if (event.getAction() == MotionEvent.ACTION_UP) flingGestureMode = GESTURE_MODE_IDLE;
        return handled;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            // Only y follows the scroller; onDraw then clamps it to the grid's range.
            scrollOffset.y = scroller.getCurrY();
            postInvalidateOnAnimation();
        }
    }

    private static Calendar today() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private List<? extends EventRecord> eventsOfMonth(int year, int month) {
        int key = year * 12 + month;
        List<? extends EventRecord> events = eventsByMonth.get(key);
        if (events == null) {
            // A null result, or a missing listener, is stored as an empty list.
            events = monthChangeListener != null ? monthChangeListener.onMonthChange(year, month) : null;
            if (events == null) events = new ArrayList<EventRecord>();
            eventsByMonth.put(key, events);
        }
        return events;
    }

    /**
     * Events that overlap the day starting at dayStart; months are numbered 1 to 12 and the
     * previous month is asked too, for events that started there.
     */
    private List<EventRecord> eventsOfDay(Calendar dayStart) {
        // The day is the half-open range from this midnight to the next.
        long start = dayStart.getTimeInMillis();
        Calendar next = (Calendar) dayStart.clone();
        next.add(Calendar.DAY_OF_MONTH, 1);
        long end = next.getTimeInMillis();
        Calendar previous = (Calendar) dayStart.clone();
        previous.add(Calendar.MONTH, -1);
        ArrayList<EventRecord> result = new ArrayList<>();
        for (Calendar month : new Calendar[]{previous, dayStart}) {
            for (EventRecord event : eventsOfMonth(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1)) {
                long eventStart = event.startTime.getTimeInMillis();
                long eventEnd = event.endTime != null ? event.endTime.getTimeInMillis() : eventStart;
                // An event with no end, or with an end not after its start, counts as 1 ms long,
                // so one starting exactly at midnight belongs to that day only.
                if (eventEnd <= eventStart) eventEnd = eventStart + 1;
                // Overlap test on half-open ranges: an event ending exactly at midnight is not
                // part of the next day. contains drops an event returned for both months.
                if (eventStart < end && eventEnd > start && !result.contains(event)) {
                    result.add(event);
                }
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(regularFont);
        textPaint.setColor(Color.GRAY);
        eventTextPaint.setTextSize(eventTextSize);
        eventTextPaint.setTypeface(mediumFont);
        eventTextPaint.setColor(Color.WHITE);
        Rect bounds = new Rect();
        // "00 PM" is only a template for the width and height of hour labels, not a label that is
        // drawn.
        textPaint.getTextBounds("00 PM", 0, 5, bounds);
        timeTextHeight = bounds.height();
        headerOffset = timeTextHeight;
        float timeTextWidth = textPaint.measureText("00 PM");
        timeColumnEnd = timeTextWidth + 10 * density;
        int days = Math.max(1, numberOfVisibleDays);
        maxDayIndex = days;
        // A 1080 px view with a 120 px time column, 2 px gaps and 7 days gives (1080 - 120 - 12) /
        // 7, about 135.4 px per day and a step of about 137.4 px.
        dayWidth = (getWidth() - timeColumnEnd - columnGap * (days - 1)) / days;
        float step = dayWidth + columnGap;

        if (newHourHeight > 0) {
            // Zooming keeps the whole day at least as tall as the view and an hour at most 250 dp.
            int minHeight = (int) ((getHeight() - headerHeight - timeTextHeight * 3 - bottomPadding) / 24);
            int height = Math.max(Math.max(newHourHeight, minHeight), (int) (20 * density));
            // At density 2, a requested 30 px becomes at least 40 px, and 600 px is cut to 500 px.
            height = Math.min(height, (int) (250 * density));
            // Scaling y by the same ratio keeps the same hour at the top; -400 at 100 px per hour
            // becomes -600 at 150 px per hour.
            scrollOffset.y = scrollOffset.y / hourHeight * height;
            // Each scale factor is the change since the last touch event, so the next one scales
            // this height.
            hourHeight = baseHourHeight = height;
            newHourHeight = -1;
        }

        Calendar today = today();
        // A non-positive step, as when the view is no wider than the time column, leaves the jump
        // pending for a later draw.
        if (pendingDate != null && step > 0) {
            Calendar target = (Calendar) pendingDate.clone();
            target.set(Calendar.HOUR_OF_DAY, 0);
            target.set(Calendar.MINUTE, 0);
            target.set(Calendar.SECOND, 0);
            target.set(Calendar.MILLISECOND, 0);
            // Adding each date's DST offset keeps whole days across a clock change. For a target
            // three days ahead over a spring-forward, the raw difference is an hour short of three
            // days, and the offset makes it exactly three, so floor does not drop to two.
            long diff = target.getTimeInMillis() + target.get(Calendar.DST_OFFSET)
                    - today.getTimeInMillis() - today.get(Calendar.DST_OFFSET);
            int dayDiff = (int) Math.floor((double) diff / DateUtils.DAY_IN_MILLIS);
            scrollOffset.x = -dayDiff * step;
            pendingDate = null;
        }

        // Counts whole days scrolled past. With x at -220 and a step of 150 this gives 1, and
        // startPixel lies 70 px left of the time column edge, so the first column is partly
        // hidden.
        int leftDays = (int) -Math.ceil(step > 0 ? scrollOffset.x / step : 0);
        float startPixel = step * leftDays + scrollOffset.x + timeColumnEnd;

        // All-day events of the visible days decide the height of the header band.
        ArrayList<Calendar> columns = new ArrayList<>();
        ArrayList<List<EventRecord>> columnEvents = new ArrayList<>();
        int allDayRows = 0;
        // days + 1 columns are built so that a partly scrolled column at the right edge is filled;
        // column k is today plus leftDays + k days.
        for (int dayNumber = leftDays + 1; dayNumber <= days + leftDays + 1; dayNumber++) {
            Calendar day = (Calendar) today.clone();
            day.add(Calendar.DAY_OF_MONTH, dayNumber - 1);
            List<EventRecord> events = eventsOfDay(day);
            int allDay = 0;
            // Events with reminderEnabled set go to the header band, and the busiest column sets
            // the row count.
            for (EventRecord event : events) if (event.reminderEnabled) allDay++;
            allDayRows = Math.max(allDayRows, allDay);
            columns.add(day);
            columnEvents.add(events);
        }
        textPaint.getTextBounds("Wed 30", 0, 6, bounds);
        float headerTextHeight = bounds.height();
        // A 20 px label at density 2 with two rows of 40 px gives 20 + 16 + 80 = 116 px.
        headerHeight = headerTextHeight + 8 * density + allDayRows * allDayEventHeight;
        float gridTop = headerHeight + timeTextHeight * 3 + headerOffset / 2f + bottomPadding;

        // The vertical offset stays between midnight at the top and the day's end at the bottom.
        float minY = getHeight() - (headerOffset / 2f + hourHeight * 24 + headerHeight + timeTextHeight * 3 + bottomPadding);
        if (scrollOffset.y < minY) scrollOffset.y = minY;
        if (scrollOffset.y > 0) scrollOffset.y = 0;
        if (viewShadow != null) viewShadow.setVisibility(scrollOffset.y < 0 ? View.VISIBLE : View.GONE);

        ArrayList<EventDrawInfo> drawInfos = new ArrayList<>();
        canvas.save();
        // Clipping keeps grid lines and timed events out of the time column and the header band.
        canvas.clipRect(timeColumnEnd, gridTop - headerOffset / 2f, getWidth(), getHeight());
        float left = startPixel;
        for (int i = 0; i < columns.size(); i++) {
            for (int hour = 0; hour <= 24; hour++) {
                float y = gridTop + scrollOffset.y + hour * hourHeight;
                canvas.drawLine(left, y, left + dayWidth, y, linePaint);
            }
            canvas.drawLine(left + dayWidth, gridTop, left + dayWidth, getHeight(), linePaint);
            drawTimedEvents(canvas, columns.get(i), columnEvents.get(i), left, gridTop, i, drawInfos);
            left += step;
        }
        canvas.restore();

        // Header band: day labels and all-day events.
        canvas.save();
        canvas.clipRect(timeColumnEnd, 0, getWidth(), gridTop - headerOffset / 2f);
        left = startPixel;
        for (int i = 0; i < columns.size(); i++) {
            Calendar day = columns.get(i);
            String label = dateTimeInterpreter != null ? dateTimeInterpreter.formatCalendar(day) : String.valueOf(day.get(Calendar.DAY_OF_MONTH));
            boolean isToday = day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
            textPaint.setTypeface(isToday ? mediumFont : regularFont);
            textPaint.setColor(isToday ? todayPaint.getColor() : Color.GRAY);
            // A label wider than its column is drawn smaller to fit.
            textPaint.setTextSize(textSize);
            float labelWidth = textPaint.measureText(label);
            // A 120 px label in a 100 px column at density 2 is scaled by 96 / 120, to 0.8 of
            // textSize.
            if (labelWidth > dayWidth - 4 * density && labelWidth > 0) {
                textPaint.setTextSize(textSize * (dayWidth - 4 * density) / labelWidth);
            }
            canvas.drawText(label, left + (dayWidth - textPaint.measureText(label)) / 2f, headerTextHeight + 4 * density, textPaint);
            float top = headerTextHeight + 8 * density;
            // Header-band events are stacked one row each, in list order, starting under the
            // label.
            for (EventRecord event : columnEvents.get(i)) {
                if (!event.reminderEnabled) continue;
                RectF rect = new RectF(left + density, top + density, left + dayWidth - density, top + allDayEventHeight - density);
                drawEvent(canvas, event, rect, i, drawInfos);
                top += allDayEventHeight;
            }
            left += step;
        }
        canvas.restore();

        // Hour labels in the time column.
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(regularFont);
        textPaint.setColor(Color.GRAY);
        canvas.save();
        canvas.clipRect(0, gridTop - headerOffset / 2f, timeColumnEnd, getHeight());
        // Only hours 1 to 23 get a label; the two midnight lines have none.
        for (int hour = 1; hour < 24; hour++) {
            String label = dateTimeInterpreter != null ? dateTimeInterpreter.getFieldName(hour) : String.valueOf(hour);
            // Half the text height is added so the label is centered on its hour line.
            float y = gridTop + scrollOffset.y + hour * hourHeight + timeTextHeight / 2f;
            canvas.drawText(label, 5 * density, y, textPaint);
        }
        canvas.restore();
        eventDrawInfos = drawInfos;
    }

    private void drawTimedEvents(Canvas canvas, Calendar day, List<EventRecord> events, float left, float gridTop,
                                 int column, List<EventDrawInfo> drawInfos) {
        long dayStart = day.getTimeInMillis();
        Calendar next = (Calendar) day.clone();
        next.add(Calendar.DAY_OF_MONTH, 1);
        long dayEnd = next.getTimeInMillis();
        // Overlapping events share the column side by side, one lane each.
        ArrayList<EventRecord> timed = new ArrayList<>();
        ArrayList<Long> laneEnds = new ArrayList<>();
        ArrayList<Integer> lanes = new ArrayList<>();
        for (EventRecord event : events) {
            if (event.reminderEnabled) continue;
            // Times are clipped to this day, so an event carried over from the day before starts
            // at the top of the column.
            long start = Math.max(event.startTime.getTimeInMillis(), dayStart);
            int lane = 0;
            while (lane < laneEnds.size() && laneEnds.get(lane) > start) lane++;
            // An event without an end occupies no lane time, so a later event with the same start
            // may share its lane.
            long end = event.endTime != null ? Math.min(event.endTime.getTimeInMillis(), dayEnd) : start;
            if (lane == laneEnds.size()) laneEnds.add(end); else laneEnds.set(lane, end);
            timed.add(event);
            lanes.add(lane);
        }
        if (timed.isEmpty()) return;
        // Every event in the column gets the same width, set by the largest number of lanes used
        // anywhere in the day.
        float laneWidth = dayWidth / laneEnds.size();
        for (int i = 0; i < timed.size(); i++) {
            EventRecord event = timed.get(i);
            long start = Math.max(event.startTime.getTimeInMillis(), dayStart);
            long end = event.endTime != null ? Math.min(event.endTime.getTimeInMillis(), dayEnd) : start;
            // A start of 9:30 is 9.5 hours down, or 950 px at 100 px per hour, plus the scroll
            // offset.
            float top = gridTop + scrollOffset.y + (start - dayStart) / (float) DateUtils.HOUR_IN_MILLIS * hourHeight;
            float bottom = gridTop + scrollOffset.y + (end - dayStart) / (float) DateUtils.HOUR_IN_MILLIS * hourHeight;
            if (bottom - top < timeTextHeight * 2) bottom = top + timeTextHeight * 2;
            // Events scrolled up behind the header band are not drawn, so taps there miss them.
            if (bottom <= gridTop - headerOffset / 2f) continue;
            float x = left + lanes.get(i) * laneWidth;
            drawEvent(canvas, event, new RectF(x + 1, top + 1, x + laneWidth - 1, bottom - 1), column, drawInfos);
        }
    }

    private void drawEvent(Canvas canvas, EventRecord event, RectF rect, int column, List<EventDrawInfo> drawInfos) {
        // Columns scrolled out of sight are neither drawn nor tappable.
        if (rect.right <= timeColumnEnd || rect.left >= getWidth()) return;
        // A color of 0 falls back to the fixed default fill.
        eventPaint.setColor(event.color != 0 ? event.color : Color.parseColor("#9fc6e7"));
        canvas.drawRoundRect(rect, 6f, 6f, eventPaint);
        if (event.title != null) {
            canvas.save();
            // The title is clipped to the event's rectangle rather than wrapped.
            canvas.clipRect(rect);
            canvas.drawText(event.title, rect.left + 4, rect.top + eventTextPaint.getTextSize(), eventTextPaint);
            canvas.restore();
        }
        // Each drawn event, whether in the header band or on the grid, is recorded with its column
        // and rectangle in eventDrawInfos.
        EventDrawInfo info = new EventDrawInfo();
        info.columnIndex = column;
        info.bounds = rect;
        info.event = event;
        info.startX = rect.left;
        info.startY = rect.top;
        info.endX = rect.right;
        info.endY = rect.bottom;
        drawInfos.add(info);
    }
}
