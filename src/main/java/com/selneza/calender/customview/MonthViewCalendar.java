/*
 * Draws a month as a 6-row by 7-column grid under a weekday header, with day numbers and stacked,
 * colored event bars, and turns touches on a cell into an expand or collapse animation or into
 * opening AddEventActivity. onMeasure builds every Paint and text bound and clears the selection,
 * and onDraw depends on them. onDraw then works out the cell size from the view size and reads
 * dayModels, whose per-day EventDetailModel chains become bars. onTouchEvent maps a touch point to
 * a cell index using the cell size from the last draw, so it relies on a draw having happened
 * first. selectedCell, the touch-down point and backgroundRect are shared between drawing and
 * touch handling.
 */
package com.selneza.calender.customview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.selneza.calender.MainApplication;
import com.selneza.calender.R;
import com.selneza.calender.activity.AddEventActivity;
import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.model.DayViewModel;
import com.selneza.calender.model.EventDetailModel;
import com.selneza.calender.ModeAnimatorListener;
import com.selneza.calender.ThemeAttrIds;
import com.selneza.calender.AppUtils2;
import com.selneza.calender.CalendarDate;
import com.selneza.calender.CalendarExpandAnimator;
import com.selneza.calender.CalendarCollapseAnimator;
import com.selneza.calender.MonthGridGestureListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Cells are indexed row-major from 0 to 41 as row * 7 + column, and column 0 is Sunday, matching
 * the first weekday label and the red day numbers.
 */
public final class MonthViewCalendar extends View {

    public static final int INITIAL_VALUE = 0;
    /**
     * Marks "no selected cell" and "no touch-down point" in onMeasure.
     */
    public static final int DEFAULT_VALUE = -1;

    public final Context context;
    /**
     * Array position is the grid column, so the label order must match the day order in dayModels.
     */
    public final String[] weekdayLabels;
    /**
     * Fallback fill for any event whose eventColor is 0.
     */
    public final int defaultEventColor;

    /**
     * onDraw recomputes both cell sizes on every frame, and onTouchEvent divides touch coordinates
     * by the values from the most recent draw.
     */
    public float cellHeight, cellWidth;
    public int headerHeight, headerColor, dayTextSize, dayColor;
    public int eventTextSize, headerTextSize, cellPadding;
    public int gridColor, gridStrokeWidth;

    public boolean isTouchReleased;
    /**
     * Index of the touched cell from 0 to 41, or -1 when nothing is selected.
     */
    public int selectedCell;
    public float touchDownX, touchDownY;
    /**
     * Grid column whose header label is drawn in the selectday color. A value outside 0 to 6
     * highlights no label.
     */
    public int selectedDayIndex;
    public Paint headerPaint, dayTextPaint, eventTextPaint, eventPaint, todayPaint, gridPaint, backgroundPaint;
    public Rect headerBounds, dayTextBounds, eventTextBounds, backgroundRect;
    /**
     * Must hold exactly 42 days in cell order. With any other size or null, onDraw draws only the
     * grid lines and taps do nothing.
     */
    public ArrayList<DayViewModel> dayModels;
    /**
     * Keyed by CalendarDate. A tapped day matches only if a freshly built CalendarDate equals a
     * stored key under its equals and hashCode.
     */
    public HashMap eventsByDate;
    public HashMap eventCountByDate;
    public long touchDownTime;
    /**
     * Stays 0 when MainActivity.instance is null at construction. onDraw then uses the 6-character
     * limit for event names.
     */
    public int screenHeight;

