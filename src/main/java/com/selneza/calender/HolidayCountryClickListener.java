/*
 * Handles clicks on the holiday country screen, and actionId picks the action: go back, save the
 * holiday selection and close, run a delayed search-field task, or clear the search field. The
 * activity is the only shared state, read for its binding, preferences and dispatchers.
 */
package com.selneza.calender;

import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.selneza.calender.activity.HolidayCountryActivity;
import com.selneza.calender.model.RefreshModel;
import com.selneza.calender.utils.PrefClass;
import com.google.gson.Gson;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.text.StringsKt;

import java.util.ArrayList;

// Click handling of the holiday country screen, chosen by action id
public final class HolidayCountryClickListener implements View.OnClickListener {
    public final HolidayCountryActivity activity;
    public final int actionId;

    public HolidayCountryClickListener(HolidayCountryActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        HolidayCountryActivity activity = this.activity;
        switch (actionId) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                ArrayList list = PrefClass.getSelectHolidayList(activity);
                try {
                    // Writes the selection as a Gson JSON string under pref_saved_holiday_list in
                    // the private (mode 0) MyCountryPref file. apply writes it to disk in the
                    // background, and any exception here is only logged, so the refresh and finish
                    // below still run.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("MyCountryPref", 0).edit();
                    editor.putString("pref_saved_holiday_list", new Gson().toJson(list));
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Announces the change both to EventBus subscribers and to local receivers of
                // BROADCAST_REFRESH_EVENTS_LIST before the screen closes.
                EventBus.getDefault().post(new RefreshModel());
                LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(activity);
                broadcaster.sendBroadcast(new Intent("BROADCAST_REFRESH_EVENTS_LIST"));
                activity.finish();
                return;
            case 2:
                EditText searchInput = (EditText) activity.getBinding().searchEdit;
                // new Handler() binds to the calling thread's looper, so the task runs on that
                // thread about 100 ms after the click.
                new Handler().postDelayed(new TaskDispatcher(14, activity, searchInput), 100L);
                return;
            default:
                Editable text = ((EditText) activity.getBinding().searchEdit).getText();
                // The trimmed length ignores whitespace, so text of only spaces is left as it is
                // and the keyboard stays open.
                if (StringsKt.trim(text).length() != 0) {
                    ((EditText) activity.getBinding().searchEdit).setText("");
                    ((ImageView) activity.getBinding().clearIcon).setVisibility(View.GONE);
                    activity.hideKeyboard((EditText) activity.getBinding().searchEdit);
                }
                return;
        }
    }
}
