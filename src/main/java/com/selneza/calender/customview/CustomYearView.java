/*
 * Draws one year as a grid of twelve month calendars, four rows by three columns, in a single
 * canvas pass. Each month gets its name, a row of weekday initials and up to six weeks of day
 * numbers; the Sunday column is red, and the day equal to the calendar field gets a filled circle.
 * onMeasure builds every paint and bounds rect that onDraw reads, so a measure pass has to come
 * before any draw. onDraw picks one of two layouts: one sized from the view's own width and
 * height, and one sized from the display metrics. Touches go straight to a GestureDetector that is
 * created in the constructor.
 */
package com.selneza.calender.customview;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.selneza.calender.AbstractPartial;
import com.selneza.calender.CalendarDate;
import com.selneza.calender.CalendarGestureListener;
import com.selneza.calender.ListBuildersKt;
import com.selneza.calender.R;
import com.selneza.calender.ViewGestureListener;
import com.selneza.calender.AppUtils2;

import java.util.List;

public final class CustomYearView extends View {
    /**
     * Only stored and returned by the accessors below; the gesture detector gets the view itself,
     * not this field.
     */
    public ViewGestureListener gestureListener;
    public Paint weekdayLabelPaint;
    public Paint dayNumberPaint;
    public Paint monthTitlePaint;
    /**
     * Column index, 0 to 6, of day 1 in a Sunday-first week. onDraw overwrites it for each month
     * before placing that month's days.
     */
    public int firstDayOffset;
    /**
     * Number of days in the month being drawn, which caps the day counter in the grid loops.
     */
    public int daysInMonth;
    /**
     * Year whose twelve months are drawn. Nothing in this class writes it, so it is set from
     * outside.
     */
    public int year;
    public Paint selectedTextPaint;
    public Paint todayCirclePaint;
    public Rect[] cellBounds;
    /**
     * Overwritten with the formatted month name on every iteration of onDraw, so the initial value
     * is never drawn once a draw has run.
     */
    public String monthTitle = "Jan";
    public Rect monthTitleBounds;
    public Rect weekdayLabelBounds;
    public Rect dayNumberBounds;
    public final Context context;
    /**
     * Each drawn day is compared against this date with isEqual, and a match gets the filled
     * circle.
     */
    public final CalendarDate calendar = new CalendarDate();
    /**
     * Read only by the view-size branch of onDraw; the display-metrics branch builds its own list
     * of the same initials.
     */
    public final String[] weekLabels = {"S", "M", "T", "W", "T", "F", "S"};
    public final GestureDetector gestureDetector;

    public final ViewGestureListener getMGestureListener() {
        return this.gestureListener;
    }

    public final void setMGestureListener(ViewGestureListener listener) {
        this.gestureListener = listener;
    }

