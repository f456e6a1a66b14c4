/*
 * Supplies a collection widget with one row per event for today. onDataSetChanged reloads the list
 * from a JSON string in shared preferences, parsed with Gson, and getCount and getViewAt read that
 * list. Each row shows the event name, its colors, and either start and end times or an all-day
 * label, plus a fill-in intent that carries the event to the activity. Positions serve as ids,
 * there is one view type, and the host's default loading view is used.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import androidx.core.graphics.ColorUtils;
import com.google.gson.Gson;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.model.EventDetailModel;
import com.selneza.calender.utils.EventListType;
import com.selneza.calender.widget.MyWidgetService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class WidgetEventsFactory implements RemoteViewsService.RemoteViewsFactory {

    public final MyWidgetService service;
    public final Context context;
    /**
     * Starts as the list passed to the constructor; onDataSetChanged replaces the whole list
     * rather than changing it in place.
     */
    public ArrayList events;

    public WidgetEventsFactory(MyWidgetService myWidgetService, Context appContext, ArrayList todayEvents) {
        this.service = myWidgetService;
        this.context = appContext;
        this.events = todayEvents;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final int getCount() {
        return this.events.size();
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final RemoteViews getLoadingView() {
        // Returning null makes the widget host show its default loading view.
        return null;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final int getViewTypeCount() {
        return 1;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final boolean hasStableIds() {
        return true;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final void onCreate() {
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final void onDataSetChanged() {
        try {
            // Resetting first means any later exception leaves an empty list instead of stale
            // rows.
            this.events = new ArrayList();
            Context applicationContext = this.service.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            ArrayList list = new ArrayList();
            try {
                // A missing key gives a null string, which Gson parses to null; checkNotNull then
                // throws, and the empty catch keeps list empty. Malformed JSON ends the same way,
                // so any read failure shows an empty widget.
                Object fromJson = new Gson().fromJson(applicationContext.getSharedPreferences("MyCountryPref", Context.MODE_PRIVATE).getString("WIDGET_TODAY_EVENT_LIST", null), new EventListType().getType());
                Intrinsics.checkNotNull(fromJson);
                list = (ArrayList) fromJson;
            } catch (Exception e) {
            }
            this.events = list;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final void onDestroy() {
        // Empties the current list when the host destroys the factory.
        this.events.clear();
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final RemoteViews getViewAt(int i) {
        // A new RemoteViews is built for each row; if anything below throws, the partly filled
        // view is still returned.
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.list_event_widget);
        try {
            EventDetailModel eventDetailModel = (EventDetailModel) this.events.get(i);
            long startTime = eventDetailModel.startPointTime;
            long endTime = eventDetailModel.stopPointTime;
            // Twelve-hour format with an English AM/PM marker in the default time zone, so 14:05
            // becomes 02:05 PM.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            String startText = simpleDateFormat.format(new Date(startTime));
            String endText = simpleDateFormat.format(new Date(endTime));
            // A blank name falls back to the localized no-title string.
            if (!DateTimeUtils.isBlank(eventDetailModel.eventName)) {
                remoteViews.setTextViewText(R.id.tvEventName, eventDetailModel.eventName);
            } else {
                remoteViews.setTextViewText(R.id.tvEventName, this.context.getResources().getString(R.string.msg_title_no_title));
            }
            int color = eventDetailModel.eventColor;
            // Alpha 25 out of 255 gives a tint of the event color that is about 10% opaque, while
            // txtViewColor gets the full color.
            remoteViews.setInt(R.id.linEventMain, "setBackgroundColor", ColorUtils.setAlphaComponent(color, 25));
            remoteViews.setInt(R.id.txtViewColor, "setBackgroundColor", color);
            // All-day events show only the label and hide both the end time and txtView.
            if (eventDetailModel.isSetAllday) {
                remoteViews.setTextViewText(R.id.txtTimeStart, this.context.getString(R.string.msg_all_day));
                remoteViews.setViewVisibility(R.id.txtTimeStart, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.txtTimeEnd, View.GONE);
                remoteViews.setViewVisibility(R.id.txtView, View.GONE);
            } else {
                remoteViews.setTextViewText(R.id.txtTimeStart, startText);
                remoteViews.setTextViewText(R.id.txtTimeEnd, endText);
                remoteViews.setViewVisibility(R.id.txtTimeStart, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.txtTimeEnd, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.txtView, View.VISIBLE);
            }
            Intent intent = new Intent(this.context, MainActivity.class);
            intent.putExtra("Event", eventDetailModel);
            // The times are passed as the formatted strings shown in the row, not as milliseconds.
            intent.putExtra("startPointTime", startText);
            intent.putExtra("stopPointTime", endText);
            intent.putExtra("fromCDO", true);
            // Needed to start an activity from outside one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The fill-in intent is merged with the collection's template, so each row opens
            // the template's EventInfoActivity with its own event.
            remoteViews.setOnClickFillInIntent(R.id.linMainEvent, intent);
        } catch (Exception e) {
        }
        return remoteViews;
    }
}
