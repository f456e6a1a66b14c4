/*
 * Builds the home-screen widget's views for one widget id. It first picks from the month's events
 * those whose start falls on today's date, sorted by start time, and saves them in preferences. It
 * then sets the date header, points the event list at MyWidgetService, adds the empty view and the
 * click template, and pushes the views. Because the saved list is written before the final
 * data-changed call, the list rows reload from the fresh list.
 */
package com.selneza.calender

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.selneza.calender.activity.EventInfoActivity
import com.selneza.calender.utils.PrefClass
import com.selneza.calender.widget.MyWidgetService
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Fills the home-screen widget: today's date and the list of today's events, which it keeps as
 * "WIDGET_TODAY_EVENT_LIST" for MyWidgetService and WidgetEventsFactory.
 */
object WidgetUpdater {

    @JvmStatic
    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val today = CalendarDate()
        // An event counts as today's only when the CalendarDate built from its start equals
        // today's, so an event that began yesterday and runs into today is left out.
        val todayEvents = EventRepository.getMonthEvents(context)
            .filter { CalendarDate(it.startPointTime) == today }
            .sortedBy { it.startPointTime }
        // Saved before the views are pushed, so the reload triggered at the end reads this list
        // and not the previous one.
        PrefClass.setWidgetTodayEventList(context, todayEvents)

        val views = RemoteViews(context.packageName, R.layout.calendar_widget)
        views.setTextViewText(R.id.tvWidgetDate, SimpleDateFormat("EEEE, dd MMM").format(Date()))
        views.setRemoteAdapter(R.id.lvWidgetEvents, Intent(context, MyWidgetService::class.java))
        // tvWidgetEmpty is shown in place of the list whenever the list has no rows.
        views.setEmptyView(R.id.lvWidgetEvents, R.id.tvWidgetEmpty)
        // The rows fill in the event extras (WidgetEventsFactory) on this template.
        views.setPendingIntentTemplate(
            R.id.lvWidgetEvents,
            PendingIntent.getActivity(
                context, 0, Intent(context, EventInfoActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        )
        appWidgetManager.updateAppWidget(appWidgetId, views)
        // updateAppWidget alone does not make a remote list fetch its rows again; this call asks
        // the list's factory to reload them.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lvWidgetEvents)
    }
}
