/*
 * Supplies list content for the widget by loading an event list saved as JSON under
 * WIDGET_TODAY_EVENT_LIST in the private MyCountryPref preferences. The list is passed, with this
 * service and the application context, to WidgetEventsFactory, which builds the rows. Any failure
 * while reading or parsing yields an empty list. The widget therefore still gets a factory and the
 * list handed over is never null.
 */
package com.selneza.calender.widget;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViewsService;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.selneza.calender.WidgetEventsFactory;
import com.selneza.calender.model.EventDetailModel;
import com.selneza.calender.utils.EventListType;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class MyWidgetService extends RemoteViewsService {

    @Override
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(@Nullable Intent intent) {
        // Stays empty unless parsing succeeds.
        ArrayList<EventDetailModel> todayEvents = new ArrayList<>();
        try {
            Context context = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
            ArrayList<EventDetailModel> noEvents = new ArrayList<>();
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences("MyCountryPref", MODE_PRIVATE);
                // A missing key gives null, Gson returns null for null input, and the null check
                // then throws so the catch below substitutes an empty list.
                String elementList = sharedPreferences.getString("WIDGET_TODAY_EVENT_LIST", null);
                Gson gson = new Gson();
                // The EventListType TypeToken keeps EventDetailModel as the element type, so
                // Gson builds typed objects.
                Type type = new EventListType().getType();
                ArrayList<EventDetailModel> savedEvents = (ArrayList<EventDetailModel>) gson.fromJson(elementList, type);
                Intrinsics.checkNotNull(savedEvents);
                todayEvents = savedEvents;
            } catch (Exception e) {
                // Malformed JSON also ends here, giving the factory an empty list instead of
                // failing.
                todayEvents = noEvents;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");

        MyWidgetService service = MyWidgetService.this;
        // The factory gets the service itself and its application context, plus the list loaded
        // above.
        return new WidgetEventsFactory(service, applicationContext, todayEvents);
    }
}
