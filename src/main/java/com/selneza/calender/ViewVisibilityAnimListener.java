/*
 * Keeps an ActionBarContextView visible while an animation runs and applies the stored target
 * visibility at its end, unless the animation was cancelled.
 */
package com.selneza.calender;

import android.view.View;
import androidx.appcompat.widget.ActionBarContextView;

/** Animation listener for an {@link ActionBarContextView} that skips the end work once cancelled. */
public final class ViewVisibilityAnimListener implements ViewAnimationListener {

    public final ActionBarContextView view;
    /**
     * The caller sets this before the animation ends; if it is left unset, it is 0, which is
     * View.VISIBLE.
     */
    public int visibility;
    public boolean canceled;

    public ViewVisibilityAnimListener(ActionBarContextView ctx) {
        this.view = ctx;
        canceled = false;
    }

    @Override
    public void onAnimationStart() {
        view.setVisibility(View.VISIBLE);
        canceled = false;
    }

    @Override
    public void onAnimationEnd() {
        if (!canceled) {
            view.setVisibility(this.visibility);
        }
    }

    @Override
    public void onAnimationCancel() {
        canceled = true;
    }
}
