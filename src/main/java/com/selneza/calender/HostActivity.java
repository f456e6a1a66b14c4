package com.selneza.calender;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the app's screens: the back handlers and option lists take any of them through it. */
public class HostActivity extends AppCompatActivity {

    /** Hides the soft keyboard that the view's window shows. */
    public void hideKeyboard(EditText view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
