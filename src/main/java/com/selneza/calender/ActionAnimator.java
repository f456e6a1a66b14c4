package com.selneza.calender;

/**
 * An animation that ModeAnimatorListener (mode 3) ends when its animator ends.
 */
public interface ActionAnimator {
    void end();
}