    public MonthViewCalendar(Context mCtx, AttributeSet attrs) {
        super(mCtx, attrs, 0);
        this.context = mCtx;
        this.weekdayLabels = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        eventsByDate = new HashMap();
        eventCountByDate = new HashMap();
        this.defaultEventColor = Color.parseColor("#9fc6e7");

        Activity activity = MainActivity.instance;
        if (activity != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            this.screenHeight = displayMetrics.heightPixels;
        }

        if (attrs != null) {
            // The indexes 0 to 8 are positions in ThemeAttrIds.secondaryAttrIds. The second
            // arguments are raw pixel or color defaults used when an attribute is absent. With
            // null attrs every size and color stays 0, including a 0 px header.
            TypedArray theme = mCtx.getTheme().obtainStyledAttributes(attrs, ThemeAttrIds.secondaryAttrIds, 0, 0);
            try {
                headerHeight = theme.getDimensionPixelSize(3, 200);
                headerTextSize = theme.getDimensionPixelSize(5, 12);
                dayTextSize = theme.getDimensionPixelSize(2, 15);
                eventTextSize = theme.getDimensionPixelSize(6, 11);
                headerColor = theme.getColor(4, Color.GRAY);
                dayColor = theme.getColor(1, Color.GRAY);
                cellPadding = theme.getDimensionPixelSize(0, 25);
                gridColor = theme.getColor(7, Color.GRAY);
                gridStrokeWidth = theme.getDimensionPixelSize(8, 2);
                new GestureDetector(mCtx, new MonthGridGestureListener());
            } finally {
                // Recycling in finally returns the TypedArray even if one of the reads throws.
                theme.recycle();
            }
        }
    }

    /** The activity hosting the grid (its context). */
    public final Activity getHostActivity() {
        // The cast throws ClassCastException when the view was created with a context that is not
        // itself an Activity.
        return (Activity) context;
    }

    public final float getCellHeight() {
        return cellHeight;
    }

    public final void setCellHeight(float f) {
        cellHeight = f;
    }

    public final float getCellWidth() {
        return cellWidth;
    }

    public final void setCellWidth(float f) {
        cellWidth = f;
    }

    public final long getTouchDownTime() {
        return touchDownTime;
    }

    public final void setTouchDownTime(long millis) {
        touchDownTime = millis;
    }

    public final int getSelectedCell() {
        return selectedCell;
    }

