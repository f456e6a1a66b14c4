/*
 * Widget provider that redraws each widget instance the system asks to update by handing its id to
 * WidgetUpdater.updateWidget. A null id array updates nothing.
 */
package com.selneza.calender.widget;

import kotlin.jvm.internal.Intrinsics;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import androidx.annotation.Nullable;

import com.selneza.calender.WidgetUpdater;

public final class CalendarWidgetClass extends AppWidgetProvider {
    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onUpdate(Context context, @Nullable AppWidgetManager appWidgetManager, @Nullable int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        if (appWidgetIds != null) {
            for (int appWidgetId : appWidgetIds) {
                // Checked on each pass; a null context or manager throws on the first id before
                // any widget is drawn.
                Intrinsics.checkNotNull(context);
                Intrinsics.checkNotNull(appWidgetManager);
                WidgetUpdater.updateWidget(context, appWidgetManager, appWidgetId);
            }
        }
    }
}
