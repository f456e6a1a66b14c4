/*
 * Gson type token for ArrayList<EventDetailModel>; MyWidgetService parses saved events with it.
 */
package com.selneza.calender.utils;

import com.google.gson.reflect.TypeToken;
import com.selneza.calender.model.EventDetailModel;

import java.util.ArrayList;

public final class EventListType extends TypeToken<ArrayList<EventDetailModel>> {
}
