/*
 * Gson type token carrying the full ArrayList<CountryModel> type for deserialization.
 */
package com.selneza.calender.utils;

import com.google.gson.reflect.TypeToken;
import com.selneza.calender.model.CountryModel;

import java.util.ArrayList;

public final class CountryListType extends TypeToken<ArrayList<CountryModel>> {
}
