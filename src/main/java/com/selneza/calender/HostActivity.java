package com.selneza.calender;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the app's screens: the back handlers and option lists take any of them through it. */
public class HostActivity extends AppCompatActivity {
}
