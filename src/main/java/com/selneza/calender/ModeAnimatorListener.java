/*
 * Reacts to animator events in a way fixed at construction by mode. Mode 1 passes both start and
 * end events to every callback of an AnimationDispatcher. Mode 2 clears a month view's touch
 * highlight once the finger is up. Mode 3 ends an ActionAnimator and detaches itself. A
 * StageStepBar's animating flag is set on start in mode 4 and cleared on end in any mode other
 * than 1 to 3. Cancel events always fall through to the default handling.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.braronor.stagestepbar.StageStepBar;
import com.selneza.calender.customview.MonthViewCalendar;

import java.util.ArrayList;

/**
 * The mode decides the target type: 1 is a dispatcher, 2 a month view, 3 an ActionAnimator, and
 * any other mode a StageStepBar.
 */
public final class ModeAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;

    public final Object target;

    public ModeAnimatorListener(Object target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (mode) {
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 1:
                AnimationDispatcher animationDispatcher = (AnimationDispatcher) target;
                // Iterates over a copy, so callbacks that add or remove listeners while being
                // notified do not disturb this loop.
                ArrayList arrayList = new ArrayList(animationDispatcher.listeners);
                int size = arrayList.size();
                int i = 0;
                while (i < size) {
                    Object obj = arrayList.get(i);
                    i++;
                    ((AnimationCallback) obj).onAnimationEnd(animationDispatcher);
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(animator, "animation");
                MonthViewCalendar monthViewCalendar = (MonthViewCalendar) target;
                // If the finger is still down when the animation ends, the highlight is left in
                // place.
                if (monthViewCalendar.isTouchReleased) {
                    monthViewCalendar.backgroundRect = null;
                    // -1 stands for no selected cell and no touch point, so the next draw shows no
                    // pressed state.
                    monthViewCalendar.setSelectedCell(-1);
                    monthViewCalendar.touchDownX = -1.0f;
                    monthViewCalendar.touchDownY = -1.0f;
                    monthViewCalendar.invalidate();
                    return;
                }
                return;
            case 3:
                ((ActionAnimator) target).end();
                // Removing itself keeps a reused animator from ending the ActionAnimator again on
                // a later run.
                animator.removeListener(this);
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                ((StageStepBar) target).isAnimating = false;
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 1:
                AnimationDispatcher animationDispatcher = (AnimationDispatcher) target;
                ArrayList arrayList = new ArrayList(animationDispatcher.listeners);
                int size = arrayList.size();
                int i = 0;
                while (i < size) {
                    Object obj = arrayList.get(i);
                    i++;
                    ((AnimationCallback) obj).onAnimationStart(animationDispatcher);
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(animator, "animation");
                ((StageStepBar) target).isAnimating = true;
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
