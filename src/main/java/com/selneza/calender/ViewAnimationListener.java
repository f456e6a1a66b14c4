package com.selneza.calender;

/** Told when a view's show/hide animation starts, ends or is cancelled. */
public interface ViewAnimationListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onAnimationCancel();
}
