package com.selneza.calender.utils;

import com.google.gson.reflect.TypeToken;
import com.selneza.calender.model.UserModel;

import java.util.ArrayList;

/**
 * Gson TypeToken subclass that keeps ArrayList<UserModel> as the parsed type.
 */
public final class PrefClass$getEventAccountList1$type$1 extends TypeToken<ArrayList<UserModel>> {
}