    public final void setSelectedCell(int index) {
        selectedCell = index;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = this.headerHeight;
        // Integer division runs before the float cast. A 1000 px tall view with a 200 px header
        // gives 800 / 6 = 133, and a 1080 px width gives 154, leaving 2 px and 2 px of slack.
        this.cellHeight = (float) ((getHeight() - top) / 6);
        this.cellWidth = (float) ((getWidth() / 7));
        if (this.backgroundRect != null) {
            canvas.drawRect(this.backgroundRect, this.backgroundPaint);
        }
        float[] linePoints = new float[4];
        float lineY = (float) top;
        // Each pass draws one horizontal line for passes 0 to 5 at the top of each row, and one
        // vertical line at the right edge of column line.
        for (int line = 0; line < 7; line++) {
            if (line < 6) {
                linePoints[0] = 0.0f;
                linePoints[1] = lineY;
                linePoints[2] = (float) getWidth();
                linePoints[3] = lineY;
                canvas.drawLines(linePoints, this.gridPaint);
            }
            float lineIndex = (float) line;
            linePoints[0] = (this.cellWidth * lineIndex) + this.cellWidth;
            // Vertical lines start at two thirds of the header height, so they reach up into the
            // header between the labels.
            linePoints[1] = ((float) top) / 1.5f;
            linePoints[2] = (lineIndex * this.cellWidth) + this.cellWidth;
            linePoints[3] = (float) getHeight();
            canvas.drawLines(linePoints, this.gridPaint);
            lineY += this.cellHeight;
        }
        // Number of event bars already stacked in each of the 42 cells
        int[] stackedBars = new int[42];
        // Only rows 0 to 5 do work, because the inner loop requires row < 6.
        for (int row = 0; row < 7; row++) {
            if (this.dayModels == null) {
                break;
            }
            // A partial list would make get(cellIndex) throw, so the whole day layer is skipped
            // instead.
            if (this.dayModels.size() != 42) {
                break;
            }
            for (int column = 0; column < 7 && row < 6; column++) {
                if (row == 0) {
                    // Labels are drawn only on the first row pass, once per column.
                    if (column == this.selectedDayIndex) {
                        this.headerPaint.setColor(getResources().getColor(R.color.selectday));
                    } else {
                        this.headerPaint.setColor(this.headerColor);
                    }
                    String label = this.weekdayLabels[column];
                    // Centers the label in its column and then shifts it left by half the width of
                    // "S" measured in onMeasure. labelY puts the baseline 5 px below the height of
                    // that glyph.
                    float labelX = (this.cellWidth / 2.0f) + ((float) column * this.cellWidth) - (((float) this.headerBounds.right) / 2.0f);
                    float labelY = (float) (this.headerBounds.height() + 5);
                    canvas.drawText(label, labelX, labelY, this.headerPaint);
                }
                int cellIndex = (row * 7) + column;
                DayViewModel dayViewModel = this.dayModels.get(cellIndex);
                String dayText = "" + dayViewModel.getMDay();
                this.dayTextPaint.getTextBounds(dayText, 0, dayText.length(), this.dayTextBounds);
                int padding = this.cellPadding;
                // Color precedence is today, then disabled, then Sunday, then the normal color.
                // The paint color is set on every branch, so one cell's color never carries into
                // the next.
                if (dayViewModel.getToday()) {
                    float centerX = (this.cellWidth / 2.0f) + ((float) column * this.cellWidth);
                    float dayTop = ((float) row * this.cellHeight) + (padding + top);
                    float centerY = (((float) this.dayTextBounds.height()) / 2.0f) + dayTop;
                    // The radius is the larger of the number's width and height, so both one- and
                    // two-digit numbers sit inside a circle centered on the text.
                    float radius = (float) Math.max((double) this.dayTextBounds.width(), this.dayTextBounds.height());
                    // Today's number shows white on the filled circle.
                    this.dayTextPaint.setColor(Color.WHITE);
                    canvas.drawRoundRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius, radius, radius, this.todayPaint);
                } else if (!dayViewModel.getSetIsEnable()) {
                    this.dayTextPaint.setColor(MainApplication.appContext.getApplicationContext().getResources().getColor(R.color.unselect_icon_color_light));
                } else if (column == 0) {
                    this.dayTextPaint.setColor(Color.RED);
                } else {
                    this.dayTextPaint.setColor(this.dayColor);
                }
                float columnIndex = (float) column;
                float rowIndex = (float) row;
                // The baseline sits one text height below the padded top of the cell, which is why
                // the today circle's centerY is half a text height below dayTop.
                float dayTextY = (this.cellHeight * rowIndex) + (padding + top) + this.dayTextBounds.height();
                canvas.drawText(dayText, (this.cellWidth / 2.0f) + (this.cellWidth * columnIndex), dayTextY, this.dayTextPaint);

                EventDetailModel eventInfo = dayViewModel.getEventInfo();
                // Event bars start one more cellPadding below the day number.
                float eventTop = (this.cellHeight * rowIndex) + (padding * 2 + top) + this.dayTextBounds.height();
                // Starts this cell's bars below any slots reserved by a multi-day event from an
                // earlier cell.
                int slot = stackedBars[cellIndex];
                int eventCount = 0;
                while (eventInfo != null) {
                    int eventDays = eventInfo.eventNoofday;
                    // A day count of 0 is treated as a one-day event.
                    if (eventDays == 0) {
                        eventDays = 1;
                    }
                    int fallbackColor = this.defaultEventColor;
                    int strokeWidth = this.gridStrokeWidth;
                    if (eventDays > 1) {
                        int nextRow = row + 1;
                        int endIndex = cellIndex + eventDays;
                        // endIndex is one past the last covered cell. An event in cell 5 lasting 4
                        // days gives endIndex 9 ≥ 7, so it continues into row 1.
                        if (endIndex >= nextRow * 7) {
                            // Continue the bar on the following rows
                            boolean spanning = true;
                            while (spanning) {
                                // Rows past the sixth are not drawn, so an event running beyond
                                // cell 41 is cut off there.
                                if (nextRow >= 6) {
                                    break;
                                }
                                int rowAfter = nextRow + 1;
                                // For the cell 5, 4 day event, row 1 gives 9 < 14. The bar covers
                                // 9 - 7 = 2 cells from the row's left edge, which are cells 7 and
                                // 8.
                                if (endIndex < rowAfter * 7) {
                                    int rowStart = nextRow * 7;
                                    RectF clipRect = new RectF();
                                    // Starting one stroke width left of x = 0 keeps the bar's left
                                    // edge inside the clip.
                                    clipRect.left = 0 * this.cellWidth - strokeWidth;
                                    clipRect.right = this.cellWidth * (endIndex - rowStart);
                                    float nextRowIndex = (float) nextRow;
                                    clipRect.top = nextRowIndex * this.cellHeight + top;
                                    clipRect.bottom = rowAfter * this.cellHeight + top;
                                    canvas.save();
                                    canvas.clipRect(clipRect);
                                    RectF barRect = new RectF();
                                    barRect.left = clipRect.left + 8;
                                    barRect.right = clipRect.right - 12;
                                    float barBase = nextRowIndex * this.cellHeight + (padding * 2 + top) + this.dayTextBounds.height();
                                    // A continuation bar takes the slot count of the row's first
                                    // cell. This is read before this event's own reservation loop
                                    // runs.
                                    int rowSlot = stackedBars[rowStart];
                                    // Each slot is 42 px tall plus a 3 px gap, so slot n starts 45
                                    // * n px below barBase.
                                    barRect.top = barBase + rowSlot * 42 + rowSlot * 3;
                                    barRect.bottom = barRect.top + 42;
                                    int eventColor = eventInfo.eventColor;
                                    if (eventColor == 0) {
                                        eventColor = fallbackColor;
                                    }
                                    this.eventPaint.setColor(eventColor);
                                    canvas.drawRoundRect(barRect, 6.0f, 6.0f, this.eventPaint);
                                    String eventName = eventInfo.eventName;
                                    float textY = ((float) this.eventTextBounds.height()) / 2.0f + barRect.centerY();
                                    canvas.drawText(eventName, barRect.left + 5, textY, this.eventTextPaint);
                                    canvas.restore();
                                    // The event ends in this row, so no further rows are drawn.
                                    spanning = false;
                                } else {
                                    // The event covers this whole row, so the bar spans all 7
                                    // columns and the loop goes on to the next row.
                                    RectF clipRect = new RectF();
                                    clipRect.left = 0 * this.cellWidth - strokeWidth;
                                    clipRect.right = this.cellWidth * 7;
                                    float nextRowIndex = (float) nextRow;
                                    clipRect.top = nextRowIndex * this.cellHeight + top;
                                    clipRect.bottom = rowAfter * this.cellHeight + top;
                                    canvas.save();
                                    canvas.clipRect(clipRect);
                                    RectF barRect = new RectF();
                                    float inset = 12;
                                    barRect.left = clipRect.left + inset;
                                    barRect.right = clipRect.right - inset;
                                    float barBase = nextRowIndex * this.cellHeight + (padding * 2 + top) + this.dayTextBounds.height();
                                    int rowSlot = stackedBars[nextRow * 7];
                                    barRect.top = barBase + rowSlot * 42 + rowSlot * 3;
                                    barRect.bottom = barRect.top + 42;
                                    int eventColor = eventInfo.eventColor;
                                    if (eventColor == 0) {
                                        eventColor = fallbackColor;
                                    }
                                    this.eventPaint.setColor(eventColor);
                                    canvas.drawRoundRect(barRect, 6.0f, 6.0f, this.eventPaint);
                                    String eventName = eventInfo.eventName;
                                    float textY = ((float) this.eventTextBounds.height()) / 2.0f + barRect.centerY();
                                    canvas.drawText(eventName, barRect.left + 5, textY, this.eventTextPaint);
                                    canvas.restore();
                                }
                                nextRow = rowAfter;
                            }
                        }
                        // Reserve the same slot in the following days of the event
                        for (int day = 1; day < eventDays; day++) {
                            int target = cellIndex + day;
                            // Guards the 42-entry array. Reservations overwrite rather than take a
                            // maximum, so a 3 day event in slot 0 sets the next two cells to start
                            // at slot 1.
                            if (target <= 41) {
                                stackedBars[target] = slot + 1;
                            }
                        }
                    }
                    RectF clipRect = new RectF();
                    clipRect.left = this.cellWidth * columnIndex - strokeWidth;
                    // The bar on the event's own row stops at the row's right edge. Cell 5 with 4
                    // days gives 2 columns here.
                    if (column + eventDays > 7) {
                        eventDays = 7 - column;
                    }
                    clipRect.right = this.cellWidth * (column + eventDays);
                    clipRect.top = rowIndex * this.cellHeight + top;
                    clipRect.bottom = (row + 1) * this.cellHeight + top;
                    canvas.save();
                    // Clipping to the event's columns and the row's height keeps the bar and its
                    // text inside those cells. Slots pushed below the cell bottom are hidden.
                    canvas.clipRect(clipRect);
                    RectF rectF = new RectF();
                    float inset = 12;
                    rectF.right = clipRect.right - inset;
                    rectF.left = clipRect.left + inset;
                    // slot has already been raised by earlier bars of this cell and by any
                    // reservation, so bars stack downward without overlapping.
                    rectF.top = eventTop + slot * 42 + slot * 3;
                    rectF.bottom = rectF.top + 42;
                    int eventColor = eventInfo.eventColor;
                    if (eventColor == 0) {
                        eventColor = fallbackColor;
                    }
                    this.eventPaint.setColor(eventColor);
                    // From the fourth event of a cell onward, each event draws a black ••• at its
                    // slot in place of a bar and name.
                    if (eventCount > 2) {
                        this.eventTextPaint.setColor(Color.BLACK);
                        float textY = ((float) this.eventTextBounds.height()) / 2.0f + rectF.centerY();
                        canvas.drawText("•••", rectF.left + 5, textY, this.eventTextPaint);
                    } else {
                        this.eventTextPaint.setColor(getResources().getColor(R.color.white));
                        canvas.drawRoundRect(rectF, 10.0f, 10.0f, this.eventPaint);
                        String eventName = eventInfo.eventName;
                        int height = this.screenHeight;
                        // Names are cut to 5 characters plus ".." on screens shorter than 1500 px
                        // and to 6 otherwise. On a 1280 px screen "Birthday" becomes "Birth..".
                        if (height != 0 && height < 1500) {
                            if (eventInfo.eventName.length() > 5) {
                                String substring = eventInfo.eventName.substring(0, 5);
                                eventName = substring.concat("..");
                            }
                        } else {
                            if (eventInfo.eventName.length() > 6) {
                                String substring = eventInfo.eventName.substring(0, 6);
                                eventName = substring.concat("..");
                            }
                        }
                        // Half the height of "a" below the bar's center places the baseline so
                        // lowercase letters sit vertically centered in the bar.
                        float textY = ((float) this.eventTextBounds.height()) / 2.0f + rectF.centerY();
                        canvas.drawText(eventName, rectF.left + 5, textY, this.eventTextPaint);
                    }
                    canvas.restore();
                    // Advances through the day's event chain. eventCount and slot move together,
                    // one step per event.
                    eventInfo = eventInfo.nextEventNode;
                    eventCount++;
                    slot++;
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs on every measure pass, so each layout rebuilds all paints and drops any current
        // selection and touch-down point.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onDraw fills backgroundRect only when it is non-null. Every path in this class sets it
        // back to null.
        backgroundRect = null;
        selectedCell = DEFAULT_VALUE;
        touchDownX = touchDownY = (float) DEFAULT_VALUE;

        //Initialize header
        headerBounds = new Rect();

        // Initialize Day text
        dayTextBounds = new Rect();


        //Initialize event text
        eventTextBounds = new Rect();

        //Initialize Grid Draw
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        // Grid lines use the gridStrokeWidth from attributes, which the event clip rectangles also
        // use to widen their left edge.
        gridPaint.setStrokeWidth((float) gridStrokeWidth);
        gridPaint.setColor(gridColor);


        // Initialize header
        headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setTextAlign(Paint.Align.CENTER);
        headerPaint.setColor(headerColor);
        headerPaint.setTypeface(ResourcesCompat.getFont(context, R.font.sinteca_medium));
        headerPaint.setTextSize((float) headerTextSize);
        // The bounds of "S" serve as the reference size for placing every weekday label in onDraw.
        headerPaint.getTextBounds("S", 0, 1, headerBounds);


        // Initialize Day text
        dayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dayTextPaint.setTextAlign(Paint.Align.CENTER);
        dayTextPaint.setColor(dayColor);
        dayTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.sinteca_medium));
        dayTextPaint.setTextSize((float) dayTextSize);

        //Initialize event text
        eventTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eventTextPaint.setTextAlign(Paint.Align.LEFT);
        eventTextPaint.setColor(Color.BLUE);
        eventTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.sinteca_reguler));
        eventTextPaint.setTextSize((float) eventTextSize);
        // The bounds of "a" serve as the reference height for centering event text in its bar.
        eventTextPaint.getTextBounds("a", 0, 1, eventTextBounds);

        //Event Draw
        eventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eventPaint.setStyle(Paint.Style.FILL);
        eventPaint.setColor(Color.parseColor("#1a73e8"));


        //Background
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
         // The background fill follows the current theme's view_color attribute.
         int colorValue = AppUtils2.resolveThemeColor(context, R.attr.view_color);
         backgroundPaint.setColor(colorValue);


        //Draw Today text
        todayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        todayPaint.setStyle(Paint.Style.FILL);
        // Fills the circle behind today's number. It uses the same color as the highlighted
        // weekday label.
        todayPaint.setColor(getResources().getColor(R.color.selectday));

    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int touchX = (int) motionEvent.getX();
        int touchY = (int) motionEvent.getY();
        int top = this.headerHeight;
        // Touches in the header are consumed without changing selection.
        if (touchY < top) {
            return true;
        }

        // Records where and when the finger went down. Both the hold check on MOVE and the tap
        // check on UP compare against this point.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.isTouchReleased = false;
            this.touchDownX = (float) touchX;
            this.touchDownY = (float) touchY;
            this.touchDownTime = System.currentTimeMillis();

            return true;
        }
        Date date = null;
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // A MOVE counts as a hold only if the finger is on exactly the same pixel as at
            // ACTION_DOWN and at least 80 ms have passed. Any drift goes to the else branch.
            if (touchX == this.touchDownX && touchY == this.touchDownY && System.currentTimeMillis() - this.touchDownTime >= 80L) {
                // With 154 px cells, touchX = 400 gives column 2. With a 200 px header and 133 px rows,
                // y 500 gives row 2, so cell 2 * 7 + 2 = 16. The leftover pixels at the right and
                // bottom edges count as the last column and row.
                int cellColumn = Math.min((int) (touchX / this.cellWidth), 6);
                int cellRow = Math.min((int) ((touchY - top) / this.cellHeight), 5);
                int cell = (cellRow * 7) + cellColumn;
                // Repeated MOVE events on the same held cell do not restart the animation.
                if (this.selectedCell != cell && this.dayModels != null && this.dayModels.size() == 42) {
                    this.selectedCell = cell;
                    float headerTop = (float) top;
                    ValueAnimator animator = ValueAnimator.ofInt(0, 100);
                    // Passes the touch point and its distances to the cell's left, right, top and
                    // bottom edges. For touchX 400 in column 2 these are 92 and 62.
                    animator.addUpdateListener(new CalendarExpandAnimator(touchX, touchX - (int) (this.cellWidth * cellColumn),
                            (int) ((cellColumn + 1) * this.cellWidth) - touchX, touchY,
                            touchY - (int) (this.cellHeight * cellRow + headerTop),
                            (int) ((1 + cellRow) * this.cellHeight + headerTop) - touchY, this));
                    // The 220 ms expand animation receives a mode value of 2 through its listener.
                    animator.addListener(new ModeAnimatorListener(this, 2));
                    animator.setDuration(220L);
                    animator.start();
                }
            } else {
                // The finger moved, so any selection and highlight are cleared and the view is
                // redrawn.
                this.backgroundRect = null;
                this.selectedCell = -1;
                invalidate();
            }
            return super.onTouchEvent(motionEvent);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            // A tap requires ACTION_UP on exactly the ACTION_DOWN pixel. Any drift is treated as a
            // cancel.
            if (touchX == this.touchDownX && touchY == this.touchDownY) {

                int cellColumn = Math.min((int) (touchX / this.cellWidth), 6);
                int cellRow = Math.min((int) ((touchY - top) / this.cellHeight), 5);
                int cell = (cellRow * 7) + cellColumn;
                this.selectedCell = cell;
                if (this.dayModels != null && this.dayModels.size() == 42) {
                    DayViewModel dayViewModel = this.dayModels.get(cell);
                    CalendarDate dateKey = new CalendarDate(dayViewModel.getMYear(), dayViewModel.getMMonth(), dayViewModel.getMDay());
                    // A tapped day with an entry in eventsByDate plays the collapse animation. Any
                    // other day opens AddEventActivity.
                    if (this.eventsByDate != null && this.eventsByDate.containsKey(dateKey)) {
                        float headerTop = (float) top;
                        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
                        // The collapse runs over 150 ms, shorter than the 220 ms expand, with the
                        // same edge distances as on hold.
                        animator.addUpdateListener(new CalendarCollapseAnimator(touchX, touchX - (int) (this.cellWidth * cellColumn),
                                (int) ((cellColumn + 1) * this.cellWidth) - touchX, touchY,
                                touchY - (int) (this.cellHeight * cellRow + headerTop),
                                (int) ((cellRow + 1) * this.cellHeight + headerTop) - touchY, this));
                        animator.setDuration(150L);
                        animator.start();
                    } else {

                        // Resets the activity's shared lastDateKey before starting
                        // AddEventActivity.
                        MainActivity.lastDateKey = new CalendarDate();

                        if (this.dayModels != null && !this.dayModels.isEmpty()) {
                            // Builds an unpadded year-month-day string from the tapped cell's
                            // model.
                            String str = this.dayModels.get(this.selectedCell).getMYear() + "-" + this.dayModels.get(this.selectedCell).getMMonth() + "-" + this.dayModels.get(this.selectedCell).getMDay();
                            try {
                                SimpleDateFormat simpleDateFormat =
                                        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                // SimpleDateFormat is lenient by default, so unpadded one-digit
                                // months and days parse under "yyyy-MM-dd".
                                date = simpleDateFormat.parse(str);
                            } catch (Exception e) {
                            }
                            // When parsing fails, date stays null and no activity is started.
                            if (date != null) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(date);
                                // The new event starts 10 minutes after midnight of the tapped day.
                                calendar.add(Calendar.MINUTE, 10);
                                long timeInMillis = calendar.getTimeInMillis();
                                Intent intent = new Intent(MainActivity.instance, AddEventActivity.class);
                                // Both extras carry the same instant, so the new event's day and
                                // start time come from one value.
                                intent.putExtra("START_DAY_FROM", timeInMillis);
                                intent.putExtra("START_TIME_FROM", timeInMillis);
                                MainActivity.instance.startActivity(intent);
                            }

                        }

                    }


                }

            } else {
                // Releasing away from the down point clears the selection and the stored point so
                // a later MOVE cannot match it.
                this.backgroundRect = null;
                this.selectedCell = -1;
                this.touchDownX = -1;
                this.touchDownY = -1;
                invalidate();

            }
            // Set after every ACTION_UP below the header, whether or not it was a tap.
            this.isTouchReleased = true;

            return super.onTouchEvent(motionEvent);
        } else {
            // Any other action, such as ACTION_CANCEL, clears selection and touch-down state and
            // redraws.
            this.backgroundRect = null;
            this.selectedCell = -1;
            this.touchDownX = -1;
            this.touchDownY = -1;

            invalidate();

        }
        return super.onTouchEvent(motionEvent);
    }


}
