/*
 * Handles clicks in one of three ways, chosen by clickType: 0 dismisses a dialog, 1 forwards a
 * dialog button press as messages, and any other value collapses a toolbar's expanded action view.
 * The target must have the runtime type that matches clickType, since each branch casts it without
 * a check.
 */
package com.selneza.calender;

import android.content.DialogInterface;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int clickType;

    public final Object target;

    public DialogButtonClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Message message;
        Message message2 = null;
        switch (clickType) {
            case 0:
                ((DialogInterface) target).dismiss();
                return;
            case 1:
                DialogButtonMessages actionMessages = (DialogButtonMessages) target;
                // Message.obtain copies the stored template, so the template is kept and can be
                // sent again on a later click.
                if (view == actionMessages.firstButton && (message = actionMessages.firstButtonMessage) != null) {
                    message2 = Message.obtain(message);
                } else if (view == actionMessages.secondButton && (message = actionMessages.secondButtonMessage) != null) {
                    message2 = Message.obtain(message);
                } else if (view == actionMessages.thirdButton && (message = actionMessages.thirdButtonMessage) != null) {
                    message2 = Message.obtain(message);
                }
                if (message2 != null) {
                    message2.sendToTarget();
                }
                // Sent after every click in this mode, even when the view matched no button or
                // that button had no message, with code 1 and the dialog as its object.
                actionMessages.handler.obtainMessage(1, actionMessages.dialog).sendToTarget();
                return;
            default:
                ((Toolbar) target).collapseActionView();
                return;
        }
    }
}
