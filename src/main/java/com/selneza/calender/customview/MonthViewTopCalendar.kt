/*
 * Draws a month grid of day numbers under a row of weekday labels, marks today, the selected date
 * and days with events, and turns a tap on a day into a new app-wide selected date. showMonth
 * supplies the day list, month, year and count of leading blank cells, then asks for a new layout.
 * onMeasure sizes the view by row count and builds the paints, and onDraw lays out the cells from
 * the measured size. onDraw stores the cell size that onTouchEvent later uses to map a tap back to
 * a day, so hit-testing follows the grid as last drawn. A tap updates MainActivity's selected
 * date, posts an EventBus message or moves the week view when those views are visible, and
 * redraws.
 */
package com.selneza.calender.customview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.selneza.calender.CalendarDate
import org.greenrobot.eventbus.EventBus
import com.selneza.calender.R
import com.selneza.calender.ThemeAttrIds
import com.selneza.calender.activity.MainActivity
import com.selneza.calender.model.DayViewModel
import com.selneza.calender.model.MessageModelEvent
import java.util.Calendar

/**
 * Must be created with a MainActivity context, because a tap casts mContext to it.
 */
class MonthViewTopCalendar(private val mContext: Context, attrs: AttributeSet?) : View(mContext, attrs, 0) {

