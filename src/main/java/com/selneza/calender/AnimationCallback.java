/*
 * Told when an AnimationDispatcher's animation starts and when it ends.
 */
package com.selneza.calender;

public interface AnimationCallback {
    void onAnimationStart(AnimationDispatcher animation);

    void onAnimationEnd(AnimationDispatcher animation);
}
