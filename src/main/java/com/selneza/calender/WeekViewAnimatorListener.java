/*
 * One animator update listener that does one of two jobs, chosen by kind. Kinds 0 and 1 set the
 * week view's horizontal scroll offset to the animated value. Any other kind applies the value as
 * a fade to two layers at once. Each update invalidates the affected view so it redraws that
 * frame.
 */
package com.selneza.calender;

import android.animation.ValueAnimator;

import com.selneza.calender.weekview.CalendarWeekView;

public final class WeekViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public WeekViewAnimatorListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
            case 1: {
                // target must be a CalendarGestureListener for kinds 0 and 1 and a FadeHolder
                // otherwise, or the cast throws.
                CalendarWeekView weekView = (CalendarWeekView) ((CalendarGestureListener) target).getView();
                Float animatedValue = (Float) valueAnimator.getAnimatedValue();
                weekView.scrollOffset.x = animatedValue.floatValue();
                weekView.invalidate();
                return;
            }
            default: {
                FadeHolder fadeHolder = (FadeHolder) target;
                Float animatedValue = (Float) valueAnimator.getAnimatedValue();
                // An animated value from 0 to 1 maps to alpha 0 to 255; for example, 0.5 gives 127
                // after truncation.
                int alpha = (int) (animatedValue.floatValue() * 255);
                fadeHolder.primaryLayer.setAlpha(alpha);
                fadeHolder.secondaryLayer.setAlpha(alpha);
                fadeHolder.hostView.invalidate();
                return;
            }
        }
    }
}
