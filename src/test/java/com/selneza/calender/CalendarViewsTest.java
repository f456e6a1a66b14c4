/*
 * Drives MainActivity under Robolectric against an in-process calendar provider seeded with
 * events, then checks what the week, day, year and month views draw and how they answer taps,
 * drags, pinches and dialogs. setUp pins the default zone to UTC, registers the provider, grants
 * the calendar permissions and seeds a timed event today and an all-day event tomorrow; tearDown
 * puts the zone back. Each test calls launch(), switches views by clicking view ids, then lays out
 * and draws a view onto a bitmap so its drawing state can be read. MainActivity.selectedDate is
 * static state shared with the app, so setUp resets it to today before every test.
 */
package com.selneza.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.providers.calendar.CalendarStoreProvider;
import com.selneza.calender.activity.AddEventActivity;
import com.selneza.calender.activity.EventInfoActivity;
import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.customview.CustomYearView;
import com.selneza.calender.customview.MonthViewCalendar;
import com.selneza.calender.customview.MonthViewTopCalendar;
import com.selneza.calender.model.DayViewModel;
import com.selneza.calender.model.EventDetailModel;
import com.selneza.calender.model.MonthlyModel;
import com.selneza.calender.weekview.CalendarWeekView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** The week, day, year and month views, the month and year pickers and the change-view dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CalendarViewsTest {
    /**
     * Millisecond units for building event times: DAY is 24 × 3,600,000 = 86,400,000.
     */
    private static final long HOUR = 3_600_000L;
    private static final long DAY = 24 * HOUR;
    /**
     * Every seeded event carries this colour, so a test can check that the store's colour reaches
     * the drawn event.
     */
    private static final int COLOR = 0xFF33B679;

    private Application app;
    private TimeZone savedZone;
    /**
     * Midnight of today in UTC, in milliseconds; every seeded time is an offset from it.
     */
    private long todayStart;

    @Before
    public void setUp() {
        // The zone is saved and forced to UTC so that todayStart + 10 hours is 10:00 in the zone
        // the views use; without tearDown restoring it, later tests in the same JVM would also run
        // in UTC.
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        app = RuntimeEnvironment.getApplication();
        // Registers the provider under the calendar authority, so the app's CalendarContract
        // queries and the inserts below reach the same store.
        Robolectric.setupContentProvider(CalendarStoreProvider.class, CalendarContract.AUTHORITY);
        // The grants must come before launch(), so the activity finds the permissions already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.POST_NOTIFICATIONS);
        todayStart = new CalendarDate().atStartOfDay(null).millis;
        // selectedDate is static and outlives a test, so it is reset here so that each test starts
        // on today.
        MainActivity.selectedDate = new CalendarDate();
        long calendar = StandInStore.calendar(app, "me@mail.com");
        // Standup runs 10:00–11:00 today and Trip covers all of tomorrow; the view tests below
        // rely on these two placements.
        event(calendar, "Standup", todayStart + 10 * HOUR, todayStart + 11 * HOUR, false);
        event(calendar, "Trip", todayStart + DAY, todayStart + 2 * DAY, true);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    // --- week, day and year views, the pickers, the change-view dialog ---------------------------

    @Test
    public void weekViewDrawsTheStoreEventsInTheirDayColumnsAndHours() {
        MainActivity main = launch();
        click(main, R.id.linWeek);

        CalendarWeekView week = main.weekView;
        assertEquals(View.VISIBLE, main.weekViewContainer.getVisibility());
        // The week mode shows seven day columns.
        assertEquals(7, week.numberOfVisibleDays);
        draw(week);

        EventDrawInfo standup = drawn(week, "Standup");
        assertEquals(0, standup.columnIndex);
        assertEquals(COLOR, standup.event.color);
        // The y where hour 0 begins: header, three time-text heights, half the header offset and
        // the bottom padding; a 10:00 event must start 10 hour heights below it, within 2 px.
        float gridTop = week.headerHeight + week.timeTextHeight * 3 + week.headerOffset / 2f + week.bottomPadding;
        assertEquals(gridTop + 10 * week.hourHeight, standup.bounds.top, 2f);
        assertEquals(gridTop + 11 * week.hourHeight, standup.bounds.bottom, 2f);
        // The all-day event sits in the header band of tomorrow's column.
        EventDrawInfo trip = drawn(week, "Trip");
        // The all-day event sits in column 1 (tomorrow) and ends at or above the grid top, so it
        // is drawn in the header band rather than among the hours.
        assertEquals(1, trip.columnIndex);
        assertTrue(trip.bounds.bottom <= gridTop);
    }

    @Test
    public void dayViewShowsOneDayAndDraggingMovesByWholeDays() {
        MainActivity main = launch();
        click(main, R.id.linDay);

        CalendarWeekView day = main.weekView;
        // The day mode shows one column, so tomorrow's Trip is not drawn yet.
        assertEquals(1, day.numberOfVisibleDays);
        draw(day);
        assertNotNull(drawn(day, "Standup"));
        assertNull(drawn(day, "Trip"));

        // A drag to the left over more than half a day settles on the next day.
        swipe(day, 600, 400, 600 - day.dayWidth * 0.7f, 400);
        draw(day);
        assertEquals(-(day.dayWidth + day.columnGap), day.scrollOffset.x, 1f);
        assertNull(drawn(day, "Standup"));
        assertNotNull(drawn(day, "Trip"));

        // Scrolling up moves through the hours; a pinch makes the hours taller.
        swipe(day, 400, 900, 400, 500);
        assertTrue(day.scrollOffset.y < 0);
        int hourHeight = day.hourHeight;
        // newHourHeight is only a request; the next draw applies it to hourHeight.
        day.newHourHeight = hourHeight * 2;
        draw(day);
        assertEquals(hourHeight * 2, day.hourHeight);
    }

    @Test
    public void pinchingScalesTheHoursByTheSpreadOfTheFingers() {
        MainActivity main = launch();
        click(main, R.id.linDay);
        CalendarWeekView day = main.weekView;
        draw(day);
        int hourHeight = day.hourHeight;

        // Two fingers 440 px apart: the pinch starts as they reach 520 px, then they spread to 680 px.
        long down = SystemClock.uptimeMillis();
        day.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_DOWN, 140));
        day.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 140, 580));
        // Five moves with spreads 520, 560, 600, 640, 680, centred on x 360; each is drawn so that
        // the requested height takes effect.
        for (int spread = 520; spread <= 680; spread += 40) {
            day.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_MOVE, 360 - spread / 2f, 360 + spread / 2f));
            draw(day);
        }
        // The hours grow by the spread ratio since the pinch began, 680 / 520 ≈ 1.31: an hour of
        // 100 px becomes about 131 px, within 3 px.
        assertEquals(hourHeight * 680 / 520f, day.hourHeight, 3f);
    }

    @Test
    public void goToDateShowsThatDayFirstAndTheTitleArrowTogglesTheAppBar() {
        MainActivity main = launch();
        click(main, R.id.linWeek);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTimeInMillis(todayStart + DAY);

        // Outside the month and year views the title arrow expands or collapses the app bar.
        boolean expanded = main.appBarExpanded;
        // Outside the month and year views this id toggles the app bar rather than opening a
        // picker.
        click(main, R.id.backsupport);
        assertEquals(!expanded, main.appBarExpanded);

        // With tomorrow as the first column, Trip moves to column 0 and today's Standup falls off
        // the left edge.
        main.weekView.goToDate(tomorrow);
        draw(main.weekView);

        assertEquals(0, drawn(main.weekView, "Trip").columnIndex);
        assertNull(drawn(main.weekView, "Standup"));
    }

    @Test
    public void tappingAWeekViewEventOpensItsDetails() {
        MainActivity main = launch();
        click(main, R.id.linWeek);
        draw(main.weekView);
        EventDrawInfo standup = drawn(main.weekView, "Standup");

        tap(main.weekView, standup.bounds.centerX(), standup.bounds.centerY());

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EventInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Standup", ((EventDetailModel) next.getSerializableExtra("Event")).eventName);
    }

    @Test
    public void tappingAHolidayInTheWeekViewOpensNothing() {
        // A saved holiday-country list is written with commit() so it is on disk before launch
        // reads it.
        app.getSharedPreferences("MyCountryPref", 0).edit()
                .putString("pref_saved_holiday_list", "[{\"strISOCode\":\"US\"}]").commit();
        MainActivity main = launch();
        click(main, R.id.linWeek);
        Calendar christmas = Calendar.getInstance();
        // Only the date is set; the time of day stays at the current time, which goToDate is
        // expected to ignore.
        christmas.set(new CalendarDate().getYear(), Calendar.DECEMBER, 25);
        main.weekView.goToDate(christmas);
        draw(main.weekView);
        EventDrawInfo holiday = drawn(main.weekView, "Christmas Day");

        // The holiday is neither in the store nor among the cached events.
        tap(main.weekView, holiday.bounds.centerX(), holiday.bounds.centerY());

        // No activity is started and the week view stays up, since the tapped event matches
        // nothing the app can open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, main.weekViewContainer.getVisibility());
    }

    @Test
    public void yearViewPagesByYearAndATappedMonthOpensInTheMonthView() {
        MainActivity main = launch();
        int year = new CalendarDate().getYear();
        CalendarDate march = new CalendarDate(year + 1, 3, 1);
        // The month pager already shows next March, so only the tap names it.
        main.monthViewPager.setCurrentItem(main.calendarView.getPositionForDate(march), false);
        click(main, R.id.linYear);

        assertEquals(View.VISIBLE, main.yearViewPager.getVisibility());
        // The year pager's index is the year minus 2000, so page 0 is the year 2000.
        assertEquals(year - 2000, main.yearViewPager.getCurrentItem());
        assertEquals(String.valueOf(year), main.monthNameView.getText().toString());

        // After paging one year ahead, the title is expected to follow once the page change has
        // been idled through.
        main.yearViewPager.setCurrentItem(year - 2000 + 1, false);
        idle(100);
        assertEquals(String.valueOf(year + 1), main.monthNameView.getText().toString());

        CustomYearView page = yearPage(main, year + 1);
        assertNotNull(page);
        // A page is laid out at 720 × 1000 so that the tap coordinates below fall on known blocks.
        layout(page, 720, 1000);
        // March is the third block of the first row.
        tap(page, 30 + (690 / 3f) * 2.5f, 30 + (970 / 4f) * 0.5f);

        assertEquals(View.VISIBLE, main.monthViewPager.getVisibility());
        assertEquals(main.calendarView.getPositionForDate(march), main.monthViewPager.getCurrentItem());
        // The title names the month in full and then the year.
        assertEquals(march.format("MMMM") + " " + (year + 1), main.monthNameView.getText().toString());
        // The change-view dialog then stands on the month view of that month.
        click(main, R.id.ivChangeView);
        // Pressing OK without picking another view keeps the month view on the tapped month.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        idle(300);
        assertEquals(View.VISIBLE, main.monthViewPager.getVisibility());
        assertEquals(main.calendarView.getPositionForDate(march), main.monthViewPager.getCurrentItem());
    }

    // The month title shows on one line in full, and the year view's day numbers keep a gap.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void monthTitleAndYearDayNumbersStayReadable() {
        MainActivity main = launch();
        int year = new CalendarDate().getYear();
        main.monthViewPager.setCurrentItem(main.calendarView.getPositionForDate(new CalendarDate(year + 1, 9, 1)), false);
        idle(100);
        // Laying out the whole decor view gives the title a real width to wrap against.
        layout(main.getWindow().getDecorView(), 720, 1280);
        TextView title = main.monthNameView;
        assertEquals(1, title.getLineCount());
        // The title's full text must fit its width on one line.
        assertTrue(title.getPaint().measureText(title.getText().toString()) <= title.getWidth());

        click(main, R.id.linYear);
        CustomYearView page = yearPage(main, year);
        layout(page, 720, 1000);
        // Three month blocks across, each less a 30 px gap, then seven days: ((720 − 30) / 3 − 30)
        // / 7 ≈ 28.6 px per day.
        float dayWidth = ((page.getWidth() - 30) / 3f - 30) / 7f;
        // A two-digit day plus a space must fit that width, so neighbouring numbers never touch.
        assertTrue(page.dayNumberPaint.measureText("28") + page.dayNumberPaint.measureText(" ") <= dayWidth);
    }

    @Test
    public void monthPickerWheelsDecideTheMonthShown() {
        MainActivity main = launch();
        click(main, R.id.linMonth);
        // In the month view this id opens the month and year picker instead of toggling the app
        // bar.
        click(main, R.id.backsupport);

        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker month = dialog.findViewById(R.id.numberPickerMonth);
        NumberPicker year = dialog.findViewById(R.id.numberPickerYear);
        int nextYear = new CalendarDate().getYear() + 1;
        // turn() calls the change listener by hand because setValue alone does not notify it.
        turn(month, 5);
        turn(year, nextYear);
        dialog.findViewById(R.id.btnOk).performClick();
        idle(300);

        // The pager lands on May of the picked year.
        assertEquals(main.calendarView.getPositionForDate(new CalendarDate(nextYear, 5, 1)), main.monthViewPager.getCurrentItem());
        // Back to the month view through the week view: the title names the picked year.
        click(main, R.id.linWeek);
        click(main, R.id.linMonth);
        assertEquals(new CalendarDate(nextYear, 5, 1).format("MMMM") + " " + nextYear, main.monthNameView.getText().toString());
    }

    @Test
    public void yearPickerGridShowsThePickedYear() {
        MainActivity main = launch();
        click(main, R.id.linYear);
        click(main, R.id.backsupport);

        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView years = dialog.findViewById(R.id.rvYearList);
        // The list is laid out 4000 px tall so that row 10 has a bound view holder; an unbound row
        // would give null.
        layout(years, 720, 4000);
        // The grid lists 2000 to 2031: row 10 is 2010.
        years.findViewHolderForAdapterPosition(10).itemView.performClick();
        dialog.findViewById(R.id.btnOk).performClick();
        idle(300);

        // Index 10 is 2010 under the year-minus-2000 page rule.
        assertEquals(10, main.yearViewPager.getCurrentItem());
    }

    @Test
    public void changeViewDialogSwitchesTheView() {
        MainActivity main = launch();
        click(main, R.id.ivChangeView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.relWeek).performClick();
        dialog.findViewById(R.id.btnOk).performClick();
        idle(300);
        assertEquals(View.VISIBLE, main.weekViewContainer.getVisibility());
        // The dialog's week choice gives the seven-column mode.
        assertEquals(7, main.weekView.numberOfVisibleDays);

        click(main, R.id.ivChangeView);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.relYear).performClick();
        dialog.findViewById(R.id.btnOk).performClick();
        idle(300);
        assertEquals(View.VISIBLE, main.yearViewPager.getVisibility());
        // Picking the year view hides the week container.
        assertEquals(View.GONE, main.weekViewContainer.getVisibility());
    }

    // --- rules the week view rests on ------------------------------------------------------------

    @Test
    public void overlappingEventsShareTheirDayColumnSideBySide() {
        // Review, from a second calendar, runs 10:30–12:00 and so overlaps Standup's 10:00–11:00.
        event(StandInStore.calendar(app, "you@mail.com"), "Review", todayStart + 10 * HOUR + HOUR / 2, todayStart + 12 * HOUR, false);
        MainActivity main = launch();
        click(main, R.id.linDay);
        draw(main.weekView);

        EventDrawInfo standup = drawn(main.weekView, "Standup");
        EventDrawInfo review = drawn(main.weekView, "Review");
        // Two overlapping events split the column: each gets half the day width, and Standup's
        // right edge meets Review's left.
        assertEquals(main.weekView.dayWidth / 2, standup.bounds.width(), 3f);
        assertEquals(standup.bounds.right, review.bounds.left, 3f);
    }

    @Test
    public void zoomAndScrollStayWithinTheDay() {
        MainActivity main = launch();
        click(main, R.id.linDay);
        CalendarWeekView day = main.weekView;
        draw(day);
        // The xhdpi qualifier gives a density of 2, so one dp is 2 px.
        float density = day.getResources().getDisplayMetrics().density;

        day.newHourHeight = 10_000;
        draw(day);
        // A huge request is clamped to 250 dp, 500 px at this density.
        assertEquals((int) (250 * density), day.hourHeight);

        day.newHourHeight = 1;
        draw(day);
        // The 24 hours never get shorter than the view.
        assertTrue(day.hourHeight * 24 + day.headerHeight >= 1200 - day.timeTextHeight * 3 - day.bottomPadding - 24);

        // At 60 dp (120 px) an hour, the day is 2880 px tall; three 1000 px upward swipes try to
        // scroll past its end.
        day.newHourHeight = (int) (60 * density);
        draw(day);
        swipe(day, 400, 1100, 400, 100);
        swipe(day, 400, 1100, 400, 100);
        swipe(day, 400, 1100, 400, 100);
        draw(day);
        // The lowest allowed offset is the view height minus the full content height, so the
        // scroll must stop exactly there.
        float bottom = 1200 - (day.headerOffset / 2f + day.hourHeight * 24 + day.headerHeight + day.timeTextHeight * 3 + day.bottomPadding);
        assertEquals(bottom, day.scrollOffset.y, 1f);
    }

    // --- month view ------------------------------------------------------------------------------

    @Test
    public void monthPageCarriesEachDaysEventsAndAnEmptyDayOpensAddEvent() {
        MainActivity main = launch();
        click(main, R.id.linMonth);
        MonthViewCalendar grid = monthGrid(main);
        assertNotNull(grid);
        // A month page always holds 6 rows of 7 cells.
        assertEquals(42, grid.dayModels.size());
        DayViewModel today = cell(grid, new CalendarDate());
        // Today's cell carries the Standup event loaded from the store.
        assertEquals("Standup", today.getEventInfo().eventName);

        layout(grid, 700, 1200);
        // Three days ahead has no seeded event, so a tap there opens the add-event screen rather
        // than details.
        CalendarDate empty = new CalendarDate().plusDays(3);
        int index = grid.dayModels.indexOf(cell(grid, empty));
        // Cell index to centre point: the column is index % 7 and the row is index / 7, the rows
        // starting below the header.
        float x = (index % 7) * grid.cellWidth + grid.cellWidth / 2;
        float y = grid.headerHeight + (index / 7) * grid.cellHeight + grid.cellHeight / 2;
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        touch(grid, MotionEvent.ACTION_UP, x, y);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AddEventActivity.class.getName(), next.getComponent().getClassName());
        Calendar start = Calendar.getInstance();
        // START_DAY_FROM holds the tapped day's start in milliseconds.
        start.setTimeInMillis(next.getLongExtra("START_DAY_FROM", 0));
        assertEquals(empty.getDayOfMonth(), start.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void aTapInTheGridsLeftoverEdgeTakesTheLastColumn() {
        MainActivity main = launch();
        click(main, R.id.linMonth);
        MonthViewCalendar grid = monthGrid(main);
        // 720 px give 102 px columns, which leave 6 px right of the seventh.
        layout(grid, 720, 1200);
        // Row 5 is the last of the six rows, so the expected cell is index 41, the bottom-right
        // one.
        float y = grid.headerHeight + 5 * grid.cellHeight + grid.cellHeight / 2;
        touch(grid, MotionEvent.ACTION_DOWN, 717, y);
        touch(grid, MotionEvent.ACTION_UP, 717, y);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AddEventActivity.class.getName(), next.getComponent().getClassName());
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(next.getLongExtra("START_DAY_FROM", 0));
        assertEquals(grid.dayModels.get(41).getMDay(), start.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void tappingADayInTheTopStripSelectsIt() {
        MainActivity main = launch();
        click(main, R.id.linWeek);
        MonthViewTopCalendar strip = topStrip(main);
        assertNotNull(strip);
        ViewPager2 pager = main.findViewById(R.id.viewpager);
        // The strip pager's adapter exposes its month list; the current item gives the month
        // shown.
        MonthlyModel month = ((MonthPagerAdapter) pager.getAdapter()).getMonths().get(pager.getCurrentItem());
        layout(strip, 700, 600);
        // The 15th sits after the month's leading blank cells.
        int cell = month.isFirstday() + 14;
        float x = (cell % 7) * strip.getMCellwidth() + strip.getMCellwidth() / 2;
        // The first row starts below both the top and the bottom padding.
        float y = strip.getTopPadding() + strip.getBottomPadding() + (cell / 7) * strip.getMCellheight() + strip.getMCellheight() / 2;
        touch(strip, MotionEvent.ACTION_DOWN, x, y);
        touch(strip, MotionEvent.ACTION_UP, x, y);

        assertEquals(15, MainActivity.selectedDate.getDayOfMonth());
        assertEquals(month.getValMonth(), MainActivity.selectedDate.getMonth());
        assertEquals(month.getValYear(), MainActivity.selectedDate.getYear());
        // The week view moves to the picked day.
        draw(main.weekView);
        // Whole days from today to the 15th; a 15th before today gives a negative count and a
        // positive offset.
        long days = (new CalendarDate(month.getValYear(), month.getValMonth(), 15).atStartOfDay(null).millis - todayStart) / DAY;
        // Each day moved shifts the view by a column plus its gap: 5 days ahead gives x = −5 ×
        // (dayWidth + columnGap).
        assertEquals(-days * (main.weekView.dayWidth + main.weekView.columnGap), main.weekView.scrollOffset.x, 2f);
    }

    @Test
    public void monthPagesChangeTheTitleAndHoldingADayOpensItsAgenda() {
        // The 15th of this month gets two events, so its agenda has rows to scroll to.
        CalendarDate held = new CalendarDate(new CalendarDate().getYear(), new CalendarDate().getMonth(), 15);
        long heldStart = held.atStartOfDay(null).millis;
        long calendar = StandInStore.calendar(app, "you@mail.com");
        event(calendar, "Lunch", heldStart + 12 * HOUR, heldStart + 13 * HOUR, false);
        event(calendar, "Gym", heldStart + 18 * HOUR, heldStart + 19 * HOUR, false);
        MainActivity main = launch();
        click(main, R.id.linMonth);
        // One page a month: the last one falls six years ahead.
        List<MonthlyModel> months = ((MonthFragmentPagerAdapter) main.monthViewPager.getAdapter()).months;
        // The month pager's pages run until six years after the current year.
        assertEquals(new CalendarDate().getYear() + 6, months.get(months.size() - 1).getValYear());
        int current = main.monthViewPager.getCurrentItem();
        main.monthViewPager.setCurrentItem(current + 1, false);
        idle(100);
        CalendarDate next = new CalendarDate().plusMonths(1);
        // Only the month name is checked, as the title continues with the year.
        assertTrue(main.monthNameView.getText().toString().startsWith(next.format("MMMM")));
        main.monthViewPager.setCurrentItem(current, false);
        idle(300);

        MonthViewCalendar grid = monthGrid(main);
        layout(grid, 700, 1200);
        int index = grid.dayModels.indexOf(cell(grid, held));
        float x = (index % 7) * grid.cellWidth + grid.cellWidth / 2;
        float y = grid.headerHeight + (index / 7) * grid.cellHeight + grid.cellHeight / 2;
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        // hold() waits in real time before the move, so the grid sees the press as long enough to
        // count as held.
        hold(100);
        touch(grid, MotionEvent.ACTION_MOVE, x, y);
        // The idle lets the switch to the agenda run.
        idle(500);

        assertEquals(View.VISIBLE, main.agendaMainLayout.getVisibility());
        assertEquals(View.GONE, main.monthViewPager.getVisibility());
        assertEquals(held, MainActivity.selectedDate);
        // The agenda opens at the day's first row, its two events below it.
        layout(main.eventRecyclerView, 720, 1200);
        int first = 0;
        while (!held.equals(main.eventList.get(first).strLocalDate)) first++;
        assertEquals(first, ((LinearLayoutManager) main.eventRecyclerView.getLayoutManager()).findFirstVisibleItemPosition());
    }

    // --- helpers ---------------------------------------------------------------------------------

    private void event(long calendarId, String title, long start, long end, boolean allDay) {
        // StandInStore.event gives the base values; the all-day flag, colour and not-deleted mark
        // are added here before the insert.
        ContentValues values = StandInStore.event(calendarId, title, start, end);
        values.put(CalendarContract.Events.ALL_DAY, allDay ? 1 : 0);
        values.put(CalendarContract.Events.EVENT_COLOR, COLOR);
        values.put(CalendarContract.Events.DELETED, 0);
        StandInStore.insert(app, values);
    }

    private MainActivity launch() {
        // setup() takes the activity through create, start, resume and becoming visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Polls up to 100 times in 50 ms steps, 5 s of looper time, because the pager adapter only
        // appears once the events have loaded.
        for (int i = 0; i < 100 && main.monthViewPager.getAdapter() == null; i++) idle(50);
        idle(300);
        // The message is shown only when loading never produced the adapter.
        assertNotNull("the events were loaded into the pagers", main.monthViewPager.getAdapter());
        return main;
    }

    private void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Work posted by the click, such as view switches and dialogs, runs during this idle.
        idle(300);
    }

    private static void idle(long millis) {
        // Runs in 50 ms steps, rounding up: idle(100) is 2 steps, idle(30) is 1 and idle(0) none.
        for (long t = 0; t < millis; t += 50) {
            try {
                // A short real sleep per step gives work on other threads wall-clock time before
                // the main looper's clock is advanced.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of losing it.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The grid times a press with the wall clock. */
    private static void hold(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // After the real wait, the looper's clock is advanced by the same amount so that its
        // queued work catches up.
        idle(millis);
    }

    private static void layout(View view, int width, int height) {
        // Exact measure specs force the given size whatever the view's layout parameters ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        // Drawing onto a bitmap runs onDraw, which fills in state such as the drawn events and the
        // applied hour height.
        view.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
    }

    private static void draw(CalendarWeekView week) {
        // Every week-view test uses 720 × 1200; the height checks against 1200 assume it.
        layout(week, 720, 1200);
    }

    private static EventDrawInfo drawn(CalendarWeekView week, String title) {
        // Returns the first event drawn with that title in the last frame, or null when it was not
        // drawn.
        for (EventDrawInfo info : week.eventDrawInfos) {
            if (title.equals(info.event.title)) return info;
        }
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event whose down and event times are both now; it is recycled once the
        // view has handled it.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // Down and up are 50 ms apart, and the 400 ms after the up lets the posted tap handling
        // run.
        idle(50);
        touch(view, MotionEvent.ACTION_UP, x, y);
        idle(400);
    }

    private static void swipe(View view, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // Ten moves, 40 ms of looper time apart, step by straight-line interpolation so that step
        // 10 lands exactly on the target.
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            float x = fromX + (toX - fromX) * step / 10f;
            float y = fromY + (toY - fromY) * step / 10f;
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The 400 ms pause separates the release from the last move, and the final idle lets any
        // settling scroll finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        idle(300);
    }

    /** One touch event with a finger at each x, on one line. */
    private static MotionEvent fingers(long down, int action, float... xs) {
        // Pointer ids are 0 to n − 1 in argument order, all fingers at y 600.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 600;
        }
        // The remaining arguments are meta state and buttons 0, precision 1, device 0, no edge
        // flags, a touchscreen source and no flags.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    private static void turn(NumberPicker picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        // NumberPicker.setValue does not notify the listener, so the shadow's listener is called
        // with the old and new values as a turn would.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    private static CustomYearView yearPage(MainActivity main, int year) {
        // Only pages the pager has created are children, so a year whose page is not built gives
        // null.
        for (int i = 0; i < main.yearViewPager.getChildCount(); i++) {
            View page = main.yearViewPager.getChildAt(i);
            CustomYearView view = page.findViewById(R.id.yearView);
            if (view != null && view.year == year) return view;
        }
        return null;
    }

    private static MonthViewCalendar monthGrid(MainActivity main) {
        for (int i = 0; i < main.monthViewPager.getChildCount(); i++) {
            // Neighbouring month pages may also hold today's date among their 42 cells; the page
            // wanted is the one whose today cell reports getSetIsEnable() true.
            MonthViewCalendar grid = main.monthViewPager.getChildAt(i).findViewById(R.id.monthViewCalendar);
            if (grid != null && grid.dayModels != null && cell(grid, new CalendarDate()) != null
                    && cell(grid, new CalendarDate()).getSetIsEnable()) return grid;
        }
        return null;
    }

    private static DayViewModel cell(MonthViewCalendar grid, CalendarDate date) {
        for (DayViewModel day : grid.dayModels) {
            // Matches on day, month and year together, since a page can show the same day number
            // from two months; null when the date is not on the page.
            if (day.getMDay() == date.getDayOfMonth() && day.getMMonth() == date.getMonth() && day.getMYear() == date.getYear()) {
                return day;
            }
        }
        return null;
    }

    private static MonthViewTopCalendar topStrip(MainActivity main) {
        ViewPager2 pager = main.findViewById(R.id.viewpager);
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // Laying out the pager binds the current page, so its view holder can be found; otherwise
        // the result is null.
        layout(pager, 700, 600);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(pager.getCurrentItem());
        return holder == null ? null : holder.itemView.findViewById(R.id.monthViewTop);
    }
}
