package com.selneza.calender;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/** A receiver registered by a screen, with its filter, its screen and what it runs. */
public final class ReceiverHolder {
    public IntentFilter filter;
    public Context context;
    public Runnable callback;
    public BroadcastReceiver receiver;
}