    /**
     * Cell size is recomputed on every draw and read back by onTouchEvent, so taps map to the grid
     * as last drawn.
     */
    var mCellheight = 0f
    var mCellwidth = 0f
    var topPadding = 0
    var borderColor = 0
    var borderWidth = 0
    var bottomPadding = 0
    var headerTextColor = 0
    var dayTextSize = 0
    var eventTextSize = 0
    private var eventTextPaint: Paint? = null
    var dayTextColor = 0
    var year = 0
    /**
     * Where the last ACTION_DOWN landed; a tap only counts when ACTION_UP reports exactly this
     * point.
     */
    var touchDownX = 0f
    var touchDownY = 0f
    var headerTextSize = 0
    /**
     * Labels are indexed by column, so column 0 is always the first label; firstDayOffset has to
     * be counted from the same week start.
     */
    private val dayNames = arrayOf("Su.", "M.", "Tu.", "W.", "Th.", "F.", "Sa.")
    private var headerTextBounds: Rect? = null
    private var headerPaint: Paint? = null
    private var dayTextBounds: Rect? = null
    private var dayTextPaint: Paint? = null
    private var backgroundPaint: Paint? = null
    private var accentPaint: Paint? = null
    private var circlePaint: Paint? = null
    private var month = 0
    /**
     * Every element is cast to DayViewModel when drawn or tapped, so the list must hold only
     * those; index 0 is drawn in cell firstDayOffset.
     */
    protected var days: ArrayList<Any> = ArrayList()
    /**
     * Number of blank cells before the first day in row 0; replaced by showMonth.
     */
    private var firstDayOffset = 3
    private var rowCount = 0
    private var borderPaint: Paint? = null
    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Rows are the ceiling of (days + offset) / 7: 31 days with offset 3 gives 34 cells, 4
        // full rows plus a remainder of 6, so 5 rows. The sum must be positive, since rowCount
        // divides the height below.
        rowCount = (days.size + firstDayOffset) / 7
        rowCount = if ((days.size + firstDayOffset) % 7 != 0) rowCount + 1 else rowCount
        // Both divisions are done on Int values before conversion, so fractions of a pixel are
        // dropped and the grid can end a few pixels short of the right and bottom edges.
        mCellheight = ((height - (topPadding + bottomPadding)) / rowCount).toFloat()
        mCellwidth = (width / 7).toFloat()
        for (y in 0 until rowCount) {
            var isSelectedDay = false
            for (x in 0..6) {
                // draw header only in the first row.
                if (y == 0) {
                    // For every label the x position is the cell centre minus half the width
                    // measured for "S" in onMeasure; the baseline sits one text height above
                    // topPadding.
                    canvas.drawText(
                        dayNames[x], x * mCellwidth + mCellwidth / 2 - headerTextBounds!!.right / 2f,
                        (topPadding - headerTextBounds!!.height()).toFloat(), headerPaint!!
                    )
                }
                // Cell index y*7+x holds a day only from firstDayOffset up to firstDayOffset +
                // days.size - 1; with offset 3, cell (0,3) shows days[0].
                if (y * 7 + x >= firstDayOffset && y * 7 + x - firstDayOffset < days.size) {
                    val day: DayViewModel = days[y * 7 + x - firstDayOffset] as DayViewModel
                    // Selection is read from MainActivity.selectedDate, not from the model's
                    // selectedDay flag, so a date chosen elsewhere is highlighted too.
                    isSelectedDay =
                        (day.mDay == MainActivity.selectedDate.day && day.mMonth == MainActivity.selectedDate.month && day.mYear == MainActivity.selectedDate.year)
                    val itemDay: String =
                        day.mDay.toString()
                    // The digits are measured for each cell so that the vertical centring below
                    // uses this number's own height.
                    dayTextPaint!!.getTextBounds(
                        itemDay,
                        0,
                        itemDay.length,
                        dayTextBounds
                    )
                    if (day.today||isSelectedDay) {
                        // this code for draw circle for today or onclick any day of according to selected data
                        val cx = x * mCellwidth + mCellwidth / 2
                        // Rows start below topPadding plus bottomPadding, the same band that
                        // onTouchEvent ignores and subtracts.
                        val cy =
                            (topPadding + bottomPadding) + y * mCellheight + mCellheight / 2
                        val cr =
                            resources.getDimensionPixelSize(R.dimen.dimen_circle_size).toFloat()
                        // Today takes precedence: a day that is both today and selected gets the
                        // today colour.
                        if (day.today) {
                            circlePaint!!.color = resources.getColor(R.color.selectday)
                            dayTextPaint!!.color = Color.WHITE
                        } else {
                            circlePaint!!.color = Color.parseColor("#770D9379")
                            dayTextPaint!!.color = Color.WHITE
                        }
                        // A square of side 2*cr with corner radius cr draws a full circle of
                        // radius cr around the cell centre.
                        canvas.drawRoundRect(
                            cx - cr, cy - cr, cx + cr, cy + cr,
                            cr, cr, circlePaint!!
                        )
                    }else{
                        // Paint colour carries over between cells, so it is reset here after a
                        // highlighted cell turned it white.
                        dayTextPaint!!.color = dayTextColor
                    }
                    // draw day numbers
                    canvas.drawText(
                        itemDay, x * mCellwidth + mCellwidth / 2,
                        (topPadding + bottomPadding) + y * mCellheight + mCellheight / 2 + dayTextBounds!!.height() / 2f, dayTextPaint!!
                    )
                    // The event dot is skipped only for the selected day; today still gets one
                    // when it has events.
                    if (day.isEventlist && !isSelectedDay) {

                        circlePaint!!.color = resources.getColor(R.color.event_color_04)
                        // A 10 by 10 px square with 5 px corners draws a 5 px-radius dot, centred
                        // 8 px plus one digit height below the cell centre, so it sits under the
                        // number.
                        canvas.drawRoundRect(
                            (x * mCellwidth + mCellwidth / 2)-5,
                            (topPadding + bottomPadding) + y * mCellheight + mCellheight / 2 + dayTextBounds!!.height() +8-5,
                            (x * mCellwidth + mCellwidth / 2)+5,
                            (topPadding + bottomPadding) + y * mCellheight + mCellheight / 2 + dayTextBounds!!.height()+8+5,
                            5f, 5f,
                            circlePaint!!
                        )
                    }
                }
            }
        }
    }

    /**
     * Takes the offered width whatever the spec mode, and a height of one dimen_item_hight per row
     * plus both paddings, so the view grows or shrinks with the row count that showMonth sets.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        rowCount = (days.size + firstDayOffset) / 7
        rowCount = if ((days.size + firstDayOffset) % 7 != 0) rowCount + 1 else rowCount
        // Measured Height always depend on number of rows.
        val cellHeight =
            mContext.resources.getDimensionPixelSize(R.dimen.dimen_item_hight)
        setMeasuredDimension(width, cellHeight * rowCount + topPadding + bottomPadding)
        // We need to initialise drawing tools.
        headerTextBounds = Rect()
        dayTextBounds = Rect()
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        borderPaint!!.isAntiAlias = true
        borderPaint!!.style = Paint.Style.STROKE
        borderPaint!!.strokeWidth = borderWidth.toFloat()
        borderPaint!!.color = borderColor
        headerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        borderPaint!!.setTextAlign(Paint.Align.CENTER)
        headerPaint!!.setColor(headerTextColor)
        headerPaint!!.typeface =
            ResourcesCompat.getFont(mContext, R.font.sinteca_medium)
        headerPaint!!.textSize = headerTextSize.toFloat()
        // The bounds of "S" serve for all header labels: their height sets the header baseline and
        // their right edge sets the x offset in onDraw.
        headerPaint!!.getTextBounds(
            "S",
            0,
            1,
            headerTextBounds
        ) // Dummy to initialise headerTextBounds.
        dayTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dayTextPaint!!.setTextAlign(Paint.Align.CENTER)
        dayTextPaint!!.setColor(dayTextColor)
        dayTextPaint!!.typeface = ResourcesCompat.getFont(mContext, R.font.sinteca_reguler)
        dayTextPaint!!.textSize = dayTextSize.toFloat()


        eventTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        eventTextPaint!!.setTextAlign(Paint.Align.LEFT)
        eventTextPaint!!.setColor(Color.WHITE)
        eventTextPaint!!.typeface = ResourcesCompat.getFont(mContext, R.font.sinteca_medium)
        eventTextPaint!!.textSize = eventTextSize.toFloat()

        accentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        accentPaint!!.style = Paint.Style.FILL
        accentPaint!!.color = Color.parseColor("#009688")
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint!!.style = Paint.Style.FILL
        backgroundPaint!!.color = Color.parseColor("#F0F0F0")
        // Its colour is set again in onDraw before each use.
        circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        circlePaint!!.style = Paint.Style.FILL
        circlePaint!!.color =
            resources.getColor(R.color.selectday) // for bound of circle color
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches in the header band are consumed and dropped, so they never select a day.
        if (event.y < topPadding + bottomPadding) return true
        // Returning true on ACTION_DOWN is what makes the view receive the matching ACTION_UP.
        if (event.action == MotionEvent.ACTION_DOWN) {
            touchDownX = event.x
            touchDownY = event.y
            return true
        }
        if (event.action == MotionEvent.ACTION_UP) {
            // Any movement between down and up, even one pixel, cancels the tap.
            if (event.x != touchDownX || event.y != touchDownY) {
            } else {
                // The spare pixels past the seventh column count as that column.
                val x = (event.x / mCellwidth).toInt().coerceAtMost(6)
                // Example: with paddings of 200 and 25, cells of 100 by 80 and offset 3, a tap at
                // (350, 400) gives column 3 and row 175 / 80 = 2, so cell 17 and days[14].
                val y = ((event.y - (topPadding + bottomPadding))
                        / mCellheight).toInt()
                // If user click on empty space.
                if (y * 7 + x < firstDayOffset || y * 7 + x - firstDayOffset >= days.size) {
                } else {
                    // Clears every model's selectedDay flag; the new selection is kept only in
                    // MainActivity.selectedDate.
                    val dayIterator = days.iterator()

                    while (dayIterator.hasNext()) {
                        val next: DayViewModel = dayIterator.next() as DayViewModel
                        next.selectedDay = false
                    }

                    // month and year are the values given to showMonth, so the date belongs to the
                    // page on display.
                    MainActivity.selectedDate = CalendarDate(
                        year,
                        month,
                        (days[y * 7 + x - firstDayOffset] as DayViewModel).mDay
                    )

                    // The EventBus message is posted only while the event list is visible.
                    if ((mContext as MainActivity).eventRecyclerView!!.visibility == View.VISIBLE) {
                        EventBus.getDefault().post(
                            MessageModelEvent(
                                CalendarDate(
                                    year, month, (days[y * 7 + x - firstDayOffset] as DayViewModel).mDay
                                )
                            )
                        )
                    }

                    if ((mContext as MainActivity).weekViewContainer!!.visibility == View.VISIBLE) {

                        val weekViewDate = Calendar.getInstance()

                        weekViewDate.set(Calendar.DAY_OF_MONTH, MainActivity.selectedDate.day)
                        // Calendar months count from 0, while selectedDate uses 1 to 12, hence the
                        // minus one.
                        weekViewDate.set(Calendar.MONTH, MainActivity.selectedDate.month - 1)
                        weekViewDate.set(Calendar.YEAR, MainActivity.selectedDate.year)

                        (mContext as MainActivity).weekView!!.goToDate(weekViewDate)
                    }

                    // Redraws so that onDraw picks up the new selectedDate.
                    invalidate()
                }
            }
            return super.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    /**
     * Fills the page: the month's days, its month (1-12) and year, and the blank cells before day 1.
     */
    fun showMonth(days: ArrayList<Any>, month: Int, year: Int, firstDayOffset: Int) {
        this.days = days
        this.month = month
        this.year = year
        this.firstDayOffset = firstDayOffset
        // requestLayout is needed because a different day count or offset can change the row count
        // and so the measured height.
        requestLayout()
        invalidate()
    }

    init {
        if (attrs != null) {
            // Attributes are read by their position in ThemeAttrIds.secondaryAttrIds, so each
            // index must match that array's order; without attrs every size and colour stays 0.
            val mArray: TypedArray =
                getContext().theme.obtainStyledAttributes(attrs, ThemeAttrIds.secondaryAttrIds, 0, 0)
            try {
                // The defaults given to getDimensionPixelSize are raw pixels, not dp.
                topPadding = mArray.getDimensionPixelSize(3, 200) // TopNumber of Pixels before start any header.
                headerTextSize = mArray.getDimensionPixelSize(
                    5,
                    12
                )
                dayTextSize = mArray.getDimensionPixelSize(
                    2,
                    14
                )

                eventTextSize = mArray.getDimensionPixelSize(
                    6,
                    15
                )

                headerTextColor = mArray.getColor(
                    4,
                    Color.GRAY
                )
                dayTextColor = mArray.getColor(
                    1,
                    Color.GRAY
                )
                bottomPadding = mArray.getDimensionPixelSize(
                    0,
                    25
                )
                borderColor = mArray.getColor(
                    7, Color.GRAY
                )
                borderWidth =
                    mArray.getDimensionPixelSize(
                        8,
                        2
                    )
            } finally {
                // Recycling in finally releases the TypedArray even if a read throws.
                mArray.recycle()
            }
        }
    }
}
