package com.selneza.calender;

/** The popup that a {@link LongPressTouchListener} forwards touches to. */
public interface PopupHolder {
    boolean isShowing();

    PopupContentView getPopupView();

    void dismiss();
}
