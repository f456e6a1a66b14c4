/*
 * Keeps the navigation drawer's account list in step with stored preferences. Every open re-reads
 * the JSON list from SharedPreferences and either builds a fresh adapter or refills the existing
 * one. Every close resets the status bar colour from the theme.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.utils.EventAccountListType;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class MainDrawerListener implements DrawerLayout.DrawerListener {

    public final MainActivity activity;

    public MainDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
    }

    @Override
    public final void onDrawerStateChanged(int newState) {

    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");

        // Sets the status bar to the colour resolved from the bg_color_act theme attribute.
        int color = AppUtils2.resolveThemeColor(activity, R.attr.bg_color_act);
        activity.getWindow().setStatusBarColor(color);
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");

        ArrayList accountList = null;
        String eventAccountList = null;
        // A missing key leaves accountList null. Any exception during reading or Gson parsing is
        // printed and also leaves it null, since the assignment only happens after fromJson
        // returns.
        try {
            SharedPreferences preferences = activity.getSharedPreferences("MyCountryPref", Context.MODE_PRIVATE);
            eventAccountList = preferences.getString("event_account_list", null);
            if (eventAccountList != null) {
                Type type = new EventAccountListType().getType();
                accountList = (ArrayList) new Gson().fromJson(eventAccountList, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Assigned even when null, so a failed read clears the activity's previous list.
        activity.accountList = accountList;
        // An existing but empty adapter is replaced with a new one bound to accountList and
        // attached with a vertical LinearLayoutManager. A non-empty adapter is refilled in place,
        // and when accountAdapter is null nothing is bound.
        if (activity.accountAdapter != null && activity.accountAdapter.getItemCount() == 0) {
            activity.accountAdapter = new CalendarItemAdapter(activity,
                    accountList, new AccountToggleHandler(activity), 0);
            RecyclerView recyclerView = activity.accountRecyclerView;
            Intrinsics.checkNotNull(recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(activity.accountAdapter);
        } else {
            CalendarItemAdapter adapter = activity.accountAdapter;
            if (adapter != null) {
                ArrayList items = adapter.items;
                items.clear();
                if (accountList != null) {
                    items.addAll(accountList);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
