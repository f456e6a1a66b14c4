package com.selneza.calender;

/**
 * Holds one value that a dialog and its OK listener share: a radio button of the alert and repeat
 * dialogs, the picked colour of the colour dialog, or the picked theme name.
 */
public final class RadioHolder {
    public Object view;
}
