package com.selneza.calender;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.appcompat.widget.ActionBarOverlayLayouts;

/**
 * ActionBarOverlayLayout's top-animator listener (mode 0 of ModeAnimatorListener): once the bar's
 * slide ends or is cancelled, the layout forgets its animator and its fling.
 */
final class OverlayTopAnimatorListener {
    final ActionBarOverlayLayout target = null;

    void onAnimationCancel() {
        ActionBarOverlayLayouts.setCurrentActionBarTopAnimator(target, null);
        ActionBarOverlayLayouts.setAnimatingForFling(target, false);
    }

    void onAnimationEnd() {
        ActionBarOverlayLayouts.setCurrentActionBarTopAnimator(target, null);
        ActionBarOverlayLayouts.setAnimatingForFling(target, false);
    }
}
