package com.selneza.calender.utils

import android.content.Context
import com.google.gson.Gson
import com.selneza.calender.model.CountryModel
import com.selneza.calender.model.EventDetailModel
import com.selneza.calender.model.UserModel
import java.lang.reflect.Type

/**
 * The lists the app keeps as Gson JSON in the "MyCountryPref" preferences.
 */
object PrefClass {

    private fun <T> read(context: Context, key: String, type: Type): T? {
        return try {
            Gson().fromJson<T>(context.getSharedPreferences("MyCountryPref", Context.MODE_PRIVATE).getString(key, null), type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun write(context: Context, key: String, value: Any) {
        context.getSharedPreferences("MyCountryPref", Context.MODE_PRIVATE).edit().putString(key, Gson().toJson(value)).apply()
    }

    /** The calendar accounts and whether the user shows each; null until the events are first read. */
    @JvmStatic
    fun getEventAccountList(context: Context): ArrayList<UserModel?>? {
        return read(context, "event_account_list", EventAccountListType().type)
    }

    /** Stores the user's show/hide choice of one account, found by its email. */
    @JvmStatic
    fun saveUser(context: Context, user: UserModel) {
        val list = getEventAccountList(context) ?: return
        for (i in list.indices) {
            if (list[i]?.userEmail == user.userEmail) list[i] = user
        }
        write(context, "event_account_list", list)
    }

    /** Ids of the events whose reminder was posted; an absent list counts as empty. */
    @JvmStatic
    fun getNotificationIdList(context: Context): ArrayList<Int> {
        return read(context, "pref_notification_id_posted_list", NotificationIdListType().type) ?: ArrayList()
    }

    /** The holiday countries committed with Done, whose holidays the calendar shows. */
    @JvmStatic
    fun getSavedHolidayList(context: Context): ArrayList<CountryModel> {
        return read(context, "pref_saved_holiday_list", CountryListType().type) ?: ArrayList()
    }

    /** The holiday countries ticked on the country screen, not yet committed. */
    @JvmStatic
    fun getSelectHolidayList(context: Context): ArrayList<CountryModel> {
        return read(context, "pref_select_holiday_list", CountryListType().type) ?: ArrayList()
    }

    @JvmStatic
    fun setSelectHolidayList(context: Context, list: List<CountryModel>) {
        write(context, "pref_select_holiday_list", list)
    }

    /** Today's events that the home-screen widget lists. */
    @JvmStatic
    fun getWidgetTodayEventList(context: Context): ArrayList<EventDetailModel> {
        return read(context, "WIDGET_TODAY_EVENT_LIST", EventListType().type) ?: ArrayList()
    }

    @JvmStatic
    fun setWidgetTodayEventList(context: Context, list: List<EventDetailModel>) {
        write(context, "WIDGET_TODAY_EVENT_LIST", list)
    }
}
