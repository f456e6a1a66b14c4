/*
 * Gson type token carrying the full ArrayList<UserModel> type for deserialization.
 */
package com.selneza.calender.utils;

import com.google.gson.reflect.TypeToken;
import com.selneza.calender.model.UserModel;

import java.util.ArrayList;

public final class EventAccountListType extends TypeToken<ArrayList<UserModel>> {
}
