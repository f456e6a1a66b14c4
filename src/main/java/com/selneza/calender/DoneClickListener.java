/*
 * Handles two click actions, picked by switchCase. Case 0 finishes language selection: it saves
 * the chosen language in several preference stores, logs an analytics event and applies the stored
 * code as the app locale. It then opens MainActivity unless the screen came from settings, and
 * finishes. Any other value moves the month calendar: it sets MainActivity.selectedDate from two
 * counter values, closes the month dialog and scrolls the month pager to that date's page. What
 * target, extra and items hold depends on the case, and each is cast where it is used.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selneza.calender.activity.LanguageActivity;
import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.customview.GlCalenderView;
import com.selneza.calender.model.LanguageModel;

import java.util.ArrayList;
import java.util.Locale;

public final class DoneClickListener implements View.OnClickListener {
    /**
     * 0 selects the language action; every other value selects the month jump.
     */
    public final int switchCase;

    public final Object target;

    public final Object extra;
    public final Object items;

    public DoneClickListener(Object target, Object extra, Object items, int switchCase) {
        this.switchCase = switchCase;
        this.target = target;
        this.extra = extra;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        switch (switchCase) {
            case 0: {
                final LanguageActivity languageActivity = (LanguageActivity) target;
                ActivityNavigator.getPreferences(languageActivity).setLanguageSelectedCode(languageActivity.calSelectedLanguage);
                ActivityNavigator.getPreferences(languageActivity).setLanguageDone(true);
                // The adapter's position indexes items below; a position outside the list makes
                // the get calls throw IndexOutOfBoundsException.
                languageActivity.selectedItemPosition = ((LanguageAdapter) extra).selectedPosition;

                languageActivity.preferences = languageActivity.getSharedPreferences("my_perf_videomeeting", 0);

                SharedPreferences.Editor edit = languageActivity.preferences.edit();
                languageActivity.preferencesEditor = edit;
                edit.putBoolean("sc_lang_select", true);
                // This apply writes the flag; the two puts after it are written by the second
                // apply on the same editor.
                edit.apply();
                edit.putString("SelectItemPosition", String.valueOf(languageActivity.selectedItemPosition));
                ArrayList<LanguageModel> arrayList = (ArrayList<LanguageModel>) items;
                edit.putString("selected_lan", arrayList.get(languageActivity.selectedItemPosition).getLangCode());
                edit.apply();
                String languageCode = arrayList.get(languageActivity.selectedItemPosition).getLanguageCode();
                SharedPreferences.Editor editLanguage = languageActivity.getSharedPreferences("VidCalendarPref", 0).edit();
                // commit writes synchronously, so the read-back further down finds this value.
                editLanguage.putString("CalSelectedLang", languageCode).commit();


                String langCode = arrayList.get(languageActivity.selectedItemPosition).getLangCode();

                SharedPreferences.Editor editLangCode = languageActivity.getSharedPreferences("VidCalendarPref", 0).edit();
                editLangCode.putString("CalSelectedLangName", langCode).commit();

                FirebaseAnalytics analytics = MainApplication.firebaseAnalytics;
                Intrinsics.checkNotNull(analytics);
                analytics.logEvent("doneLanuguage", new Bundle());

                // Reads back the code just committed; the empty string is returned only when the
                // key is missing.
                String string = languageActivity.getSharedPreferences("VidCalendarPref", 0).getString("CalSelectedLang", "");
                Configuration configuration = languageActivity.getResources().getConfiguration();
                // Fall back to the current configuration's language when nothing usable was stored
                if (string == null || string.trim().length() == 0) {
                    try {
                        Locale locale = configuration.locale;
                        string = locale.getLanguage();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
                // Only a non-blank code changes the locale, e.g. a stored "FR" becomes
                // Locale("fr").
                if (string != null && string.trim().length() != 0) {
                    Locale locale2 = new Locale(string.toLowerCase(Locale.getDefault()));
                    Locale.setDefault(locale2);
                    Configuration configuration2 = languageActivity.getResources().getConfiguration();
                    configuration2.setLocale(locale2);
                    configuration.setLayoutDirection(locale2);
                    Resources resources = languageActivity.getResources();
                    Resources resources2 = languageActivity.getApplicationContext().getResources();
                    resources.updateConfiguration(configuration2, resources2.getDisplayMetrics());
                }
                if (languageActivity.fromSettings) {
                    // back to the settings screen it was opened from
                } else {
                    ActivityNavigator.openActivity(languageActivity, MainActivity.class);
                }
                // Both branches reach finish, so this activity closes whether or not MainActivity
                // is started.
                languageActivity.finish();
                return;
            }
            default: {
                // Here target and extra must be CounterHolder and items the MainActivity; a wrong
                // type throws ClassCastException.
                MainActivity.selectedDate = new CalendarDate(((CounterHolder) target).value, ((CounterHolder) extra).value, 1);
                MainActivity mainActivity = (MainActivity) items;
                Dialog dialog = mainActivity.monthDialog;
                // checkNotNull throws NullPointerException if the dialog, or the view checked
                // below, was never created.
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                GlCalenderView glCalenderView = mainActivity.calendarView;
                Intrinsics.checkNotNull(glCalenderView);
                int positionForDate = glCalenderView.getPositionForDate(MainActivity.selectedDate);
                ViewPager viewPager = mainActivity.monthViewPager;
                Intrinsics.checkNotNull(viewPager);
                // true animates the page change instead of jumping straight to it.
                viewPager.setCurrentItem(positionForDate, true);
                return;
            }
        }
    }
}