    /**
     * The three-argument super call passes 0 as the default style attribute. The detector needs a
     * context, so it is created here and not at field declaration.
     */
    public CustomYearView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.gestureDetector = new GestureDetector(this.context, new CalendarGestureListener(1, this));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The display height, not the view height, is what chooses the layout branch and sizes the
        // months in the second branch.
        float height = (float) displayMetrics.heightPixels;
        CalendarDate today = this.calendar;
        // Tall screens on newer releases lay out from the view size, others from the display metrics
        if (!(height < 1000.0f) && Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            int padding = 30;
            // Example: a 1080 px wide view gives (1080 - 30) / 3 = 350 px per month column.
            float columnWidth = ((float) (getWidth() - padding)) / 3.0f;
            float rowHeight = ((float) (getHeight() - padding)) / 4.0f;
            for (int row = 0; row < 4; row++) {
                for (int col = 0; col < 3; col++) {
                    // Months run row by row, so row 1, column 2 gives 1*3 + 2 + 1 = 6.
                    int month = (row * 3) + col + 1;
                    CalendarDate monthCalendar = new CalendarDate(this.year, month, 1);
                    // The day-of-week value of day 1 is used directly as its column, so Monday as
                    // 1 lands under "M". Example: a month starting on Wednesday gets offset 3.
                    this.firstDayOffset = monthCalendar.dayOfMonth().withMinimumValue().dayOfWeek().get();
                    // Weeks start on Sunday, which is day 7
                    if (this.firstDayOffset == 7) {
                        this.firstDayOffset = 0;
                    }
                    this.monthTitle = monthCalendar.format("MMMM");
                    this.daysInMonth = monthCalendar.dayOfMonth().getMaximumValue();
                    String title = this.monthTitle;
                    monthTitlePaint.getTextBounds(title, 0, title.length(), this.monthTitleBounds);
                    // Seven day columns share the month column minus padding; with a 350 px column
                    // that is 320 / 7 ≈ 45.7 px each.
                    float dayWidth = (columnWidth - ((float) padding)) / 7.0f;
                    String titleText = this.monthTitle;
                    float columnX = (((float) col) * columnWidth) + ((float) padding);
                    float halfDayWidth = dayWidth / 2.0f;
                    // Shifting by half the width of the measured "S" lines the title up with the
                    // first weekday initial below it.
                    float titleX = columnX + halfDayWidth - weekdayLabelBounds.width() / 2.0f;
                    float top = (((float) row) * rowHeight) + ((float) padding);
                    float titleY = ((float) monthTitleBounds.height()) + top;
                    canvas.drawText(titleText, titleX, titleY, monthTitlePaint);
                    for (int dayColumn = 0; dayColumn < 7; dayColumn++) {
                        float labelX = (((float) dayColumn) * dayWidth) + columnX + halfDayWidth - weekdayLabelBounds.width() / 2.0f;
                        float labelTop = ((float) monthTitleBounds.height()) + top;
                        // Initials sit one title height, one initial height and one padding below
                        // the top of the month cell.
                        float labelBaseline = labelTop + ((float) weekdayLabelBounds.height()) + ((float) padding);
                        // This is a copy, so the size, typeface and Sunday red applied here never
                        // leak into the shared dayNumberPaint.
                        Paint labelPaint = new Paint(this.dayNumberPaint);
                        labelPaint.setTextSize(weekdayLabelPaint.getTextSize());
                        labelPaint.setTypeface(weekdayLabelPaint.getTypeface());
                        if (dayColumn == 0) {
                            labelPaint.setColor(Color.RED);
                        } else {
                            labelPaint.setColor(weekdayLabelPaint.getColor());
                        }
                        canvas.drawText(this.weekLabels[dayColumn], labelX, labelBaseline, labelPaint);
                    }
                    float startY = top + ((float) monthTitleBounds.height());
                    float startY2 = startY + ((float) weekdayLabelBounds.height());
                    float gap = 20;
                    // The day grid starts below the title and the initials, with two 20 px gaps
                    // added.
                    float gridTop = startY2 + gap + gap;
                    // The space from gridTop to the bottom of this month row, less padding, is
                    // split into seven rows, though at most six weeks are drawn, so one row height
                    // stays free.
                    float cellHeight = ((((float) (row + 1)) * rowHeight) - gridTop - ((float) padding)) / 7.0f;
                    int day = 1;
                    for (int weekRow = 0; weekRow < 6; weekRow++) {
                        for (int dayColumn = 0; dayColumn < 7; dayColumn++) {
                            // A cell is filled only once its index reaches the offset and while
                            // days remain. Example: offset 3 with 31 days leaves cells 0 to 2
                            // blank, and day 31 lands at index 33, which is week row 4, column 5.
                            if ((weekRow * 7) + dayColumn >= this.firstDayOffset && day <= this.daysInMonth) {
                                CalendarDate currentDate = new CalendarDate(this.year, month, day);
                                String dayText = "" + day;
                                dayNumberPaint.getTextBounds(dayText, 0, dayText.length(), this.dayNumberBounds);
                                if (currentDate.isEqual(today)) {
                                    float cellX = (((float) dayColumn) * dayWidth) + columnX + halfDayWidth;
                                    float cellY = (cellHeight / 2.0f) + ((((float) weekRow) * cellHeight) + gridTop);
                                    // The circle's radius is half a day column, centered on the
                                    // cell, and it is drawn before the number so the text stays on
                                    // top.
                                    canvas.drawCircle(cellX, cellY, halfDayWidth, todayCirclePaint);
                                    // A fresh copy per day keeps the Sunday red off the shared
                                    // dayNumberPaint.
                                    Paint cellPaint = new Paint(this.dayNumberPaint);
                                    if (dayColumn == 0) {
                                        cellPaint.setColor(Color.RED);
                                    }
                                    float textX = cellX - ((float) dayNumberBounds.width()) / 2.0f;
                                    // Putting the baseline half the text height below the cell
                                    // center roughly centers the digits vertically.
                                    canvas.drawText(dayText, textX, ((float) dayNumberBounds.height()) / 2.0f + cellY, cellPaint);
                                } else {
                                    // The same placement as the branch above, only without the
                                    // circle.
                                    Paint cellPaint = new Paint(this.dayNumberPaint);
                                    if (dayColumn == 0) {
                                        cellPaint.setColor(Color.RED);
                                    }
                                    float cellX = (((float) dayColumn) * dayWidth) + columnX + halfDayWidth;
                                    float textX = cellX - ((float) dayNumberBounds.width()) / 2.0f;
                                    canvas.drawText(dayText, textX,
                                            ((float) dayNumberBounds.height()) / 2.0f + ((cellHeight / 2.0f) + ((((float) weekRow) * cellHeight) + gridTop)),
                                            cellPaint);
                                }
                                day++;
                            }
                        }
                    }
                }
            }
        } else {
            float width = (float) displayMetrics.widthPixels;
            // Example: on a 1080 px wide display the margin is 10.8 px.
            float margin = 0.01f * width;
            float density = displayMetrics.density;
            // Spacing and rowGap scale with density, so with a density of 3 they come to 0.6 px
            // and 3.75 px.
            float spacing = 0.2f * density;
            float rowGap = density * 1.25f;
            List weekdayLabels = ListBuildersKt.listOf(new String[]{"S", "M", "T", "W", "T", "F", "S"});
            // Width is divided by 3.1 rather than 3, which leaves some room to spare across the
            // three columns. With 1080 px that gives (1080 - 21.6) / 3.1 ≈ 341.4 px.
            float monthWidth = (width - 2 * margin) / 3.1f;
            // Each month row gets a quarter of 77% of the display height, plus spacing.
            float monthHeight = height * 0.77f / 4.0f + spacing;
            // A square day cell: for example 341.4 / 7 ≈ 48.8 px, plus 0.6 px spacing at a density
            // of 3.
            float cellSize = 1.0f * monthWidth / 7.0f + spacing;
            // 1.3 dp in pixels.
            float titleGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.3f, getContext().getResources().getDisplayMetrics());
            // Text sizes follow the display width: 3% for titles and 2.5% for days, so 32.4 px and
            // 27 px on a 1080 px display.
            monthTitlePaint.setTextSize(0.03f * width);
            float dayTextSize = width * 0.025f;
            dayNumberPaint.setTextSize(dayTextSize);
            // One copy serves all weekday initials in this branch, so its color has to be set
            // again for every column.
            Paint weekdayPaint = new Paint(this.dayNumberPaint);
            weekdayPaint.setTextSize(dayTextSize);
            weekdayPaint.setColor(Color.GRAY);
            for (int row = 0; row < 4; row++) {
                for (int col = 0; col < 3; col++) {
                    int month = (row * 3) + col + 1;
                    CalendarDate monthCalendar = new CalendarDate(this.year, month, 1);
                    this.firstDayOffset = monthCalendar.dayOfMonth().withMinimumValue().dayOfWeek().get();
                    // Weeks start on Sunday, which is day 7
                    if (this.firstDayOffset == 7) {
                        this.firstDayOffset = 0;
                    }
                    this.monthTitle = monthCalendar.format("MMMM");
                    this.daysInMonth = monthCalendar.dayOfMonth().getMaximumValue();
                    String title = this.monthTitle;
                    monthTitlePaint.getTextBounds(title, 0, title.length(), this.monthTitleBounds);
                    // Each title's baseline sits one title height below the top of its month row.
                    float titleY = (((float) row) * monthHeight) + margin + ((float) monthTitleBounds.height());
                    String monthName = this.monthTitle;
                    float columnX = (((float) col) * monthWidth) + margin;
                    canvas.drawText(monthName, cellSize / 3.5f + columnX, titleY, monthTitlePaint);
                    // The initials go one title text size plus a 1.3 dp gap below the title
                    // baseline.
                    float labelY = monthTitlePaint.getTextSize() + titleY + titleGap;
                    for (int dayColumn = 0; dayColumn < 7; dayColumn++) {
                        float labelX = cellSize / 2.5f + ((((float) dayColumn) * cellSize) + columnX);
                        // Without the reset to gray, every column after the red Sunday would stay
                        // red, because this paint is shared across all labels.
                        if (dayColumn == 0) {
                            weekdayPaint.setColor(Color.RED);
                        } else {
                            weekdayPaint.setColor(Color.GRAY);
                        }
                        canvas.drawText((String) weekdayLabels.get(dayColumn), labelX, labelY, weekdayPaint);
                    }
                    int day = 1;
                    for (int weekRow = 0; weekRow < 6; weekRow++) {
                        for (int dayColumn = 0; dayColumn < 7; dayColumn++) {
                            if ((weekRow * 7) + dayColumn >= this.firstDayOffset && day <= this.daysInMonth) {
                                String dayText = String.valueOf(day);
                                dayNumberPaint.getTextBounds(dayText, 0, dayText.length(), this.dayNumberBounds);
                                if (new CalendarDate(this.year, month, day).isEqual(today)) {
                                    // Using weekRow + 1 puts the first week one cell below the
                                    // initials, with rowGap added as extra space.
                                    float dayY = (((float) (weekRow + 1)) * cellSize) + (labelY + rowGap);
                                    float dayX = cellSize / 2.5f + ((((float) dayColumn) * cellSize) + columnX);
                                    // The circle center is moved 5 px right of and 6 px above the
                                    // text's start point, and its radius is half a cell.
                                    canvas.drawCircle(5 + dayX, dayY - 6, cellSize / 2.0f, todayCirclePaint);
                                    Paint cellPaint = new Paint(this.dayNumberPaint);
                                    if (dayColumn == 0) {
                                        cellPaint.setColor(Color.RED);
                                    }
                                    canvas.drawText(dayText, dayX, dayY, cellPaint);
                                } else {
                                    float dayY = (((float) (weekRow + 1)) * cellSize) + (labelY + rowGap);
                                    Paint cellPaint = new Paint(this.dayNumberPaint);
                                    if (dayColumn == 0) {
                                        cellPaint.setColor(Color.RED);
                                    }
                                    // The x position matches the one the circled case uses for the
                                    // same column.
                                    canvas.drawText(dayText, cellSize / 2.5f + ((((float) dayColumn) * cellSize) + columnX), dayY, cellPaint);
                                }
                                day++;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // All paints and bounds are rebuilt on every measure pass. This also resets the text sizes
        // that the display-metrics branch of onDraw writes into monthTitlePaint and dayNumberPaint.
        this.monthTitleBounds = new Rect();
        this.monthTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // One theme color is resolved here and shared by the month titles and the day numbers.
        int textColor = AppUtils2.resolveThemeColor(this.context, R.attr.text_color1);
        Paint paint = this.monthTitlePaint;
        Intrinsics.checkNotNull(paint);
        paint.setColor(textColor);
        paint = this.monthTitlePaint;
        Intrinsics.checkNotNull(paint);
        paint.setTypeface(ResourcesCompat.getFont(this.context, R.font.sinteca_medium));
        paint = this.monthTitlePaint;
        Intrinsics.checkNotNull(paint);
        paint.setTextSize((float) getResources().getDimensionPixelSize(R.dimen.dimen_small_text));
        this.weekdayLabelBounds = new Rect();
        this.weekdayLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int unSelectedIconColor = AppUtils2.resolveThemeColor(this.context, R.attr.unselect_icon_color);
        paint = this.weekdayLabelPaint;
        Intrinsics.checkNotNull(paint);
        paint.setColor(unSelectedIconColor);
        paint = this.weekdayLabelPaint;
        Intrinsics.checkNotNull(paint);
        paint.setTypeface(ResourcesCompat.getFont(this.context, R.font.sinteca_medium));
        paint = this.weekdayLabelPaint;
        Intrinsics.checkNotNull(paint);
        paint.setTextSize((float) getResources().getDimensionPixelSize(R.dimen.dimen_day_text));
        paint = this.weekdayLabelPaint;
        Intrinsics.checkNotNull(paint);
        // The bounds of "S" are measured once here, and the view-size branch of onDraw uses them
        // to align titles and initials.
        paint.getTextBounds("S", 0, 1, this.weekdayLabelBounds);
        this.dayNumberBounds = new Rect();
        this.dayNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint = this.dayNumberPaint;
        Intrinsics.checkNotNull(paint);
        paint.setColor(textColor);
        paint = this.dayNumberPaint;
        Intrinsics.checkNotNull(paint);
        paint.setTypeface(ResourcesCompat.getFont(this.context, R.font.sinteca_reguler));
        paint = this.dayNumberPaint;
        Intrinsics.checkNotNull(paint);
        paint.setTextSize((float) getResources().getDimensionPixelSize(R.dimen.dimen_day_text));
        this.selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint = this.selectedTextPaint;
        Intrinsics.checkNotNull(paint);
        paint.setColor(Color.WHITE);
        paint = this.selectedTextPaint;
        Intrinsics.checkNotNull(paint);
        paint.setTypeface(ResourcesCompat.getFont(this.context, R.font.sinteca_medium));
        paint = this.selectedTextPaint;
        Intrinsics.checkNotNull(paint);
        paint.setTextSize((float) getResources().getDimensionPixelSize(R.dimen.dimen_day_text));
        this.todayCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint = this.todayCirclePaint;
        Intrinsics.checkNotNull(paint);
        // The fill color for the circle behind the matching day.
        paint.setColor(Color.parseColor("#0D9379"));
        paint = this.todayCirclePaint;
        Intrinsics.checkNotNull(paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        GestureDetector detector = this.gestureDetector;
        Intrinsics.checkNotNull(detector);
        return detector.onTouchEvent(ev);
    }
}
