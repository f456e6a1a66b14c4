package com.selneza.calender;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the app's screens: the back handlers and option lists take any of them through it. */
public class HostActivity extends AppCompatActivity {

    /** The saved theme and language, before any screen sets its layout. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils2.applyTheme(this);
        AppUtils2.applySavedLanguage(this);
        super.onCreate(savedInstanceState);
    }

    /** Hides the soft keyboard that the view's window shows. */
    public void hideKeyboard(EditText view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
