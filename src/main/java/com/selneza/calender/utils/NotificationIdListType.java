/*
 * Gson type token keeping the ArrayList<Integer> type for deserialization.
 */
package com.selneza.calender.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class NotificationIdListType extends TypeToken<ArrayList<Integer>> {
}
