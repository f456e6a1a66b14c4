package androidx.appcompat.widget;

import android.view.ViewPropertyAnimator;

/**
 * Public reach of appcompat 1.3.1's package-private ActionBarOverlayLayout animation fields, for
 * OverlayTopAnimatorListener's top-animator listener (com.selneza.calender).
 */
public final class ActionBarOverlayLayouts {
    private ActionBarOverlayLayouts() {
    }

    public static void setCurrentActionBarTopAnimator(ActionBarOverlayLayout layout, ViewPropertyAnimator animator) {
        layout.mCurrentActionBarTopAnimator = animator;
    }

    public static void setAnimatingForFling(ActionBarOverlayLayout layout, boolean animating) {
        layout.mAnimatingForFling = animating;
    }
}
