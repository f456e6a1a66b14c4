package com.selneza.calender;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/** The buttons of a dialog, each with the message its click sends (read by {@link DialogButtonClickListener}). */
public class DialogButtonMessages {
    public DialogInterface dialog;
    public Handler handler;
    public View firstButton;
    public Message firstButtonMessage;
    public View secondButton;
    public Message secondButtonMessage;
    public View thirdButton;
    public Message thirdButtonMessage;
}
